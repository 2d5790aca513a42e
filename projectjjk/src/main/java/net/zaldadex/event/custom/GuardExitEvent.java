/*
 * Pairs with GuardActiveEvent: the same static list and loop, fired with one record per call when
 * guarding stops.
 */
package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_3222;

/**
 * Fired on the server when a player stops guarding.
 * Listeners run in registration order, on the thread that calls trigger.
 */
public record GuardExitEvent(class_3222 player) {
    private static final List<Consumer<GuardExitEvent>> LISTENERS = new ArrayList<>();

    public static void registerListener(Consumer<GuardExitEvent> listener) {
        LISTENERS.add(listener);
    }

    /**
     * Nothing here checks that a start event came first; listeners must handle a stop on its own.
     */
    public static void trigger(class_3222 player) {
        GuardExitEvent event = new GuardExitEvent(player);
        for (Consumer<GuardExitEvent> listener : LISTENERS) {
            listener.accept(event);
        }
    }
}
