/*
 * Fills the two hooks SpatialSwapMoveset calls: partner picks whom the target swaps with, and
 * clapVolume sets how loud the clap is.
 */
package net.zaldadex.entity.movesets.cursed_techniques.boogie_woogie;

import java.util.Comparator;

import net.minecraft.class_1297;
import net.minecraft.class_1309;

/**
 * Displacement Burst for NPCs, after the technique: with a clap a target between minRange and
 * maxRange away trades places with whatever entity stands nearest the caster (within
 * PARTNER_RANGE), and the target is blinded for a moment.
 */
public class DisplacementBurstMoveset<E extends class_1309> extends SpatialSwapMoveset<E> {
    private static final double PARTNER_RANGE = 10.0;

    public DisplacementBurstMoveset(int delayTicks, double minRange, double maxRange) {
        super(delayTicks, minRange, maxRange);
    }

    @Override
    protected class_1297 partner(E entity) {
        // Searches the caster's box grown by PARTNER_RANGE, leaving out caster and target. It
        // returns the nearest entity by squared distance, or null if none is found.
        return entity.method_37908().method_8390(class_1297.class, entity.method_5829().method_1014(PARTNER_RANGE), e -> e != entity && e != target)
                .stream().min(Comparator.comparingDouble(e -> e.method_5707(entity.method_19538()))).orElse(null);
    }

    @Override
    protected float clapVolume() {
        return 4.0f;
    }
}
