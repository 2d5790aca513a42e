package net.tslat.smartbrainlib.api.core.behaviour.custom.attack;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_4102;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Stand-in for SmartBrainLib's AnimatableMeleeAttack: when the attack target is alive and within
 * melee reach and the attack is not cooling down, the mob faces it, swings (so its attack animation
 * can play) and marks the attack as cooling down for the attack interval (20 ticks by default);
 * after the delay it attacks the target (tryAttack) if the target is still alive and in reach.
 * Reach: the squared distance between the two positions is at most (2 x the mob's width)^2 plus
 * the target's width.
 */
public class AnimatableMeleeAttack<E extends class_1314> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = List.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456),
            Pair.of(class_4140.field_22475, class_4141.field_18457));

    protected Function<E, Integer> attackIntervalSupplier = entity -> 20;
    protected class_1309 target = null;

    public AnimatableMeleeAttack(int delayTicks) {
        super(delayTicks);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        // This stub has no line-of-sight check, while SmartBrainLib's version also needs the mob
        // to see the target, both to start and to land the hit.
        return target != null && target.method_5805() && isWithinMeleeAttackRange(entity, target);
    }

    @Override
    protected void start(E entity) {
        LookAtTarget.faceEntity(entity, target);
        BrainUtils.setMemory(entity, class_4140.field_18446, new class_4102(target, true));
        entity.method_6104(class_1268.field_5808);
        // This stub starts the attack cooldown at the swing, while SmartBrainLib sets it in the
        // delayed action, when the hit happens.
        BrainUtils.setAttackCooldown(entity, Math.max(1, attackIntervalSupplier.apply(entity)));
    }

    @Override
    protected void doDelayedAction(E entity) {
        if (target != null && target.method_5805() && isWithinMeleeAttackRange(entity, target)) {
            entity.method_6121(target);
        }
    }

    @Override
    protected void stop(E entity) {
        target = null;
    }

    /** Whether the target is within the mob's melee reach. */
    public static boolean isWithinMeleeAttackRange(class_1309 entity, class_1309 target) {
        double reach = width(entity) * 2.0;
        double maxSquared = reach * reach + width(target);
        return entity.method_19538().method_1025(target.method_19538()) <= maxSquared;
    }

    private static double width(class_1309 entity) {
        class_238 box = entity.method_5829();
        return box.field_1320 - box.field_1323;
    }
}
