package net.tslat.smartbrainlib.api.core.behaviour.custom.look;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_4102;
import net.minecraft.class_4115;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Stand-in for SmartBrainLib's LookAtAttackTarget: sets the LOOK_TARGET memory to the living
 * attack target (at eye height) when it is not already looking at it. One-shot.
 */
public class LookAtAttackTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = List.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456));

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(net.minecraft.class_3218 level, E entity) {
        class_1309 target = BrainUtils.getTargetOfEntity(entity);
        if (target == null || !target.method_5805()) {
            return false;
        }
        class_4115 look = BrainUtils.getMemory(entity, class_4140.field_18446);
        return !(look instanceof class_4102 entityLook && entityLook.method_35066() == target);
    }

    @Override
    protected void start(E entity) {
        BrainUtils.setMemory(entity, class_4140.field_18446, new class_4102(BrainUtils.getTargetOfEntity(entity), true));
    }
}
