package net.fabricmc.fabric.api.biome.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1311;

/**
 * Stand-in for Fabric API's BiomeModifications: the natural spawns a mod adds to the biomes a selector
 * picks. The entries are kept in {@link #SPAWNS}, in the order they were added.
 */
public final class BiomeModifications {
    public static final List<SpawnEntry> SPAWNS = new CopyOnWriteArrayList<>();

    private BiomeModifications() {
    }

    /** One added spawn: in the biomes {@code selector} accepts, groups of min..max, picked by weight. */
    public record SpawnEntry(Predicate<BiomeSelectionContext> selector, class_1311 spawnGroup,
            class_1299<?> entityType, int weight, int minGroupSize, int maxGroupSize) {
    }

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 spawnGroup,
            class_1299<?> entityType, int weight, int minGroupSize, int maxGroupSize) {
        if (minGroupSize > maxGroupSize) {
            throw new IllegalArgumentException("minGroupSize above maxGroupSize");
        }
        // The spawn is only recorded in SPAWNS for spawnsFor to filter; Fabric API's addSpawn
        // instead adds it to the spawn settings of the selected biomes.
        SPAWNS.add(new SpawnEntry(selector, spawnGroup, entityType, weight, minGroupSize, maxGroupSize));
    }

    /** The added spawns of {@code spawnGroup} that the biome of {@code context} gets. */
    public static List<SpawnEntry> spawnsFor(BiomeSelectionContext context, class_1311 spawnGroup) {
        return SPAWNS.stream()
                .filter(entry -> entry.spawnGroup() == spawnGroup && entry.selector().test(context))
                .toList();
    }
}
