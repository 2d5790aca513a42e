package net.minecraft;

import java.util.Collection;
import java.util.Optional;

/** Stand-in for Minecraft's Property (yarn name): a named block state property with a fixed set of values. */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    /**
     * Unlike Minecraft's Property, which compares by name and type, equality here is Object's
     * identity.
     */
    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    /** getName. */
    public String method_11899() {
        return name;
    }

    /** getType. */
    public Class<T> method_11902() {
        return type;
    }

    /** getValues, in order; the first is the default. */
    public abstract Collection<T> method_11898();

    /** name: the value as written in a state string. */
    public String method_11901(T value) {
        return value.toString();
    }

    /** parse: the value with this name, if any. */
    public Optional<T> method_11900(String valueName) {
        for (T value : method_11898()) {
            if (method_11901(value).equals(valueName)) {
                return Optional.of(value);
            }
        }
        return Optional.empty();
    }

    @Override
    public String toString() {
        return "Property{name=" + name + ", values=" + method_11898() + "}";
    }
}
