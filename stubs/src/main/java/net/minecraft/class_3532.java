package net.minecraft;

/** Stand-in for Minecraft's MathHelper (yarn name): the float maths the mod and the stand-ins use. */
public class class_3532 {
    public static final float field_29844 = (float) Math.PI;
    public static final float field_29847 = (float) (Math.PI / 180.0);

    private class_3532() {
    }

    /** sin (radians). */
    public static float method_15374(float value) {
        return (float) Math.sin(value);
    }

    /** cos (radians). */
    public static float method_15362(float value) {
        return (float) Math.cos(value);
    }

    /** sqrt. */
    public static float method_15355(float value) {
        return (float) Math.sqrt(value);
    }

    /** floor. */
    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    /** floor. */
    public static int method_15375(float value) {
        return (int) Math.floor(value);
    }

    /** ceil. */
    public static int method_15384(double value) {
        return (int) Math.ceil(value);
    }

    /** clamp. */
    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /** clamp. */
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** clamp. */
    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    /** lerp. */
    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** lerp. */
    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /** wrapDegrees: into [-180, 180). */
    public static float method_15393(float degrees) {
        float d = degrees % 360.0f;
        if (d >= 180.0f) {
            d -= 360.0f;
        }
        if (d < -180.0f) {
            d += 360.0f;
        }
        return d;
    }

    /** wrapDegrees: into [-180, 180). */
    public static double method_15338(double degrees) {
        double d = degrees % 360.0;
        if (d >= 180.0) {
            d -= 360.0;
        }
        if (d < -180.0) {
            d += 360.0;
        }
        return d;
    }

    /** abs. */
    public static float method_15379(float value) {
        return Math.abs(value);
    }

    /** atan2. */
    public static double method_15349(double y, double x) {
        return Math.atan2(y, x);
    }
}
