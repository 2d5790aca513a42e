package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Minecraft's DataTracker (yarn name), enough for the mod's code to run: a real map of
 * tracked values by id. A set that changes a value tells the entity (method_5674).
 */
public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1297 trackedEntity;
    private final Map<Integer, Object> values = new HashMap<>();

    public class_2945(class_1297 trackedEntity) {
        this.trackedEntity = trackedEntity;
    }

    /** registerData: a new tracked data for the given entity class. Ids are unique across classes. */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        // Minecraft numbers ids per entity class hierarchy and caps them; here one global counter
        // serves every class, so entityClass is unused and ids keep growing.
        return handler.method_12717(NEXT_ID.getAndIncrement());
    }

    /** startTracking: registers the value; a second registration of the same data is an error. */
    public <T> void method_12784(class_2940<T> data, T value) {
        if (values.containsKey(data.method_12713())) {
            throw new IllegalArgumentException("Duplicate id value for " + data);
        }
        values.put(data.method_12713(), data.method_12712().method_12714(value));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> data) {
        if (!values.containsKey(data.method_12713())) {
            throw new IllegalStateException("Data " + data + " is not tracked by " + trackedEntity);
        }
        return (T) values.get(data.method_12713());
    }

    public <T> void method_12778(class_2940<T> data, T value) {
        method_49743(data, value, false);
    }

    /** set, optionally even when the value is unchanged. */
    public <T> void method_49743(class_2940<T> data, T value, boolean force) {
        if (!values.containsKey(data.method_12713())) {
            throw new IllegalStateException("Data " + data + " is not tracked by " + trackedEntity);
        }
        Object old = values.get(data.method_12713());
        if (force || !Objects.equals(old, value)) {
            values.put(data.method_12713(), data.method_12712().method_12714(value));
            if (trackedEntity != null) {
                trackedEntity.method_5674(data);
            }
        }
    }
}
