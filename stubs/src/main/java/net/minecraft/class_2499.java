/*
 * Unlike the game's list, an element of the end type (0) is not refused here.
 */
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's NbtList (yarn name): a list of NBT values of one type. The type is set
 * by the first element; adding an element of another type is refused.
 */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> value = new ArrayList<>();
    private byte type = field_33250;

    /** getHeldType: the element type, 0 while empty. */
    public byte method_10601() {
        return type;
    }

    private void checkType(class_2520 element) {
        if (element == null) {
            throw new NullPointerException("null element in NBT list");
        }
        byte t = element.method_10711();
        if (type != field_33250 && t != type) {
            throw new UnsupportedOperationException("Trying to add tag of type " + t + " to list of " + type);
        }
    }

    @Override
    public int size() {
        return value.size();
    }

    @Override
    public class_2520 get(int index) {
        return value.get(index);
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        // Replacing the only element retypes the list here; the game's list keeps its type and
        // refuses an element of another type.
        if (value.size() == 1 && index == 0 && element != null) {
            type = element.method_10711();
        }
        checkType(element);
        return value.set(index, element);
    }

    @Override
    public void add(int index, class_2520 element) {
        checkType(element);
        if (type == field_33250) {
            type = element.method_10711();
        }
        value.add(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        class_2520 removed = value.remove(index);
        if (value.isEmpty()) {
            type = field_33250;
        }
        return removed;
    }

    /** set: replaces the element at the index and returns the old one. */
    public class_2520 method_10606(int index, class_2520 element) {
        return set(index, element);
    }

    /** remove: removes the element at the index and returns it. */
    public class_2520 method_10536(int index) {
        return remove(index);
    }

    /** getCompound: the compound at the index, or an empty one. */
    public class_2487 method_10602(int index) {
        if (index >= 0 && index < value.size() && value.get(index) instanceof class_2487 c) {
            return c;
        }
        return new class_2487();
    }

    @Override
    public byte method_10711() {
        return field_33259;
    }

    @Override
    public void method_10713(DataOutput out) throws IOException {
        out.writeByte(value.isEmpty() ? field_33250 : type);
        out.writeInt(value.size());
        for (class_2520 e : value) {
            e.method_10713(out);
        }
    }

    @Override
    public String method_10714() {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < value.size(); i++) {
            out.append(i == 0 ? "" : ",").append(value.get(i));
        }
        return out.append(']').toString();
    }

    @Override
    public String toString() {
        return method_10714();
    }
}
