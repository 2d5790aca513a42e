package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Stand-in for SmartBrainLib's TargetOrRetaliate: picks an attack target. The entity that last hurt
 * it (HURT_BY_ENTITY) comes first; otherwise the nearest entity of the MOBS memory that it may
 * attack. A target must be alive, allowed by the entity's canTarget, and not a creative or
 * spectator player. One-shot: it sets ATTACK_TARGET.
 */
public class TargetOrRetaliate<E extends class_1309> extends ExtendedBehaviour<E> {
    protected class_1309 toTarget = null;

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        toTarget = null;
        class_1309 attacker = BrainUtils.getMemory(entity, class_4140.field_18452);
        if (attacker != null && canAttack(entity, attacker)) {
            toTarget = attacker;
            return true;
        }
        List<class_1309> nearby = BrainUtils.getMemory(entity, class_4140.field_18441);
        if (nearby != null) {
            for (class_1309 candidate : nearby) {
                if (canAttack(entity, candidate)) {
                    toTarget = candidate;
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean canAttack(E entity, class_1309 target) {
        if (target == entity || !target.method_5805() || target.method_37908() != entity.method_37908()) {
            return false;
        }
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) {
            return false;
        }
        return entity.method_18395(target);
    }

    @Override
    protected void start(E entity) {
        BrainUtils.setTargetOfEntity(entity, toTarget);
        toTarget = null;
    }
}
