package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4099;
import net.minecraft.class_4140;
import net.minecraft.class_5819;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Stand-in for SmartBrainLib's SetRandomLookTarget: when there is no LOOK_TARGET, sets one 2
 * blocks from the entity's eyes in a random direction (any yaw, up to 30 degrees up or down).
 * One-shot.
 */
public class SetRandomLookTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return !BrainUtils.hasMemory(entity, class_4140.field_18446);
    }

    @Override
    protected void start(E entity) {
        class_5819 random = entity.method_6051();
        double yaw = random.method_43058() * Math.PI * 2;
        double pitch = Math.toRadians((random.method_43058() * 2 - 1) * 30);
        class_243 direction = new class_243(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        class_243 pos = entity.method_33571().method_1019(direction.method_1021(2));
        BrainUtils.setMemory(entity, class_4140.field_18446, new class_4099(pos));
    }
}
