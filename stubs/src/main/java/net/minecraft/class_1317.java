package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's SpawnRestriction (yarn name), enough for the mod's code to run: the
 * registered location, heightmap and predicate of each entity type, kept in a map so they can be
 * queried (method_20638 canSpawn).
 */
public class class_1317 {
    private static final Map<class_1299<?>, Entry> RESTRICTIONS = new HashMap<>();

    private class_1317() {
    }

    /** register: a second registration for the same type is an error. */
    public static <T extends class_1297> void method_20637(class_1299<T> type, class_1319 location, class_2902.class_2903 heightmapType, class_4306<T> predicate) {
        Entry previous = RESTRICTIONS.putIfAbsent(type, new Entry(location, heightmapType, predicate));
        if (previous != null) {
            throw new IllegalStateException("Duplicate spawn restriction registration for " + type);
        }
    }

    /** canSpawn: true when the type has no restriction, else what its predicate says. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends class_1297> boolean method_20638(class_1299<T> type, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random) {
        Entry entry = RESTRICTIONS.get(type);
        return entry == null || ((class_4306) entry.predicate()).test(type, world, reason, pos, random);
    }

    private record Entry(class_1319 location, class_2902.class_2903 heightmapType, class_4306<?> predicate) {
    }

    /** Stand-in for SpawnRestriction.Location. */
    public enum class_1319 {
        field_6317, // ON_GROUND
        field_6318, // IN_WATER
        field_19425, // NO_RESTRICTIONS
        field_24407; // IN_LAVA
    }

    /** Stand-in for SpawnRestriction.SpawnPredicate. */
    @FunctionalInterface
    public interface class_4306<T extends class_1297> {
        boolean test(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random);
    }
}
