/*
 * Keeps only an item and a count, with no tag data or damage, so copies and splits carry nothing
 * else.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft's ItemStack (yarn name), enough for the mod's code to run: an item and a
 * count. A stack with no item or a count of zero or less is empty.
 */
public final class class_1799 {
    /** The item an empty stack reports (the game's air item). */
    private static final class_1792 NO_ITEM = new class_1792(new class_1792.class_1793());
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799((Void) null);

    private final class_1792 item;
    private int count;

    private class_1799(Void empty) {
        this.item = null;
        this.count = 0;
    }

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /** isEmpty */
    public boolean method_7960() {
        return this == field_8037 || item == null || item == NO_ITEM || count <= 0;
    }

    /** getItem */
    public class_1792 method_7909() {
        return method_7960() ? NO_ITEM : item;
    }

    /** isOf */
    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    /** getCount */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** setCount */
    public void method_7939(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    /** decrement */
    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    /** getMaxCount */
    public int method_7914() {
        return method_7909().method_7882();
    }

    /** copy */
    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        return new class_1799(item, count);
    }

    /** copyWithCount */
    public class_1799 method_46651(int count) {
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }

    /** split: takes up to amount off this stack into a new one. */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
