package net.fabricmc.fabric.api.event;

import java.util.function.Function;

/** Stand-in for Fabric API's EventFactory: builds events backed by an array of listeners. */
public final class EventFactory {
    private EventFactory() {
    }

    /** The invoker is {@code invokerFactory} applied to the listeners registered so far. */
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<>(type, null, invokerFactory);
    }
}
