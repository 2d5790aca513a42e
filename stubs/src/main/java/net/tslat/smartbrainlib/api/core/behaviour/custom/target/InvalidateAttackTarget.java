package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Stand-in for SmartBrainLib's InvalidateAttackTarget: forgets the attack target when it is no
 * longer valid: dead or removed, in another world, a creative or spectator player, more than 32
 * blocks away, or one the entity may not target (canTarget). One-shot.
 */
public class InvalidateAttackTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = List.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456));

    protected double maxDistance = 32;

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        class_1309 target = BrainUtils.getTargetOfEntity(entity);
        return target != null && isInvalid(entity, target);
    }

    protected boolean isInvalid(E entity, class_1309 target) {
        if (!target.method_5805() || target.method_37908() != entity.method_37908()) {
            return true;
        }
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) {
            return true;
        }
        if (target.method_19538().method_1025(entity.method_19538()) > maxDistance * maxDistance) {
            return true;
        }
        return !entity.method_18395(target);
    }

    @Override
    protected void start(E entity) {
        BrainUtils.clearMemory(entity, class_4140.field_22355);
    }
}
