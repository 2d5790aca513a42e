package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

/**
 * Stand-in for Fabric API's FabricDefaultAttributeRegistry: sets the attribute defaults of a living entity
 * type. They are kept by the DefaultAttributeContainer stand-in (class_5132.forType), which living
 * entities read when they are made.
 */
public final class FabricDefaultAttributeRegistry {
    private FabricDefaultAttributeRegistry() {
    }

    /** Sets the defaults of {@code type}; a second call for the same type replaces the first. */
    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        class_5132.registerFor(type, builder.method_26866());
    }
}
