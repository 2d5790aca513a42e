package net.tslat.smartbrainlib.api.core.behaviour.custom.path;

import net.minecraft.class_1314;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4142;
import net.minecraft.class_5819;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Stand-in for SmartBrainLib's SetRandomWalkTarget: when the mob has no WALK_TARGET, sets one at a
 * random spot up to 10 blocks away on each horizontal axis, at the mob's height. One-shot.
 */
public class SetRandomWalkTarget<E extends class_1314> extends ExtendedBehaviour<E> {
    protected double radius = 10;
    protected float speedModifier = 1.0f;

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return !BrainUtils.hasMemory(entity, class_4140.field_18445);
    }

    @Override
    protected void start(E entity) {
        class_5819 random = entity.method_6051();
        double dx = (random.method_43058() * 2 - 1) * radius;
        double dz = (random.method_43058() * 2 - 1) * radius;
        // The point is kept at the mob's height with no check that it is walkable or reachable.
        // SmartBrainLib's version asks the game's random-position helpers for a walkable spot.
        class_243 to = entity.method_19538().method_1031(dx, 0, dz);
        BrainUtils.setMemory(entity, class_4140.field_18445, new class_4142(to, speedModifier, 0));
    }
}
