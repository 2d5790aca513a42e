package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for Minecraft's Mouse (yarn name): button and wheel events from the window. With a screen open they go to
 * the screen at the cursor's scaled position; otherwise buttons press the bound key bindings (attack, use) and the
 * wheel moves the selected hotbar slot.
 */
public class class_312 {
    private final class_310 field_1779;
    /**
     * Nothing here updates the cursor position, so it stays at 0,0; Minecraft's Mouse tracks it
     * from cursor events.
     */
    private double field_1795;
    private double field_1794;
    private double field_45297;

    public class_312(class_310 client) {
        this.field_1779 = client;
    }

    /** onMouseButton: action is GLFW_PRESS or GLFW_RELEASE. */
    public void method_1601(long window, int button, int action, int mods) {
        if (window != field_1779.method_22683().method_4490()) {
            return;
        }
        boolean pressed = action == GLFW.GLFW_PRESS;
        class_437 screen = field_1779.field_1755;
        if (screen != null) {
            double x = scaledX();
            double y = scaledY();
            if (pressed) {
                screen.method_25402(x, y, button);
            } else {
                screen.method_25406(x, y, button);
            }
            return;
        }
        if (field_1779.method_18506() != null) {
            return;
        }
        class_3675.class_306 key = class_3675.class_307.field_1672.method_1447(button);
        // Releases change no binding here; Minecraft also sets the binding's held state on press
        // and release.
        if (pressed) {
            class_304.method_1420(key);
        }
    }

    /** onMouseScroll: vertical > 0 is away from the player. */
    public void method_1598(long window, double horizontal, double vertical) {
        if (window != field_1779.method_22683().method_4490()) {
            return;
        }
        class_315 options = field_1779.field_1690;
        boolean discrete = options.method_42439().method_41753();
        double sensitivity = options.method_41806().method_41753();
        double h = (discrete ? Math.signum(horizontal) : horizontal) * sensitivity;
        double v = (discrete ? Math.signum(vertical) : vertical) * sensitivity;
        if (field_1779.method_18506() != null) {
            return;
        }
        class_437 screen = field_1779.field_1755;
        if (screen != null) {
            screen.method_25401(scaledX(), scaledY(), h, v);
            screen.method_37069();
            return;
        }
        if (field_1779.field_1724 == null) {
            return;
        }
        if (field_45297 != 0.0 && Math.signum(v) != Math.signum(field_45297)) {
            field_45297 = 0.0;
        }
        field_45297 += v;
        int steps = (int) field_45297;
        if (steps == 0) {
            return;
        }
        field_45297 -= steps;
        // Minecraft scrolls the spectator menu instead for a spectator; the stub always moves the
        // hotbar slot.
        scrollHotbar(steps);
    }

    /** The cursor in the GUI's scaled coordinates. */
    public double scaledX() {
        class_1041 window = field_1779.method_22683();
        return field_1795 * window.method_4486() / window.method_4480();
    }

    /** The cursor in the GUI's scaled coordinates. */
    public double scaledY() {
        class_1041 window = field_1779.method_22683();
        return field_1794 * window.method_4502() / window.method_4507();
    }

    /** One wheel step away from the player selects the slot to the left. */
    private void scrollHotbar(int steps) {
        class_1661 inventory = field_1779.field_1724.method_31548();
        inventory.field_7545 = Math.floorMod(inventory.field_7545 - Integer.signum(steps), class_1661.HOTBAR_SIZE);
    }
}
