package net.tslat.smartbrainlib.util;

import net.minecraft.class_1309;
import net.minecraft.class_4095;
import net.minecraft.class_4140;

/** Stand-in for SmartBrainLib's BrainUtils: short forms for reading and writing brain memories. */
public final class BrainUtils {
    private BrainUtils() {
    }

    /** The memory's value, or null. */
    public static <T> T getMemory(class_1309 entity, class_4140<T> memory) {
        return getMemory(entity.method_18868(), memory);
    }

    public static <T> T getMemory(class_4095<?> brain, class_4140<T> memory) {
        return brain.method_18904(memory).orElse(null);
    }

    public static boolean hasMemory(class_1309 entity, class_4140<?> memory) {
        return hasMemory(entity.method_18868(), memory);
    }

    public static boolean hasMemory(class_4095<?> brain, class_4140<?> memory) {
        return brain.method_18904(memory).isPresent();
    }

    /** Sets the memory (a null value forgets it). */
    public static <T> void setMemory(class_1309 entity, class_4140<T> memory, T value) {
        setMemory(entity.method_18868(), memory, value);
    }

    public static <T> void setMemory(class_4095<?> brain, class_4140<T> memory, T value) {
        brain.method_18878(memory, value);
    }

    /** Sets the memory for a number of ticks. */
    public static <T> void setForgettableMemory(class_1309 entity, class_4140<T> memory, T value, int expiryTicks) {
        entity.method_18868().method_24525(memory, value, expiryTicks);
    }

    public static void clearMemory(class_1309 entity, class_4140<?> memory) {
        entity.method_18868().method_18875(memory);
    }

    /** The entity's attack target (ATTACK_TARGET), or null. */
    public static class_1309 getTargetOfEntity(class_1309 entity) {
        return getMemory(entity, class_4140.field_22355);
    }

    /** Sets (or with null clears) the entity's attack target. */
    public static void setTargetOfEntity(class_1309 entity, class_1309 target) {
        if (target == null) {
            clearMemory(entity, class_4140.field_22355);
        } else {
            setMemory(entity, class_4140.field_22355, target);
        }
    }

    /** Marks the entity's melee attack as cooling down for a number of ticks. */
    public static void setAttackCooldown(class_1309 entity, int ticks) {
        setForgettableMemory(entity, class_4140.field_22475, true, ticks);
    }
}
