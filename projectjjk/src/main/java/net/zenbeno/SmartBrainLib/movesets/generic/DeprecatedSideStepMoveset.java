/*
 * Runs a delayed sideways push that stays active as a running behaviour. start resets a counter
 * and turns strafing on for NPCEntity, doDelayedAction sets the velocity, tick counts only after
 * that action, and shouldKeepRunning decides when the run ends. stop turns strafing off again, so
 * the strafing flag spans the whole run, not just the push.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * A hop to a random side of the target, as strong as strength. An NPC counts as strafing until
 * it lands.
 */
public class DeprecatedSideStepMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    /**
     * Upper bound on counted ticks after the push, so the run ends even if method_24828 never
     * turns true.
     */
    private static final int MAX_AIR_TICKS = 40;

    private final float strength;
    private class_1309 target;
    private int airTicks;

    public DeprecatedSideStepMoveset(float strength, int delayTicks) {
        super(delayTicks);
        this.strength = strength;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        return target != null && entity.method_24828();
    }

    @Override
    protected void start(E entity) {
        // Reset on every start because the same instance is reused between runs.
        airTicks = 0;
        if (entity instanceof NPCEntity npc) npc.setStrafing(true);
    }

    /**
     * Runs until the hop lands.
     */
    @Override
    protected boolean shouldKeepRunning(E entity) {
        // While airTicks is 0 or 1 the run always continues, and the counter stays 0 through the
        // whole delay since tick counts only after the push. From 2 on, it continues while
        // method_24828 is false, up to 40.
        return airTicks < 2 || (airTicks < MAX_AIR_TICKS && !entity.method_24828());
    }

    @Override
    protected void tick(E entity) {
        if (hasDelayedActionHappened()) airTicks++;
    }

    @Override
    protected void stop(E entity) {
        // Runs on every stop, so a run cut off by MAX_AIR_TICKS also clears strafing.
        if (entity instanceof NPCEntity npc) npc.setStrafing(false);
    }

    @Override
    protected void doDelayedAction(E entity) {
        class_243 toTarget = target.method_19538().method_1020(entity.method_19538());
        // (-z, 0, x) is at right angles to the horizontal part of toTarget: for toTarget (3, 1, 4)
        // it gives (-4, 0, 3), whose dot product with (3, 0, 4) is -12 + 12 = 0. method_43056 on
        // the entity's random picks the sign, so either side may be chosen.
        class_243 side = new class_243(-toTarget.field_1350, 0, toTarget.field_1352).method_1029()
                .method_1021(entity.method_6051().method_43056() ? strength : -strength);
        // As in the back step, the vertical velocity is fixed at 0.3.
        entity.method_18800(side.field_1352, 0.3, side.field_1350);
        entity.field_6037 = true;
    }
}
