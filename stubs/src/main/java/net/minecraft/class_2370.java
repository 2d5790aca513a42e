package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Stand-in for Minecraft's SimpleRegistry (yarn name): an ordered map from ids to values and back.
 * A registry may have a factory for missing keys (used for data-driven entries that no file defines);
 * it may give null for a key it does not make.
 */
public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> idOf = new IdentityHashMap<>();
    private final Function<class_5321<T>, T> missingFactory;
    private class_2960 defaultId;

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this(key, null);
    }

    public class_2370(class_5321<? extends class_2378<T>> key, Function<class_5321<T>, T> missingFactory) {
        this.key = key;
        this.missingFactory = missingFactory;
    }

    /**
     * Makes this a defaulted registry (as blocks and items are): an unknown id gives the entry
     * registered under the default id, once that is registered.
     */
    public class_2370<T> withDefault(class_2960 id) {
        this.defaultId = id;
        return this;
    }

    /** Registers a value; an id or a value may be registered once only. */
    public synchronized void add(class_5321<T> entryKey, T value) {
        class_2960 id = entryKey.method_29177();
        if (value == null) {
            throw new IllegalArgumentException("Null value for " + id + " in " + key);
        }
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key);
        }
        if (idOf.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key);
        }
        byId.put(id, value);
        idOf.put(value, id);
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    @Override
    public T method_10223(class_2960 id) {
        T value = id == null ? null : byId.get(id);
        return value == null && defaultId != null ? byId.get(defaultId) : value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized T method_29107(class_5321<T> entryKey) {
        if (entryKey == null || !entryKey.method_41185().equals(key.method_29177())) {
            return null;
        }
        T value = byId.get(entryKey.method_29177());
        // Any key this registry lacks goes to the factory, and a non-null result is registered
        // under that key, so later lookups return the same value. The real SimpleRegistry has no
        // such factory: a lookup never creates an entry, and adding after the registry is frozen
        // throws, which this stub never does.
        if (value == null && missingFactory != null) {
            value = missingFactory.apply(entryKey);
            if (value != null) {
                add(entryKey, value);
            }
        }
        return value;
    }

    @Override
    public class_2960 method_10221(T value) {
        return idOf.get(value);
    }

    @Override
    public boolean method_10250(class_2960 id) {
        return byId.containsKey(id);
    }

    @Override
    public Set<class_2960> method_10235() {
        return java.util.Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public Iterator<T> iterator() {
        return java.util.Collections.unmodifiableCollection(byId.values()).iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.method_29177() + "]";
    }
}
