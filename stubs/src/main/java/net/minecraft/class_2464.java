package net.minecraft;

/** Stand-in for Minecraft's BlockRenderType (yarn name). */
public enum class_2464 {
    field_11455,
    field_11456,
    field_11458;
}
