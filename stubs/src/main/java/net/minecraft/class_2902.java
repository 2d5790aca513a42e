package net.minecraft;

/** Stand-in for Minecraft's Heightmap (yarn name), enough for the mod's code to run. */
public class class_2902 {

    /**
     * Unlike Minecraft's, this Heightmap cannot be instantiated.
     */
    private class_2902() {
    }

    /** Stand-in for Heightmap.Type. */
    public enum class_2903 {
        field_13194, // WORLD_SURFACE_WG
        field_13202, // WORLD_SURFACE
        field_13206, // OCEAN_FLOOR_WG
        field_13200, // OCEAN_FLOOR
        field_13197, // MOTION_BLOCKING
        field_13203; // MOTION_BLOCKING_NO_LEAVES
    }
}
