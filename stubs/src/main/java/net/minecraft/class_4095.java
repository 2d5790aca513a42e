package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Stand-in for Minecraft's Brain (yarn name), enough for the mod's code to run: the memories of a
 * living entity, each with an optional expiry in ticks. Any memory type can be stored (a type is
 * registered on first use). The plain brain runs no tasks; SmartBrainLib's SmartBrain does.
 */
public class class_4095<E extends class_1309> {
    /** A stored value and the ticks it has left (Long.MAX_VALUE: no expiry). */
    private static final class Memory {
        private final Object value;
        private long ttl;

        private Memory(Object value, long ttl) {
            this.value = value;
            this.ttl = ttl;
        }
    }

    private final Map<class_4140<?>, Memory> field_18322 = new LinkedHashMap<>();

    public class_4095() {
    }

    /** hasMemoryModule: the type is registered (with or without a value). */
    public boolean method_18896(class_4140<?> type) {
        return field_18322.containsKey(type);
    }

    /** getOptionalRegisteredMemory */
    @SuppressWarnings("unchecked")
    public <U> Optional<U> method_18904(class_4140<U> type) {
        Memory memory = field_18322.get(type);
        return memory == null ? Optional.empty() : Optional.of((U) memory.value);
    }

    /** remember */
    public <U> void method_18878(class_4140<U> type, U value) {
        method_24525(type, value, Long.MAX_VALUE);
    }

    /** remember, for expiry ticks */
    public <U> void method_24525(class_4140<U> type, U value, long expiry) {
        if (value == null || isEmptyCollection(value)) {
            field_18322.put(type, null);
        } else {
            field_18322.put(type, new Memory(value, expiry));
        }
    }

    /** forget */
    public <U> void method_18875(class_4140<U> type) {
        if (field_18322.containsKey(type)) {
            field_18322.put(type, null);
        }
    }

    /** isMemoryInState */
    public boolean method_18876(class_4140<?> type, class_4141 state) {
        // A type never stored counts here as absent and as registered; the game's Brain returns
        // false for every state of an unregistered type.
        boolean present = field_18322.get(type) != null;
        return switch (state) {
            case field_18456 -> present;
            case field_18457 -> !present;
            case field_18458 -> true;
        };
    }

    /** tickMemories: counts expiring memories down and forgets those that reach 0. */
    public void method_27075() {
        for (Map.Entry<class_4140<?>, Memory> entry : field_18322.entrySet()) {
            Memory memory = entry.getValue();
            if (memory != null && memory.ttl != Long.MAX_VALUE && --memory.ttl <= 0) {
                entry.setValue(null);
            }
        }
    }

    /** tick: memories only; tasks are run by subclasses. */
    public void method_19542(class_3218 world, E entity) {
        method_27075();
    }

    /** getRunningTasks */
    public List<class_4097<? super E>> method_27074() {
        // Always empty here; the game lists the tasks whose status is running.
        return new ArrayList<>();
    }

    private static boolean isEmptyCollection(Object value) {
        return value instanceof Collection<?> collection && collection.isEmpty();
    }

    /**
     * Stand-in for Brain.Profile: makes the brain of an entity. The plain profile makes a brain
     * that only keeps memories; SmartBrainLib's provider makes a running one.
     */
    public static class class_5303<E extends class_1309> {
        public class_5303() {
        }

        /** deserialize: makes the brain; saved brain data is not read here (pass null). */
        public class_4095<E> method_28335(Object data) {
            return new class_4095<>();
        }
    }
}
