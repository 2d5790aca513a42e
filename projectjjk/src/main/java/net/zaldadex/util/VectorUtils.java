/*
 * Rotates class_243 vectors with plain rotation matrices. Each single-axis method leaves the
 * component on its own axis unchanged, and rotateVector chains the two turns.
 */
package net.zaldadex.util;

import net.minecraft.class_243;

/**
 * Rotations of vectors by angles in degrees, in Minecraft's axes: yaw turns about the Y axis the
 * way an entity's yaw does (rotating (0, 0, 1) by -yaw gives the look direction of that yaw), pitch
 * turns about the X axis (pitch 90 lays the XZ plane onto the XY plane).
 */
public class VectorUtils {
    /**
     * Turns by pitch about the X axis first, then by yaw about the Y axis.
     */
    public static class_243 rotateVector(class_243 vector, float yawDegrees, float pitchDegrees) {
        // The order matters. After pitch 90, (0, 0, 1) becomes (0, 1, 0), which the yaw turn then
        // leaves alone. Turning by yaw first and pitching about the world X axis afterwards would
        // give a different result for any nonzero yaw and pitch.
        return rotateAroundY(rotateAroundX(vector, pitchDegrees), yawDegrees);
    }

    public static class_243 rotateAroundY(class_243 vector, float degrees) {
        double angle = Math.toRadians(degrees);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // Worked example: (0, 0, 1) turned by 90 gives x = 0 + 1·1 = 1 and z = 1·0 − 0 = 0, which
        // is (1, 0, 0). Y is untouched.
        return new class_243(
                vector.field_1352 * cos + vector.field_1350 * sin,
                vector.field_1351,
                vector.field_1350 * cos - vector.field_1352 * sin
        );
    }

    private static class_243 rotateAroundX(class_243 vector, float degrees) {
        double angle = Math.toRadians(degrees);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // Worked example: (0, 0, 1) turned by 90 gives y = 0 + 1·1 = 1 and z = 0 − 0·1 = 0, which
        // is (0, 1, 0). X is untouched.
        return new class_243(
                vector.field_1352,
                vector.field_1351 * cos + vector.field_1350 * sin,
                vector.field_1350 * cos - vector.field_1351 * sin
        );
    }
}
