package net.minecraft;

/** Stand-in for Minecraft's VertexConsumerProvider (yarn name): nothing is drawn, enough for the mod's code to run. */
public interface class_4597 {

    /** Stand-in for VertexConsumerProvider.Immediate. */
    class class_4598 implements class_4597 {
        /** draw: nothing was buffered. */
        public void method_22993() {
        }
    }
}
