package net.minecraft;

/** Stand-in for Minecraft's MathHelper (yarn name): the float maths the mod and the stand-ins use. */
public class class_3532 {
    private class_3532() {
    }

    /** sin (radians). */
    public static float method_15374(float value) {
        // Exact Math.sin here; Minecraft reads a precomputed table, so results differ slightly.
        return (float) Math.sin(value);
    }

    /** cos (radians). */
    public static float method_15362(float value) {
        return (float) Math.cos(value);
    }
}
