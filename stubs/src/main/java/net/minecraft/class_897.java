package net.minecraft;

/** Stand-in for Minecraft's EntityRenderer (yarn name): draws nothing, enough for the mod's code to run. */
public abstract class class_897<T extends class_1297> {
    protected class_897(class_5617.class_5618 context) {
    }

    /** shouldRender: the stand-in has no view, every live entity is in it. */
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
        return true;
    }

    /** render: draws nothing. */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    /** getBlockLight: the stand-in world has no light sources. */
    protected int method_24087(T entity, class_2338 pos) {
        // Minecraft returns 15 for a burning entity, and the world's block light at the position
        // otherwise.
        return 0;
    }
}
