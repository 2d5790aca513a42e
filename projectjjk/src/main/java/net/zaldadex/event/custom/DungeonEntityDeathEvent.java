/*
 * Reports any living entity, not just players, to a static listener list; trigger wraps the entity
 * in one record and gives it to each listener.
 */
package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1309;

/**
 * Fired when a living entity dies (start of its onDeath), so dungeons can count their mobs.
 * Listeners run in registration order, on the thread that calls trigger.
 */
public record DungeonEntityDeathEvent(class_1309 entity) {
    private static final List<Consumer<DungeonEntityDeathEvent>> LISTENERS = new ArrayList<>();

    public static void registerListener(Consumer<DungeonEntityDeathEvent> listener) {
        LISTENERS.add(listener);
    }

    public static void trigger(class_1309 entity) {
        DungeonEntityDeathEvent event = new DungeonEntityDeathEvent(entity);
        for (Consumer<DungeonEntityDeathEvent> listener : LISTENERS) {
            // Every listener sees every death and must filter for the entities it cares about
            // itself.
            listener.accept(event);
        }
    }
}
