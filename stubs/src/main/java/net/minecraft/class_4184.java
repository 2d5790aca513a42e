package net.minecraft;

/** Stand-in for Minecraft's Camera (yarn name): where the view is and where it looks, nothing drawn. */
public class class_4184 {
    private class_1297 field_18711;
    private double x;
    private double y;
    private double z;
    private float field_18718;
    private float field_18717;

    /** Follows an entity: the host (or the game renderer) sets it each frame. */
    public void follow(class_1297 entity, double x, double y, double z, float yaw, float pitch) {
        this.field_18711 = entity;
        this.x = x;
        this.y = y;
        this.z = z;
        this.field_18718 = yaw;
        this.field_18717 = pitch;
    }

    /** getPos */
    public class_243 method_19326() {
        return new class_243(x, y, z);
    }

    /** getYaw */
    public float method_19330() {
        return field_18718;
    }

    /** getPitch */
    public float method_19329() {
        return field_18717;
    }

    /** getFocusedEntity */
    public class_1297 method_19331() {
        return field_18711;
    }
}
