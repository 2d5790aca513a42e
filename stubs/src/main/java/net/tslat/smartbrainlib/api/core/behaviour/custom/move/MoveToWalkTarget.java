package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.class_1314;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4142;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Stand-in for SmartBrainLib's MoveToWalkTarget: walks the mob straight toward its WALK_TARGET
 * memory. Each tick it hands the target's current position and speed to the mob's own walking
 * (class_1314.setWalkTarget: movement speed x the walk target's speed, facing where it walks).
 * Once within the target's completion range (at least half a block), or when the target is an
 * entity that is no longer alive, the memory is forgotten and the mob stops.
 */
public class MoveToWalkTarget<E extends class_1314> extends ExtendedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = List.of(
            Pair.of(class_4140.field_18445, class_4141.field_18456));

    public MoveToWalkTarget() {
        noTimeout();
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        class_4142 target = BrainUtils.getMemory(entity, class_4140.field_18445);
        if (target == null) {
            return false;
        }
        if (hasReached(entity, target)) {
            BrainUtils.clearMemory(entity, class_4140.field_18445);
            return false;
        }
        return true;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        class_4142 target = BrainUtils.getMemory(entity, class_4140.field_18445);
        if (target != null && !target.method_19094().method_18990(entity)) {
            BrainUtils.clearMemory(entity, class_4140.field_18445);
            return false;
        }
        return target != null && !hasReached(entity, target);
    }

    @Override
    protected void start(E entity) {
        walk(entity);
    }

    @Override
    protected void tick(E entity) {
        walk(entity);
    }

    @Override
    protected void stop(E entity) {
        class_4142 target = BrainUtils.getMemory(entity, class_4140.field_18445);
        if (target != null && hasReached(entity, target)) {
            BrainUtils.clearMemory(entity, class_4140.field_18445);
        }
        entity.clearWalkTarget();
        class_243 velocity = entity.method_18798();
        entity.method_18799(new class_243(0, velocity.field_1351, 0));
    }

    /** Horizontal distance to the target within its completion range (at least 0.5). */
    protected boolean hasReached(E entity, class_4142 target) {
        class_243 to = target.method_19094().method_18991();
        class_243 pos = entity.method_19538();
        double dx = to.field_1352 - pos.field_1352;
        double dz = to.field_1350 - pos.field_1350;
        double range = Math.max(0.5, target.method_19096());
        return dx * dx + dz * dz <= range * range;
    }

    protected void walk(E entity) {
        class_4142 target = BrainUtils.getMemory(entity, class_4140.field_18445);
        if (target != null) {
            // Walks in a straight line with no path finding. SmartBrainLib's MoveToWalkTarget
            // follows a path built by the mob's navigation instead, so this stub can walk into
            // walls or off ledges where that one would route around them.
            entity.setWalkTarget(target.method_19094().method_18991(), target.method_19095());
        }
    }
}
