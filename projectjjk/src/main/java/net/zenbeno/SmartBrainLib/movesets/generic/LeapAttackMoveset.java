/*
 * Performs a lunge with no delay. method_18919 accepts a target beyond minDistance, start sets the
 * velocity at once, tick counts ticks, and shouldKeepRunning ends the run. The hit is decided in
 * stop, from wherever the attacker is at that moment.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Leaps at a target that is farther than minDistance: a jump toward it with the given strength.
 * Landing within REACH of it hits it for the attacker's attack damage.
 */
public class LeapAttackMoveset<E extends class_1309> extends ExtendedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private static final double REACH = 3.0;
    private static final int MAX_AIR_TICKS = 40;

    private final float strength;
    private final double minDistance;
    private class_1309 target;
    private int ticks;

    public LeapAttackMoveset(float strength, double minDistance) {
        this.strength = strength;
        this.minDistance = minDistance;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        // Strictly farther than minDistance, compared squared: a minDistance of 5 means
        // method_5707 must exceed 25.
        return target != null && entity.method_24828() && entity.method_5707(target.method_19538()) > minDistance * minDistance;
    }

    @Override
    protected void start(E entity) {
        // Reset on every start since the instance is reused.
        ticks = 0;
        class_243 toTarget = target.method_19538().method_1020(entity.method_19538());
        class_243 flat = new class_243(toTarget.field_1352, 0, toTarget.field_1350).method_1029();
        // Horizontal speed is 0.4 * strength along the flattened direction and vertical speed is
        // 0.4 + 0.1 * strength; strength 2 gives 0.8 and 0.6.
        entity.method_18800(flat.field_1352 * strength * 0.4, 0.4 + strength * 0.1, flat.field_1350 * strength * 0.4);
        entity.field_6037 = true;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        // The first two ticks always continue, so a method_24828 that is still true right after
        // the push does not end the run at once. After that, the run lasts until method_24828 is
        // true or 40 ticks pass.
        return ticks < MAX_AIR_TICKS && (ticks < 2 || !entity.method_24828());
    }

    @Override
    protected void tick(E entity) {
        ticks++;
    }

    @Override
    protected void stop(E entity) {
        // Reached however the run ends, including the 40 tick cap; the hit lands only if the
        // target passes method_5805 and is within REACH, squared to 9.
        if (target.method_5805() && entity.method_5707(target.method_19538()) <= REACH * REACH) {
            entity.method_23667(class_1268.field_5808, true);
            // Plain field_23721 attribute damage, not multiplied.
            target.method_5643(entity.method_48923().method_48812(entity), (float) entity.method_26825(class_5134.field_23721));
        }
    }
}
