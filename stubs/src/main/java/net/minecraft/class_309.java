package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for Minecraft's Keyboard (yarn name): key events from the window. With a screen open the screen gets the
 * key; otherwise a press counts one click for the key binding on that key.
 */
public class class_309 {
    private final class_310 field_1678;

    public class_309(class_310 client) {
        this.field_1678 = client;
    }

    /** onKey: action is GLFW_PRESS, GLFW_RELEASE or GLFW_REPEAT. */
    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        if (window != field_1678.method_22683().method_4490()) {
            return;
        }
        class_3675.class_306 boundKey = class_3675.method_15985(key, scancode);
        class_437 screen = field_1678.field_1755;
        if (action == GLFW.GLFW_RELEASE) {
            if (screen != null) {
                screen.method_16803(key, scancode, modifiers);
            }
            return;
        }
        if (screen != null) {
            screen.method_25404(key, scancode, modifiers);
            return;
        }
        if (field_1678.method_18506() != null) {
            return;
        }
        // Repeats and releases change no binding here; Minecraft also sets the binding's held
        // state on press and release.
        if (action == GLFW.GLFW_PRESS) {
            class_304.method_1420(boundKey);
        }
    }
}
