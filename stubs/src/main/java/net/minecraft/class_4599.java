package net.minecraft;

/** Stand-in for Minecraft's BufferBuilderStorage (yarn name): nothing is drawn, enough for the mod's code to run. */
public class class_4599 {
    private final class_4597.class_4598 entityVertexConsumers = new class_4597.class_4598();

    /** getEntityVertexConsumers. */
    public class_4597.class_4598 method_23000() {
        return entityVertexConsumers;
    }
}
