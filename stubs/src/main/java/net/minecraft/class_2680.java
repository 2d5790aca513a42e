package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for Minecraft's BlockState (yarn name): a block with values for its properties. States
 * come from the block's state manager, one instance per combination, so == compares them.
 */
public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    /** getBlock */
    public class_2248 method_26204() {
        return block;
    }

    /** isOf */
    public boolean method_27852(class_2248 other) {
        return block == other;
    }

    /** isAir */
    public boolean method_26215() {
        return block.method_54095().field_23180;
    }

    /** getHardness: negative means unbreakable. */
    public float method_26214(class_1922 world, class_2338 pos) {
        return block.method_36555();
    }

    /** getLuminance */
    public int method_26213() {
        return block.method_54095().field_10663.applyAsInt(this);
    }

    /** get: the value of a property this state has. */
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return property.method_11902().cast(value);
    }

    /** contains */
    public boolean method_28498(class_2769<?> property) {
        return values.containsKey(property);
    }

    /** with: the state of the same block with one property changed. */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        if (!property.method_11898().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return block.method_9595().getState(changed);
    }

    /** getProperties */
    public Collection<class_2769<?>> method_28501() {
        return values.keySet();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String toString() {
        String name = block.toString();
        if (values.isEmpty()) {
            return name;
        }
        return name + values.entrySet().stream()
                .map(e -> e.getKey().method_11899() + "=" + ((class_2769) e.getKey()).method_11901(e.getValue()))
                .collect(Collectors.joining(",", "[", "]"));
    }
}
