/*
 * One static listener list fed by registerListener; trigger builds a single record for the player
 * and calls each listener with it in turn.
 */
package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_3222;

/**
 * Fired on the server when a player starts guarding.
 * Listeners run in registration order, on the thread that calls trigger.
 */
public record GuardActiveEvent(class_3222 player) {
    private static final List<Consumer<GuardActiveEvent>> LISTENERS = new ArrayList<>();

    public static void registerListener(Consumer<GuardActiveEvent> listener) {
        LISTENERS.add(listener);
    }

    public static void trigger(class_3222 player) {
        GuardActiveEvent event = new GuardActiveEvent(player);
        for (Consumer<GuardActiveEvent> listener : LISTENERS) {
            // Runs synchronously; an exception from one listener ends the loop for this event.
            listener.accept(event);
        }
    }
}
