package net.minecraft;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Stand-in for Minecraft's StateManager (yarn name): the properties of an owner (a block) and its
 * states, one instance per combination of values, so states can be compared with ==.
 */
public class class_2689<O, S> {
    private final O owner;
    private final Map<String, class_2769<?>> properties;
    private final BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory;
    private final Map<Map<class_2769<?>, Comparable<?>>, S> states = new HashMap<>();

    protected class_2689(O owner, Map<String, class_2769<?>> properties, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
        this.factory = factory;
    }

    /** getDefaultState: the first value of every property. */
    public S method_11664() {
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> property : properties.values()) {
            values.put(property, property.method_11898().iterator().next());
        }
        return getState(values);
    }

    /** The one state with exactly these property values. */
    public S getState(Map<class_2769<?>, Comparable<?>> values) {
        if (!values.keySet().equals(new java.util.HashSet<>(properties.values()))) {
            throw new IllegalArgumentException("Values " + values + " do not match the properties of " + owner);
        }
        Map<class_2769<?>, Comparable<?>> key = Collections.unmodifiableMap(new LinkedHashMap<>(values));
        // States are made lazily on first request, whereas the game's manager builds every
        // combination when it is constructed.
        return states.computeIfAbsent(key, k -> factory.apply(owner, k));
    }

    /** Stand-in for StateManager.Builder: collects the properties of an owner. */
    public static class class_2690<O, S> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        /** add */
        public class_2690<O, S> method_11667(class_2769<?>... added) {
            for (class_2769<?> property : added) {
                if (properties.containsKey(property.method_11899())) {
                    throw new IllegalArgumentException("Duplicate property " + property.method_11899() + " on " + owner);
                }
                // Only an empty value set is refused; the game's builder also refuses a property
                // with a single value, and names or value names outside lowercase letters, digits
                // and underscores.
                if (property.method_11898().isEmpty()) {
                    throw new IllegalArgumentException("Property " + property.method_11899() + " has no values");
                }
                properties.put(property.method_11899(), property);
            }
            return this;
        }

        /** build: states are made by the factory from the owner and the property values. */
        public class_2689<O, S> method_11668(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }
}
