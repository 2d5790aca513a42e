package net.fabricmc.fabric.api.biome.v1;

import java.util.Set;

import net.minecraft.class_2960;

/**
 * Stand-in for Fabric API's BiomeSelectionContext: what a biome selector may ask about one biome (here only
 * the dimensions it generates in). Whoever asks which spawns a biome gets makes one.
 */
public class BiomeSelectionContext {
    private final Set<class_2960> dimensions;

    /**
     * Ignores biomeId and tags; only the dimensions are kept for canGenerateIn.
     */
    public BiomeSelectionContext(class_2960 biomeId, Set<class_2960> tags, Set<class_2960> dimensions) {
        this.dimensions = Set.copyOf(dimensions);
    }

    /** True when the biome generates in the dimension {@code dimensionId} (e.g. minecraft:overworld). */
    public boolean canGenerateIn(class_2960 dimensionId) {
        return dimensions.contains(dimensionId);
    }
}
