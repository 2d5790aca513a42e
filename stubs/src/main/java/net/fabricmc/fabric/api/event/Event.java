package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

/**
 * Stand-in for Fabric API's Event: a list of listeners of type T. {@link #invoker()} returns one T
 * that calls every registered listener, in registration order, through the event's combining function.
 */
public class Event<T> {
    private final Class<? super T> type;
    private final T emptyInvoker;
    private final Function<T[], T> invokerFactory;
    private final List<T> listeners = new ArrayList<>();
    private volatile T invoker;

    public Event(Class<? super T> type, T emptyInvoker, Function<T[], T> invokerFactory) {
        this.type = type;
        this.emptyInvoker = emptyInvoker;
        this.invokerFactory = invokerFactory;
        rebuildInvoker();
    }

    public T invoker() {
        return invoker;
    }

    /**
     * There are no phases: listeners run only in registration order, unlike Fabric API's
     * phase-ordered register(Identifier, T).
     */
    public void register(T listener) {
        Objects.requireNonNull(listener, "listener");
        synchronized (listeners) {
            listeners.add(listener);
            rebuildInvoker();
        }
    }

    @SuppressWarnings("unchecked")
    private void rebuildInvoker() {
        if (listeners.isEmpty() && emptyInvoker != null) {
            invoker = emptyInvoker;
            return;
        }
        T[] array = (T[]) Array.newInstance(type, listeners.size());
        invoker = invokerFactory.apply(listeners.toArray(array));
    }
}
