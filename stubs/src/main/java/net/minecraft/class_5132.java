package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for Minecraft's DefaultAttributeContainer (yarn name): the base value of each attribute an
 * entity type has. It also keeps the per-type defaults (what Fabric's FabricDefaultAttributeRegistry
 * registers), read by living entities when they are made.
 */
public class class_5132 {
    private static final Map<class_1299<?>, class_5132> BY_TYPE = new HashMap<>();

    private final Map<class_1320, Double> baseValues;

    public class_5132(Map<class_1320, Double> baseValues) {
        this.baseValues = new LinkedHashMap<>(baseValues);
    }

    /** Registers the default attributes of an entity type (a second registration replaces the first). */
    public static void registerFor(class_1299<?> type, class_5132 container) {
        BY_TYPE.put(type, container);
    }

    /** The registered default attributes of an entity type, or null. */
    public static class_5132 forType(class_1299<?> type) {
        return BY_TYPE.get(type);
    }

    /** Fresh instances of every attribute, with their base values. */
    public Map<class_1320, class_1324> createInstances(Consumer<class_1324> updateCallback) {
        Map<class_1320, class_1324> result = new LinkedHashMap<>();
        for (Map.Entry<class_1320, Double> e : baseValues.entrySet()) {
            class_1324 instance = new class_1324(e.getKey(), updateCallback);
            instance.method_6192(e.getValue());
            result.put(e.getKey(), instance);
        }
        return result;
    }

    public static class_5133 method_26861() {
        return new class_5133();
    }

    /** Stand-in for DefaultAttributeContainer.Builder. */
    public static class class_5133 {
        private final Map<class_1320, Double> values = new LinkedHashMap<>();

        /** add: the attribute with its default value. */
        public class_5133 method_26867(class_1320 attribute) {
            values.put(attribute, attribute.method_6169());
            return this;
        }

        /** add: the attribute with the given base value. */
        public class_5133 method_26868(class_1320 attribute, double baseValue) {
            values.put(attribute, baseValue);
            return this;
        }

        /** build */
        public class_5132 method_26866() {
            return new class_5132(values);
        }
    }
}
