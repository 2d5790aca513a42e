package net.minecraft;

/** Stand-in for Minecraft's BlockEntityRenderer (yarn name), enough for the mod's code to run. */
public interface class_827<T extends class_2586> {
    /** render */
    void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay);
}
