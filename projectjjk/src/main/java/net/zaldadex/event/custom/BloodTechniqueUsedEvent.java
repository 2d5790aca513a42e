/*
 * Same pattern as the other custom events: one static list, appended to by registerListener and
 * walked by trigger with a single shared record.
 */
package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_3222;

/**
 * Fired on the server when a player deals blood-technique damage.
 * Listeners run in registration order, on the thread that calls trigger.
 */
public record BloodTechniqueUsedEvent(class_3222 player) {
    private static final List<Consumer<BloodTechniqueUsedEvent>> LISTENERS = new ArrayList<>();

    public static void registerListener(Consumer<BloodTechniqueUsedEvent> listener) {
        LISTENERS.add(listener);
    }

    public static void trigger(class_3222 player) {
        BloodTechniqueUsedEvent event = new BloodTechniqueUsedEvent(player);
        for (Consumer<BloodTechniqueUsedEvent> listener : LISTENERS) {
            // Listeners are called synchronously; one that throws stops the loop, so later
            // listeners miss this event.
            listener.accept(event);
        }
    }
}
