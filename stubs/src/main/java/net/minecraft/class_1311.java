package net.minecraft;

/** Stand-in for Minecraft's SpawnGroup (yarn name), enough for the mod's code to run. */
public enum class_1311 {
    field_6302, // MONSTER
    field_6294, // CREATURE
    field_6303, // AMBIENT
    /**
     * Minecraft's SpawnGroup has further constants and a spawn cap for each.
     */
    field_17715; // MISC
}
