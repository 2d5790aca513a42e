package net.minecraft;

/** Stand-in for Minecraft's EntityRenderer (yarn name): holds its context, draws nothing, enough for the mod's code to run. */
public abstract class class_897<T extends class_1297> {
    protected final class_327 field_27761;
    protected float field_4673;
    protected float field_4672 = 1.0f;

    protected class_897(class_5617.class_5618 context) {
        this.field_27761 = context != null ? context.method_32171() : new class_327();
    }

    /** getTexture */
    public abstract class_2960 method_3931(T entity);

    /** shouldRender: the stand-in has no view, every live entity is in it. */
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
        return true;
    }

    /** render: draws nothing. */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    /** getBlockLight: the stand-in world has no light sources. */
    protected int method_24087(T entity, class_2338 pos) {
        return 0;
    }

    /** getSkyLight: always open sky. */
    protected int method_27950(T entity, class_2338 pos) {
        return 15;
    }

    /** hasLabel */
    protected boolean method_3921(T entity) {
        return false;
    }

    /** getTextRenderer */
    public class_327 method_3932() {
        return field_27761;
    }
}
