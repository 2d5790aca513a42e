package net.minecraft;

/** Stand-in for Minecraft's SpawnReason (yarn name), enough for the mod's code to run. */
public enum class_3730 {
    /**
     * Only seven spawn reasons exist here; the game's enum also has others, such as breeding,
     * structure and patrol spawns.
     */
    field_16459, // NATURAL
    field_16472, // CHUNK_GENERATION
    field_16469, // SPAWNER
    field_16462, // COMMAND
    field_16465, // SPAWN_EGG
    field_16471, // MOB_SUMMONED
    field_16467; // EVENT
}
