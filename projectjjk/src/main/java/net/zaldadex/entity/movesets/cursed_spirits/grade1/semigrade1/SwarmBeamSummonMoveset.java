/*
 * Uses the same target and range check as LaserBeamSummonMoveset and spawns and fires beams
 * through its static helpers. beams and fireTicks are parallel lists: entry i holds a beam and the
 * value of ticks at which it fires. The delayed action zeroes ticks and summons the first beam.
 * tick then summons the rest on multiples of interval and blasts each beam when ticks reaches its
 * fire tick.
 */
package net.zaldadex.entity.movesets.cursed_spirits.grade1.semigrade1;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;

import net.zaldadex.entity.custom.vfx.laser_effect.LaserBeamVFX;
import net.zaldadex.game.system.effect.ModEffects;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * A swarm of laser beams: after the delay, one beam every interval ticks (count in all) rises at a
 * random spot within SPREAD blocks of the target, each firing as LaserBeamSummonMoveset's do.
 */
public class SwarmBeamSummonMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private static final double SPREAD = 4.0;

    private final float range;
    private final int count;
    private final int interval;
    private final List<LaserBeamVFX> beams = new ArrayList<>();
    private final List<Integer> fireTicks = new ArrayList<>();
    private class_1309 target;
    private int ticks;

    public SwarmBeamSummonMoveset(int delayTicks, float range, int count, int interval) {
        super(delayTicks);
        this.range = range;
        this.count = count;
        this.interval = interval;
        stopCondition = entity -> entity.method_6059(ModEffects.STUN);
        // Caps the run at the delay, plus the time needed to summon every beam, plus 40 ticks of
        // slack.
        runFor(entity -> delayTicks + count * interval + 40);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        return target != null && entity.method_5707(target.method_19538()) <= range * range;
    }

    @Override
    protected void start(E entity) {
        ticks = 0;
        beams.clear();
        fireTicks.clear();
    }

    /**
     * Runs until every beam has risen and fired.
     */
    @Override
    protected boolean shouldKeepRunning(E entity) {
        // Before the delayed action no beam exists, so the first clause keeps the move alive.
        // Example: count 3, interval 10 and an anim delay of 20 give fire ticks 20, 30 and 40, and
        // the move ends once ticks reaches 40.
        return beams.size() < count || !fireTicks.isEmpty() && ticks < fireTicks.get(fireTicks.size() - 1);
    }

    @Override
    protected void doDelayedAction(E entity) {
        ticks = 0;
        summon(entity);
    }

    @Override
    protected void tick(E entity) {
        if (!hasDelayedActionHappened()) return;
        ticks++;
        // Math.max avoids a modulo by zero; an interval of 0 or less summons one beam per tick.
        if (beams.size() < count && ticks % Math.max(1, interval) == 0) summon(entity);
        for (int i = 0; i < fireTicks.size(); i++) {
            // get(i) is unboxed, so == compares values here, not Integer identities.
            if (fireTicks.get(i) == ticks) LaserBeamSummonMoveset.blast(entity, beams.get(i).method_19538());
        }
    }

    private void summon(E entity) {
        double angle = entity.method_6051().method_43058() * Math.PI * 2;
        // Angle and distance are both drawn uniformly, so spots fall more densely near the target
        // than at the edge of the SPREAD circle. The height stays at the target's own.
        double distance = entity.method_6051().method_43058() * SPREAD;
        class_243 pos = target.method_19538().method_1031(Math.cos(angle) * distance, 0, Math.sin(angle) * distance);
        LaserBeamVFX beam = LaserBeamSummonMoveset.summonBeam(entity, pos);
        beams.add(beam);
        fireTicks.add(ticks + beam.getAnimDelay());
    }
}
