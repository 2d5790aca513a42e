package net.minecraft;

import java.util.Optional;
import java.util.Set;

/** Stand-in for Minecraft's Registry (yarn name): values by id, ids by value. See class_2370 for the map. */
public interface class_2378<T> extends Iterable<T>, class_7225<T> {
    /** register: under a string id ("minecraft:" when it has no namespace). */
    static <V, T extends V> T method_10226(class_2378<V> registry, String id, T entry) {
        return method_10230(registry, new class_2960(id), entry);
    }

    /** register: under an identifier; returns the entry. */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return method_39197(registry, class_5321.method_29179(registry.method_30517(), id), entry);
    }

    /** register: under a key; returns the entry. */
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        ((class_2370<V>) registry).add(key, entry);
        return entry;
    }

    /** registerReference: registers and returns the entry's reference. */
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) {
        method_10230(registry, id, entry);
        return registry.method_40290(class_5321.method_29179(registry.method_30517(), id));
    }

    /** getKey: the key of this registry. */
    class_5321<? extends class_2378<T>> method_30517();

    /** get: the value with this id, or null. */
    T method_10223(class_2960 id);

    /** get: the value with this key, or null. */
    T method_29107(class_5321<T> key);

    /** getId: the id of a registered value, or null. */
    class_2960 method_10221(T value);

    /** containsId. */
    boolean method_10250(class_2960 id);

    /** contains. */
    default boolean method_35842(class_5321<T> key) {
        // This goes through the lookup, so with a factory, asking whether a key is present can
        // register an entry under it. The real contains only checks the map.
        return method_29107(key) != null;
    }

    /** getIds. */
    Set<class_2960> method_10235();

    /** entryOf: the reference for a key; fails when nothing is registered under it. */
    default class_6880.class_6883<T> method_40290(class_5321<T> key) {
        return method_46746(key).orElseThrow(() -> new IllegalStateException("Missing key in " + method_30517() + ": " + key));
    }

    @Override
    default Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) {
        return method_35842(key) ? Optional.of(new class_6880.class_6883<>(this, key)) : Optional.empty();
    }
}
