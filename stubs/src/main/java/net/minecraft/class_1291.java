package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Minecraft's StatusEffect (yarn name), enough for the mod's code to run: the update
 * hooks and attribute modifiers (applied while the effect is active, their amount
 * times amplifier + 1).
 */
public class class_1291 {
    private final Map<class_1320, class_1322> attributeModifiers = new LinkedHashMap<>();
    private class_2960 registryId;

    /**
     * category and color are dropped. Minecraft keeps them for getCategory and getColor.
     */
    public class_1291(class_4081 category, int color) {
    }

    /** applyUpdateEffect: what the effect does on a tick where method_5552 allows it. */
    public void method_5572(class_1309 entity, int amplifier) {
    }

    /** canApplyUpdateEffect: whether method_5572 runs on this tick. */
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    /** onApplied: the effect was just added to the entity. */
    public void method_52520(class_1309 entity, int amplifier) {
    }

    /** addAttributeModifier: the modifier (by UUID string) the effect puts on the attribute while active. */
    public class_1291 method_5566(class_1320 attribute, String uuid, double amount, class_1322.class_1323 operation) {
        attributeModifiers.put(attribute, new class_1322(UUID.fromString(uuid), "effect", amount, operation));
        return this;
    }

    /** onApplied (attributes): puts this effect's modifiers on the entity's attributes. */
    public void method_5555(class_5131 attributes, int amplifier) {
        for (Map.Entry<class_1320, class_1322> e : attributeModifiers.entrySet()) {
            class_1324 instance = attributes.method_26842(e.getKey());
            if (instance != null) {
                class_1322 m = e.getValue();
                instance.method_6200(m.method_6189());
                // The modifier is named "effect" plus the amplifier. Minecraft builds the name
                // from the effect's translation key and the amplifier.
                instance.method_26837(new class_1322(m.method_6189(), m.method_6185() + " " + amplifier, m.method_6186() * (amplifier + 1), m.method_6182()));
            }
        }
    }

    /** onRemoved (attributes): takes this effect's modifiers off again. */
    public void method_5562(class_5131 attributes) {
        for (Map.Entry<class_1320, class_1322> e : attributeModifiers.entrySet()) {
            class_1324 instance = attributes.method_26842(e.getKey());
            if (instance != null) {
                instance.method_6200(e.getValue().method_6189());
            }
        }
    }

    /** The id this effect is registered under (or was given), or null. */
    public class_2960 getRegistryId() {
        if (registryId == null) {
            registryId = class_7923.field_41174.method_10221(this);
        }
        return registryId;
    }

    public void setRegistryId(class_2960 id) {
        this.registryId = id;
    }

    @Override
    public String toString() {
        class_2960 id = getRegistryId();
        return id != null ? id.toString() : getClass().getSimpleName();
    }
}
