package net.minecraft;

import java.util.Locale;

import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's PlayerEntityRenderer (yarn name): draws nothing; a first-person arm is noted in the frame
 * with its pose (where the matrices put it, and its rotation in degrees about x, y and z).
 */
public class class_1007 extends class_897<class_742> {
    public class_1007(class_5617.class_5618 context) {
        super(context);
    }

    /** renderRightArm */
    public void method_4220(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player) {
        // Minecraft draws the arm model here. This ignores vertexConsumers, light and player, and
        // only notes the pose.
        noteArm("right", matrices);
    }

    /** renderLeftArm */
    public void method_4221(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player) {
        noteArm("left", matrices);
    }

    private static void noteArm(String side, class_4587 matrices) {
        Vector3f at = matrices.getPositionMatrix().getTranslation(new Vector3f());
        Vector3f angles = matrices.getPositionMatrix().getEulerAnglesXYZ(new Vector3f());
        class_310.method_1551().field_1773.note(String.format(Locale.ROOT, "arm %s at %.2f,%.2f,%.2f rotated %.0f,%.0f,%.0f",
                side, at.x, at.y, at.z, Math.toDegrees(angles.x), Math.toDegrees(angles.y), Math.toDegrees(angles.z)));
    }
}
