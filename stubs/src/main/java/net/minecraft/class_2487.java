package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Minecraft's NbtCompound (yarn name): a map from names to NBT values. Getters give
 * 0, "", false or an empty compound/list when the key is missing or holds another type.
 */
public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    /** put: stores the element and returns the one it replaced (or null). */
    public class_2520 method_10566(String key, class_2520 element) {
        if (element == null) {
            throw new NullPointerException("Invalid null NBT value with key " + key);
        }
        return entries.put(key, element);
    }

    /** getType: the type id under the key, 0 when missing. */
    public byte method_10540(String key) {
        class_2520 e = entries.get(key);
        return e == null ? field_33250 : e.method_10711();
    }

    /** contains. */
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** contains with type: 99 matches any number. */
    public boolean method_10573(String key, int type) {
        byte actual = method_10540(key);
        if (actual == type) {
            return true;
        }
        return type == field_33263 && actual >= field_33251 && actual <= field_33256;
    }

    /** getKeys. */
    public Set<String> method_10541() {
        return entries.keySet();
    }

    /** putInt. */
    public void method_10569(String key, int value) {
        entries.put(key, class_2497.method_23247(value));
    }

    /** putLong. */
    public void method_10544(String key, long value) {
        entries.put(key, class_2503.method_23251(value));
    }

    /** putFloat. */
    public void method_10548(String key, float value) {
        entries.put(key, class_2494.method_23244(value));
    }

    /** putDouble. */
    public void method_10549(String key, double value) {
        entries.put(key, class_2489.method_23241(value));
    }

    /** putBoolean: stored as a byte. */
    public void method_10556(String key, boolean value) {
        entries.put(key, class_2481.method_23234(value));
    }

    /** putString. */
    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(value));
    }

    /** putUuid: stored as an int array of four. */
    public void method_25927(String key, UUID value) {
        entries.put(key, class_2512.method_25929(value));
    }

    private class_2514 number(String key) {
        return entries.get(key) instanceof class_2514 n ? n : null;
    }

    /** getByte. */
    public byte method_10571(String key) {
        class_2514 n = number(key);
        return n == null ? 0 : n.method_10698();
    }

    /** getInt. */
    public int method_10550(String key) {
        class_2514 n = number(key);
        return n == null ? 0 : n.method_10701();
    }

    /** getLong. */
    public long method_10537(String key) {
        class_2514 n = number(key);
        return n == null ? 0L : n.method_10699();
    }

    /** getFloat. */
    public float method_10583(String key) {
        class_2514 n = number(key);
        return n == null ? 0f : n.method_10700();
    }

    /** getDouble. */
    public double method_10574(String key) {
        class_2514 n = number(key);
        return n == null ? 0.0 : n.method_10697();
    }

    /** getBoolean: any non-zero number is true. */
    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    /** getString. */
    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 s ? s.method_10714() : "";
    }

    /** containsUuid: an int array of four under the key. */
    public boolean method_25928(String key) {
        return entries.get(key) instanceof class_2495 a && a.method_10588().length == 4;
    }

    /** getUuid. */
    public UUID method_25926(String key) {
        return class_2512.method_25930(entries.get(key));
    }

    /** getCompound: the stored compound, or a new empty one (not stored). */
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** getList: the stored list when its elements have the type (or it is empty), else a new empty list. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.method_10601() == type)) {
            return list;
        }
        return new class_2499();
    }

    @Override
    public byte method_10711() {
        return field_33260;
    }

    @Override
    public void method_10713(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            out.writeByte(e.getValue().method_10711());
            out.writeUTF(e.getKey());
            e.getValue().method_10713(out);
        }
        out.writeByte(field_33250);
    }

    @Override
    public String method_10714() {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            if (out.length() > 1) {
                out.append(',');
            }
            // Keys are written as they are. The real compound quotes keys that are not plain
            // names.
            out.append(e.getKey()).append(':').append(e.getValue());
        }
        return out.append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && Objects.equals(c.entries, entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return method_10714();
    }
}
