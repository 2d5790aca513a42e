package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's GameOptions (yarn name): the vanilla key bindings and the mouse options the mod reads. */
public class class_315 {
    /** forwardKey */
    public final class_304 field_1894 = new class_304("key.forward", GLFW.GLFW_KEY_W, class_304.field_32136);
    /** leftKey */
    public final class_304 field_1913 = new class_304("key.left", GLFW.GLFW_KEY_A, class_304.field_32136);
    /** backKey */
    public final class_304 field_1881 = new class_304("key.back", GLFW.GLFW_KEY_S, class_304.field_32136);
    /** rightKey */
    public final class_304 field_1849 = new class_304("key.right", GLFW.GLFW_KEY_D, class_304.field_32136);
    /** jumpKey */
    public final class_304 field_1903 = new class_304("key.jump", GLFW.GLFW_KEY_SPACE, class_304.field_32136);
    /** sneakKey */
    public final class_304 field_1832 = new class_304("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, class_304.field_32136);
    /** sprintKey */
    public final class_304 field_1867 = new class_304("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, class_304.field_32136);
    /** inventoryKey */
    public final class_304 field_1822 = new class_304("key.inventory", GLFW.GLFW_KEY_E, class_304.field_32140);
    /** dropKey */
    public final class_304 field_1869 = new class_304("key.drop", GLFW.GLFW_KEY_Q, class_304.field_32140);
    /** chatKey */
    public final class_304 field_1890 = new class_304("key.chat", GLFW.GLFW_KEY_T, class_304.field_32138);
    /** attackKey */
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, GLFW.GLFW_MOUSE_BUTTON_LEFT, class_304.field_32139);
    /** useKey */
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, GLFW.GLFW_MOUSE_BUTTON_RIGHT, class_304.field_32139);
    /** hotbarKeys */
    public final class_304[] field_1852 = new class_304[9];
    /** allKeys: the vanilla bindings; registered mod bindings are in class_304's own tables. */
    public class_304[] field_1839;

    /** discreteMouseScroll */
    private final class_7172<Boolean> field_19244 = new class_7172<>("options.discrete_mouse_scroll", false);
    /** mouseWheelSensitivity */
    private final class_7172<Double> field_1889 = new class_7172<>("options.mouseWheelSensitivity", 1.0);

    public class_315() {
        for (int i = 0; i < 9; i++) {
            field_1852[i] = new class_304("key.hotbar." + (i + 1), GLFW.GLFW_KEY_1 + i, class_304.field_32140);
        }
        class_304[] movement = {field_1894, field_1913, field_1881, field_1849, field_1903, field_1832, field_1867,
                field_1822, field_1869, field_1890, field_1886, field_1904};
        // Minecraft's allKeys also holds bindings such as pick item, screenshot and swap hands,
        // and Fabric appends mod bindings; this array has only these twelve plus the nine hotbar
        // keys.
        field_1839 = new class_304[movement.length + 9];
        System.arraycopy(movement, 0, field_1839, 0, movement.length);
        System.arraycopy(field_1852, 0, field_1839, movement.length, 9);
    }

    /** getDiscreteMouseScroll */
    public class_7172<Boolean> method_42439() {
        return field_19244;
    }

    /** getMouseWheelSensitivity */
    public class_7172<Double> method_41806() {
        return field_1889;
    }
}
