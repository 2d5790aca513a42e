/*
 * Hands SmartBrainLib a delayed velocity push: method_18919 looks up the target and caches it in a
 * field, and after delayTicks doDelayedAction reads that field to set the entity's velocity away
 * from it. Because the target is cached, the two calls must run on the same instance in that
 * order.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * A hop straight away from the target, as strong as strength.
 */
public class BackStepMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    /**
     * Static and shared by every instance; getMemoryRequirements returns this same list each time.
     */
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private final float strength;
    private class_1309 target;

    public BackStepMoveset(float strength, int delayTicks) {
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
        // Rejects a missing target and also any entity for which method_24828 is false.
        return target != null && entity.method_24828();
    }

    @Override
    protected void doDelayedAction(E entity) {
        class_243 away = entity.method_19538().method_1020(target.method_19538());
        // The vertical part is zeroed before method_1029 and method_1021(strength), so a height
        // gap does not tilt the push; a difference of (3, 2, 4) becomes (3, 0, 4) first.
        away = new class_243(away.field_1352, 0, away.field_1350).method_1029().method_1021(strength);
        // The vertical velocity is always 0.3; strength only scales the horizontal part.
        entity.method_18800(away.field_1352, 0.3, away.field_1350);
        entity.field_6037 = true;
    }
}
