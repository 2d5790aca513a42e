package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Stand-in for Minecraft's EntityAttributeInstance (yarn name): a base value and modifiers by UUID.
 * The value is computed for real: base + additions, then + (that sum * each multiply-base value),
 * then * (1 + each multiply-total value), clamped to the attribute's range.
 */
public class class_1324 {
    private final class_1320 attribute;
    private final Consumer<class_1324> updateCallback;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();
    private final Set<UUID> persistent = new LinkedHashSet<>();
    private double baseValue;

    public class_1324(class_1320 attribute, Consumer<class_1324> updateCallback) {
        this.attribute = attribute;
        this.updateCallback = updateCallback;
        this.baseValue = attribute.method_6169();
    }

    public class_1320 method_6198() {
        return attribute;
    }

    public double method_6201() {
        return baseValue;
    }

    public void method_6192(double baseValue) {
        if (baseValue != this.baseValue) {
            this.baseValue = baseValue;
            changed();
        }
    }

    /** addTemporaryModifier: adding a modifier whose UUID is already applied is an error. */
    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.method_6189(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        changed();
    }

    /** addPersistentModifier: like a temporary one, but kept in the entity's NBT. */
    public void method_26837(class_1322 modifier) {
        method_26835(modifier);
        persistent.add(modifier.method_6189());
    }

    public void method_6200(UUID uuid) {
        persistent.remove(uuid);
        if (modifiers.remove(uuid) != null) {
            changed();
        }
    }

    public Collection<class_1322> persistentModifiers() {
        Collection<class_1322> result = new ArrayList<>();
        for (UUID id : persistent) {
            result.add(modifiers.get(id));
        }
        return result;
    }

    public double method_6194() {
        double base = baseValue;
        for (class_1322 m : modifiers.values()) {
            if (m.method_6182() == class_1322.class_1323.field_6328) {
                base += m.method_6186();
            }
        }
        double total = base;
        for (class_1322 m : modifiers.values()) {
            if (m.method_6182() == class_1322.class_1323.field_6330) {
                total += base * m.method_6186();
            }
        }
        for (class_1322 m : modifiers.values()) {
            if (m.method_6182() == class_1322.class_1323.field_6331) {
                total *= 1.0 + m.method_6186();
            }
        }
        return attribute.method_6165(total);
    }

    private void changed() {
        if (updateCallback != null) {
            updateCallback.accept(this);
        }
    }
}
