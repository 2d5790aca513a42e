package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Registries (yarn name): the static registries, maps by id. */
public class class_7923 {
    /**
     * Holds only the registries made below, unlike Minecraft's Registries, which makes every
     * vanilla registry.
     */
    private static final Map<class_5321<?>, class_2378<?>> BY_KEY = new HashMap<>();

    public static final class_2378<class_3414> field_41172 = create(class_7924.field_41225);
    public static final class_2378<class_1291> field_41174 = create(class_7924.field_41208);
    public static final class_2378<class_2248> field_41175 = createDefaulted(class_7924.field_41254, "air");
    /**
     * This registry has no default here, unlike Minecraft, whose entity type registry defaults to
     * pig.
     */
    public static final class_2378<class_1299<?>> field_41177 = create(class_7924.field_41266);
    public static final class_2378<class_1792> field_41178 = createDefaulted(class_7924.field_41197, "air");
    public static final class_2378<class_2396<?>> field_41180 = create(class_7924.field_41210);
    public static final class_2378<class_2591<?>> field_41181 = create(class_7924.field_41255);
    public static final class_2378<class_1761> field_44687 = create(class_7924.field_44688);

    private class_7923() {
    }

    private static <T> class_2378<T> create(class_5321<class_2378<T>> key) {
        class_2378<T> registry = new class_2370<>(key);
        BY_KEY.put(key, registry);
        return registry;
    }

    private static <T> class_2378<T> createDefaulted(class_5321<class_2378<T>> key, String defaultPath) {
        class_2378<T> registry = new class_2370<T>(key).withDefault(new class_2960("minecraft", defaultPath));
        BY_KEY.put(key, registry);
        return registry;
    }

    /** The static registry with this key, or null. */
    @SuppressWarnings("unchecked")
    public static <T> class_2378<T> byKey(class_5321<? extends class_2378<T>> key) {
        return (class_2378<T>) BY_KEY.get(key);
    }
}
