package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's KeyBinding (yarn name): a named binding to one key, with a count of presses not yet
 * consumed. Every binding is kept by id, and by bound key so the Keyboard and Mouse can find it.
 */
public class class_304 implements Comparable<class_304> {
    /** MOVEMENT_CATEGORY */
    public static final String field_32136 = "key.categories.movement";
    /** MULTIPLAYER_CATEGORY */
    public static final String field_32138 = "key.categories.multiplayer";
    /** GAMEPLAY_CATEGORY */
    public static final String field_32139 = "key.categories.gameplay";
    /** INVENTORY_CATEGORY */
    public static final String field_32140 = "key.categories.inventory";

    /** KEYS_BY_ID */
    private static final Map<String, class_304> field_1657 = new LinkedHashMap<>();
    /** KEY_TO_BINDINGS: one binding per key, the last one bound wins. */
    private static final Map<class_3675.class_306, class_304> field_1658 = new HashMap<>();

    private final String field_1660;
    private final class_3675.class_306 field_1654;
    private final String field_1659;
    private class_3675.class_306 field_1655;
    /**
     * Only the press count is kept; Minecraft's binding also tracks whether its key is held, which
     * this stub lacks.
     */
    private int field_1661;

    public class_304(String translationKey, int code, String category) {
        this(translationKey, class_3675.class_307.field_1668, code, category);
    }

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.field_1660 = translationKey;
        this.field_1654 = type.method_1447(code);
        this.field_1655 = this.field_1654;
        this.field_1659 = category;
        field_1657.put(translationKey, this);
        field_1658.put(this.field_1655, this);
    }

    /** onKeyPressed: counts one press for the binding of this key. */
    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = field_1658.get(key);
        if (binding != null) {
            binding.field_1661++;
        }
    }

    /** unpressAll */
    public static void method_1437() {
        for (class_304 binding : field_1657.values()) {
            binding.method_1425();
        }
    }

    /** wasPressed: consumes one counted press. */
    public boolean method_1436() {
        if (field_1661 == 0) {
            return false;
        }
        field_1661--;
        return true;
    }

    /** reset: no pending presses. */
    private void method_1425() {
        field_1661 = 0;
    }

    /** The key it is bound to now (what Fabric's KeyBindingHelper.getBoundKeyOf reads). */
    public class_3675.class_306 getBoundKey() {
        return field_1655;
    }

    @Override
    public int compareTo(class_304 other) {
        // Minecraft orders categories by a fixed category order and keys by translated name; the
        // stub compares raw strings, so movement sorts after inventory here.
        int byCategory = field_1659.compareTo(other.field_1659);
        return byCategory != 0 ? byCategory : field_1660.compareTo(other.field_1660);
    }

    @Override
    public String toString() {
        return field_1660 + "=" + field_1655.method_1441();
    }
}
