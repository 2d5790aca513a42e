package net.minecraft;

/** Stand-in for Minecraft's Properties (yarn name): the shared block state properties. */
public class class_2741 {
    /** HORIZONTAL_FACING */
    public static final class_2753 field_12481 = class_2753.method_11845("facing",
            class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
    /** OPEN */
    public static final class_2746 field_12537 = class_2746.method_11825("open");
}
