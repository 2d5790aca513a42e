/*
 * Keeps a static listener list: registerListener appends, and trigger wraps the player in one
 * record and passes that same instance to every listener in turn.
 */
package net.zaldadex.event.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_3222;

/**
 * Fired on the server when a player starts using an ability (right-click or ability key).
 * Listeners run in registration order, on the thread that calls trigger.
 */
public record AbilityTriggerEvent(class_3222 player) {
    /**
     * Never cleared, and duplicates are kept, so a listener registered twice runs twice.
     */
    private static final List<Consumer<AbilityTriggerEvent>> LISTENERS = new ArrayList<>();

    public static void registerListener(Consumer<AbilityTriggerEvent> listener) {
        LISTENERS.add(listener);
    }

    public static void trigger(class_3222 player) {
        AbilityTriggerEvent event = new AbilityTriggerEvent(player);
        for (Consumer<AbilityTriggerEvent> listener : LISTENERS) {
            listener.accept(event);
        }
    }
}
