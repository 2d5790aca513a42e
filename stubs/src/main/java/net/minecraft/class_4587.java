package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Stand-in for Minecraft's MatrixStack (yarn name): a real stack of JOML matrices, enough for the mod's code to run. */
public class class_4587 {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public class_4587() {
        stack.addLast(new Matrix4f());
    }

    /** push */
    public void method_22903() {
        // Each entry here is only a position matrix, while Minecraft's MatrixStack entries also
        // carry a normal matrix that rotate and scale update.
        stack.addLast(new Matrix4f(stack.getLast()));
    }

    /** pop */
    public void method_22909() {
        if (stack.size() <= 1) {
            throw new IllegalStateException("MatrixStack pop without push");
        }
        stack.removeLast();
    }

    /** translate */
    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    /** translate */
    public void method_46416(float x, float y, float z) {
        stack.getLast().translate(x, y, z);
    }

    /** scale */
    public void method_22905(float x, float y, float z) {
        stack.getLast().scale(x, y, z);
    }

    /** multiply */
    public void method_22907(Quaternionf rotation) {
        stack.getLast().rotate(rotation);
    }

    /** The current matrix (the stand-in's view of peek().getPositionMatrix()). */
    public Matrix4f getPositionMatrix() {
        return stack.getLast();
    }
}
