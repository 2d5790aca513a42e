package net.minecraft;

/** Stand-in for Minecraft's TypedActionResult (yarn name): an action result; its value (the held stack) is not kept. */
public class class_1271<T> {
    private final class_1269 result;

    public class_1271(class_1269 result, T value) {
        this.result = result;
    }

    /** success */
    public static <T> class_1271<T> method_22427(T value) {
        return new class_1271<>(class_1269.field_5812, value);
    }

    /** success, swinging the hand on the client */
    public static <T> class_1271<T> method_29237(T value, boolean swingHand) {
        return swingHand ? method_22427(value) : method_22428(value);
    }

    /** consume */
    public static <T> class_1271<T> method_22428(T value) {
        return new class_1271<>(class_1269.field_21466, value);
    }

    /** pass */
    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>(class_1269.field_5811, value);
    }

    /** fail */
    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>(class_1269.field_5814, value);
    }

    /** getResult */
    public class_1269 method_5467() {
        return result;
    }
}
