package net.tslat.smartbrainlib.api;

import java.util.List;
import java.util.Map;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.minecraft.class_4168;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrain;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

/**
 * Stand-in for SmartBrainLib's SmartBrainOwner: an entity whose brain is built from its sensors
 * and activity groups. The entity's createBrainProfile returns {@code new SmartBrainProvider<>(this)}
 * and its mobTick calls {@link #tickBrain}.
 */
public interface SmartBrainOwner<T extends class_1309 & SmartBrainOwner<T>> {
    /** The sensors that fill the brain's memories. */
    List<? extends ExtendedSensor<? extends T>> getSensors();

    /** Behaviours that always run. */
    default BrainActivityGroup<? extends T> getCoreTasks() {
        return BrainActivityGroup.empty();
    }

    /** Behaviours that run when there is no attack target. */
    default BrainActivityGroup<? extends T> getIdleTasks() {
        return BrainActivityGroup.empty();
    }

    /** Behaviours that run while there is an attack target. */
    default BrainActivityGroup<? extends T> getFightTasks() {
        return BrainActivityGroup.empty();
    }

    /** Other activities, by activity. */
    default Map<class_4168, BrainActivityGroup<? extends T>> getAdditionalTasks() {
        return new Object2ObjectOpenHashMap<>(0);
    }

    /** Called once the brain is built. */
    default void handleAdditionalBrainSetup(SmartBrain<T> brain) {
    }

    /** Runs one tick of the entity's brain (server side only). */
    @SuppressWarnings("unchecked")
    default void tickBrain(T entity) {
        // Does nothing off a server world or without a brain here; SmartBrainLib casts the world
        // and the brain and ticks them with no check.
        if (entity.method_37908() instanceof class_3218 level) {
            class_4095<?> brain = entity.method_18868();
            if (brain != null) {
                ((class_4095<T>) brain).method_19542(level, entity);
            }
        }
    }
}
