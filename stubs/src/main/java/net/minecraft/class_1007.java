package net.minecraft;

/** Stand-in for Minecraft's PlayerEntityRenderer (yarn name): draws nothing, enough for the mod's code to run. */
public class class_1007 extends class_897<class_742> {
    public class_1007(class_5617.class_5618 context) {
        super(context);
    }

    /** renderRightArm: draws nothing. */
    public void method_4220(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player) {
    }

    /** renderLeftArm: draws nothing. */
    public void method_4221(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player) {
    }
}
