/*
 * Runs a delayed swap for an NPC. The start check method_18919 reads the brain's target, stores it
 * in target, and lets the behaviour start only when the caster is inside the range band. After the
 * constructor's delay, doDelayedAction plays the clap at the caster. It then exchanges the
 * positions of partner(entity) and the stored target, gives the target a short status effect and
 * sparks both former spots. Subclasses change who is swapped through partner and how loud the clap
 * is through clapVolume.
 */
package net.zaldadex.entity.movesets.cursed_techniques.boogie_woogie;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Spatial Swap for NPCs, after the technique: with a clap the caster and a target between
 * minRange and maxRange away trade places, and the target is blinded for a moment.
 */
public class SpatialSwapMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private final double minRange;
    private final double maxRange;
    /**
     * Written by the start check and read by doDelayedAction, so the swap uses the target chosen
     * when the behaviour began, even if the brain's target changes during the delay.
     */
    protected class_1309 target;

    public SpatialSwapMoveset(int delayTicks, double minRange, double maxRange) {
        super(delayTicks);
        this.minRange = minRange;
        this.maxRange = maxRange;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return false;
        // The call yields a squared distance, hence the root: a squared distance of 25 is 5
        // blocks, which passes with minRange 3 and maxRange 8, and both ends are inclusive.
        double distance = Math.sqrt(entity.method_5707(target.method_19538()));
        return distance >= minRange && distance <= maxRange;
    }

    /** Who trades places with the target: the caster itself. */
    protected class_1297 partner(E entity) {
        return entity;
    }

    protected float clapVolume() {
        return 2.0f;
    }

    @Override
    protected void doDelayedAction(E entity) {
        class_1297 partner = partner(entity);
        // Returns before the sound too, so no partner or a target that fails method_5805 leaves no
        // trace at all.
        if (partner == null || !target.method_5805()) return;
        class_3218 world = (class_3218) entity.method_37908();
        // Both positions are read before either entity moves; read later, the second move would
        // send the partner to where it already stands.
        class_243 partnerPos = partner.method_19538();
        class_243 targetPos = target.method_19538();
        world.method_8396(null, entity.method_24515(), ModSounds.CLAP, entity.method_5634(), clapVolume(), 1.0f);
        target.method_20620(partnerPos.field_1352, partnerPos.field_1351, partnerPos.field_1350);
        partner.method_20620(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350);
        target.method_6092(new class_1293(class_1294.field_5919, 30, 1));
        spark(world, partnerPos);
        spark(world, targetPos);
    }

    private static void spark(class_3218 world, class_243 pos) {
        ParticleUtils.spawnSparkVFX(world, pos, 0, 0, 0x2ce8f5, new class_243(2, 2, 2));
    }
}
