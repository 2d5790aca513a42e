package net.minecraft;

/** Stand-in for Minecraft's MemoryModuleState (yarn name), enough for the mod's code to run. */
public enum class_4141 {
    /** VALUE_PRESENT */
    field_18456,
    /** VALUE_ABSENT */
    field_18457,
    /** REGISTERED */
    field_18458;
}
