package net.minecraft;

/** Stand-in for Minecraft's SimpleOption (yarn name): a named option holding one value. */
public final class class_7172<T> {
    private final String key;
    /**
     * Only the constructor sets it: there is no setter here, unlike Minecraft.
     */
    private T value;

    public class_7172(String key, T defaultValue) {
        this.key = key;
        this.value = defaultValue;
    }

    /** getValue */
    public T method_41753() {
        return value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
