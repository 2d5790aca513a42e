package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's InputUtil (yarn name): keys by type and code, and their translation keys. */
public class class_3675 {
    /** fromKeyCode: the key for a key code, or for the scan code when the key code is unknown. */
    public static class_306 method_15985(int keyCode, int scanCode) {
        return keyCode == GLFW.GLFW_KEY_UNKNOWN
                ? class_307.field_1671.method_1447(scanCode)
                : class_307.field_1668.method_1447(keyCode);
    }

    private static final Map<Integer, String> KEYBOARD_NAMES = new HashMap<>();
    private static final Map<Integer, String> MOUSE_NAMES = new HashMap<>();

    static {
        for (char c = 'a'; c <= 'z'; c++) {
            KEYBOARD_NAMES.put(GLFW.GLFW_KEY_A + (c - 'a'), String.valueOf(c));
        }
        for (int i = 0; i <= 9; i++) {
            KEYBOARD_NAMES.put(GLFW.GLFW_KEY_0 + i, String.valueOf(i));
        }
        for (int i = 1; i <= 12; i++) {
            KEYBOARD_NAMES.put(GLFW.GLFW_KEY_F1 + i - 1, "f" + i);
        }
        KEYBOARD_NAMES.put(GLFW.GLFW_KEY_SPACE, "space");
        KEYBOARD_NAMES.put(GLFW.GLFW_KEY_ESCAPE, "escape");
        KEYBOARD_NAMES.put(GLFW.GLFW_KEY_ENTER, "enter");
        KEYBOARD_NAMES.put(GLFW.GLFW_KEY_TAB, "tab");
        KEYBOARD_NAMES.put(GLFW.GLFW_KEY_BACKSPACE, "backspace");
        KEYBOARD_NAMES.put(GLFW.GLFW_KEY_LEFT_SHIFT, "left.shift");
        KEYBOARD_NAMES.put(GLFW.GLFW_KEY_RIGHT_SHIFT, "right.shift");
        KEYBOARD_NAMES.put(GLFW.GLFW_KEY_LEFT_CONTROL, "left.control");
        KEYBOARD_NAMES.put(GLFW.GLFW_KEY_RIGHT_CONTROL, "right.control");
        KEYBOARD_NAMES.put(GLFW.GLFW_KEY_LEFT_ALT, "left.alt");
        KEYBOARD_NAMES.put(GLFW.GLFW_KEY_RIGHT_ALT, "right.alt");
        KEYBOARD_NAMES.put(GLFW.GLFW_KEY_UP, "up");
        KEYBOARD_NAMES.put(GLFW.GLFW_KEY_DOWN, "down");
        KEYBOARD_NAMES.put(GLFW.GLFW_KEY_LEFT, "left");
        KEYBOARD_NAMES.put(GLFW.GLFW_KEY_RIGHT, "right");
        MOUSE_NAMES.put(GLFW.GLFW_MOUSE_BUTTON_LEFT, "left");
        MOUSE_NAMES.put(GLFW.GLFW_MOUSE_BUTTON_RIGHT, "right");
        MOUSE_NAMES.put(GLFW.GLFW_MOUSE_BUTTON_MIDDLE, "middle");
    }

    private static Map<Integer, String> names(class_307 type) {
        return switch (type) {
            case field_1668 -> KEYBOARD_NAMES;
            case field_1672 -> MOUSE_NAMES;
            default -> Map.of();
        };
    }

    /** Stand-in for InputUtil.Key: a type and a code. */
    public static final class class_306 {
        private final String field_1663;
        private final class_307 field_1666;
        private final int field_1665;

        private class_306(String translationKey, class_307 type, int code) {
            this.field_1663 = translationKey;
            this.field_1666 = type;
            this.field_1665 = code;
        }

        /** getCode */
        public int method_1444() {
            return field_1665;
        }

        /** getTranslationKey */
        public String method_1441() {
            return field_1663;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_306 other && field_1666 == other.field_1666 && field_1665 == other.field_1665;
        }

        @Override
        public int hashCode() {
            return 31 * field_1666.hashCode() + field_1665;
        }

        @Override
        public String toString() {
            return field_1663;
        }
    }

    /** Stand-in for InputUtil.Type: keyboard key codes, scan codes and mouse buttons. */
    public enum class_307 {
        /** KEYSYM */
        field_1668("key.keyboard."),
        /** SCANCODE */
        field_1671("scancode."),
        /** MOUSE */
        field_1672("key.mouse.");

        private final String prefix;
        private final Map<Integer, class_306> map = new HashMap<>();

        class_307(String prefix) {
            this.prefix = prefix;
        }

        /** createFromCode: one shared Key per code. */
        public class_306 method_1447(int code) {
            class_306 key = map.get(code);
            if (key == null) {
                String name = names(this).get(code);
                if (name == null) {
                    // Codes missing from the tables are named by their number here (mouse buttons
                    // counted from one), so a keypad key gets a numeric translation key, where the
                    // game gives named keys such as key.keyboard.keypad.enter.
                    name = this == field_1672 ? String.valueOf(code + 1) : String.valueOf(code);
                }
                String translationKey = code == GLFW.GLFW_KEY_UNKNOWN && this == field_1668 ? "key.keyboard.unknown" : prefix + name;
                key = new class_306(translationKey, this, code);
                map.put(code, key);
            }
            return key;
        }
    }
}
