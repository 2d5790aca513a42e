package net.minecraft;

/** Stand-in for Minecraft's EntityDimensions (yarn name), enough for the mod's code to run. */
public class class_4048 {
    public final float field_18067; // width
    public final float field_18068; // height
    public final boolean field_18069; // fixed

    public class_4048(float width, float height, boolean fixed) {
        this.field_18067 = width;
        this.field_18068 = height;
        this.field_18069 = fixed;
    }

    /** changing: dimensions that scale with the entity. */
    public static class_4048 method_18384(float width, float height) {
        return new class_4048(width, height, false);
    }

    /** fixed: dimensions that never scale. */
    public static class_4048 method_18385(float width, float height) {
        return new class_4048(width, height, true);
    }

    /** getBoxAt: the box of this size standing at the given feet position. */
    public class_238 method_30231(class_243 pos) {
        return method_30757(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public class_238 method_30757(double x, double y, double z) {
        double half = field_18067 / 2.0;
        return new class_238(new class_243(x - half, y, z - half), new class_243(x + half, y + field_18068, z + half));
    }

    @Override
    public String toString() {
        return "EntityDimensions w=" + field_18067 + ", h=" + field_18068 + ", fixed=" + field_18069;
    }
}
