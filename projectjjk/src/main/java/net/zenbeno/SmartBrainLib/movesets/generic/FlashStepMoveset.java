/*
 * Relocates the attacker after its delay. method_18919 caches a target that must pass method_5805,
 * and doDelayedAction computes a point BEHIND blocks opposite the target's look direction. It
 * checks that one block, then moves the attacker there with a spark and a sound.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Flash Step for mobs, after the Flash Step technique: the attacker appears BEHIND blocks behind
 * its target, facing the target's back, when that spot is free.
 */
public class FlashStepMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private static final double BEHIND = 3.0;

    private class_1309 target;

    public FlashStepMoveset(int delayTicks) {
        super(delayTicks);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        // Unlike the back and side steps, there is no method_24828 check on the attacker.
        return target != null && target.method_5805();
    }

    @Override
    protected void doDelayedAction(E entity) {
        class_243 look = target.method_5720();
        // The look vector's vertical part is dropped before method_1029 and method_1021(BEHIND),
        // so the target's pitch does not raise or sink the point; the result is subtracted from
        // the target's position.
        class_243 behind = target.method_19538().method_1020(new class_243(look.field_1352, 0, look.field_1350).method_1029().method_1021(BEHIND));
        // Only the single block at behind is tested with method_26215; if it fails, the method
        // returns before any particle, move or sound.
        if (!entity.method_37908().method_8320(class_2338.method_49638(behind)).method_26215()) return;
        // The cast throws ClassCastException if the entity's world is not a class_3218.
        class_3218 world = (class_3218) entity.method_37908();
        // Sparks at the old position, since it runs before method_20620.
        ParticleUtils.spawnSparkVFX(world, entity.method_19538(), 0, 0, 0xFFFFFF, new class_243(2, 2, 2));
        entity.method_20620(behind.field_1352, behind.field_1351, behind.field_1350);
        // Both rotation setters take the target's method_43078 value, so the attacker turns the
        // way the target faces.
        entity.method_36456(target.method_43078());
        entity.method_5847(target.method_43078());
        // Played after the move, so method_24515 gives the new position.
        world.method_8396(null, entity.method_24515(), class_3417.field_14970, entity.method_5634(), 1f, 2f);
    }
}
