package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

import net.minecraft.class_2960;

/** Stand-in for Fabric API's BiomeSelectors: ready-made biome predicates. */
public final class BiomeSelectors {
    public static final class_2960 OVERWORLD = new class_2960("minecraft", "overworld");

    private BiomeSelectors() {
    }

    /** The biomes that generate in the overworld. */
    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        return context -> context.canGenerateIn(OVERWORLD);
    }
}
