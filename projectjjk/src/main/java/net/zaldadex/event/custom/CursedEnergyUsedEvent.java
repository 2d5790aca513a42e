/*
 * Carries the amount spent together with the player; trigger builds one record and hands it to
 * each registered listener in the order they were added.
 */
package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_3222;

/**
 * Fired on the server after a player has spent amount cursed energy.
 * Listeners run in registration order, on the thread that calls trigger.
 */
public record CursedEnergyUsedEvent(int amount, class_3222 player) {
    /**
     * Static and shared by all callers, so a listener stays registered for the rest of the run.
     */
    private static final List<Consumer<CursedEnergyUsedEvent>> LISTENERS = new ArrayList<>();

    public static void registerListener(Consumer<CursedEnergyUsedEvent> listener) {
        LISTENERS.add(listener);
    }

    public static void trigger(int amount, class_3222 player) {
        CursedEnergyUsedEvent event = new CursedEnergyUsedEvent(amount, player);
        for (Consumer<CursedEnergyUsedEvent> listener : LISTENERS) {
            listener.accept(event);
        }
    }
}
