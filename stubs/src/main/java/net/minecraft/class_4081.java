package net.minecraft;

/** Stand-in for Minecraft's StatusEffectCategory (yarn name), enough for the mod's code to run. */
public enum class_4081 {
    field_18271, // BENEFICIAL
    field_18272, // HARMFUL
    field_18273; // NEUTRAL
}
