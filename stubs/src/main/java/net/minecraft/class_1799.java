package net.minecraft;

import java.util.Objects;

/**
 * Stand-in for Minecraft's ItemStack (yarn name), enough for the mod's code to run: an item, a count
 * and optional NBT. A stack with no item or a count of zero or less is empty.
 */
public final class class_1799 {
    /** The item an empty stack reports (the game's air item). */
    private static final class_1792 NO_ITEM = new class_1792(new class_1792.class_1793());
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799((Void) null);

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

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

    /** increment */
    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    /** decrement */
    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    /** getMaxCount */
    public int method_7914() {
        return method_7909().method_7882();
    }

    /** isStackable */
    public boolean method_7946() {
        return method_7914() > 1;
    }

    /** getRarity */
    public class_1814 method_7932() {
        return method_7909().method_7862(this);
    }

    /** getName */
    public class_2561 method_7964() {
        return method_7909().method_7864(this);
    }

    /** copy */
    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) {
            copy.nbt = nbt.method_10707();
        }
        return copy;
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

    /** hasNbt */
    public boolean method_7985() {
        return nbt != null && !nbt.method_33133();
    }

    /** getNbt */
    public class_2487 method_7969() {
        return nbt;
    }

    /** getOrCreateNbt */
    public class_2487 method_7948() {
        if (nbt == null) {
            nbt = new class_2487();
        }
        return nbt;
    }

    /** setNbt */
    public void method_7980(class_2487 nbt) {
        this.nbt = nbt;
    }

    /** canCombine: same item and same NBT. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_31574(b.method_7909()) && Objects.equals(a.nbt, b.nbt);
    }

    /** writeNbt: "id", "Count" and "tag". */
    public class_2487 method_7953(class_2487 out) {
        class_2960 id = class_7923.field_41178.method_10221(method_7909());
        out.method_10582("id", id == null ? "minecraft:air" : id.toString());
        out.method_10567("Count", (byte) method_7947());
        if (nbt != null) {
            out.method_10566("tag", nbt.method_10707());
        }
        return out;
    }

    /** fromNbt: the stack written by writeNbt; empty when the item is unknown. */
    public static class_1799 method_7915(class_2487 in) {
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(in.method_10558("id")));
        if (item == null) {
            return field_8037;
        }
        class_1799 stack = new class_1799(item, in.method_10571("Count"));
        if (in.method_10573("tag", 10)) {
            stack.nbt = in.method_10562("tag").method_10707();
        }
        return stack;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
