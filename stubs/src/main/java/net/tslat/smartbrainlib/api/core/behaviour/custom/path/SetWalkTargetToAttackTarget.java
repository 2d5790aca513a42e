package net.tslat.smartbrainlib.api.core.behaviour.custom.path;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_4102;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4142;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Stand-in for SmartBrainLib's SetWalkTargetToAttackTarget: sets WALK_TARGET to follow the attack
 * target (speed modifier 1, close enough at 1 block). One-shot, so it follows the target as it
 * moves each time it runs again.
 */
public class SetWalkTargetToAttackTarget<E extends class_1314> extends ExtendedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = List.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456));

    protected float speedModifier = 1.0f;
    protected int closeEnoughDist = 1;

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected void start(E entity) {
        class_1309 target = BrainUtils.getTargetOfEntity(entity);
        if (target != null) {
            BrainUtils.setMemory(entity, class_4140.field_18445, new class_4142(new class_4102(target, false), speedModifier, closeEnoughDist));
        }
    }
}
