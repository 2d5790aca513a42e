package net.tslat.smartbrainlib.api.core.behaviour.custom.look;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_243;
import net.minecraft.class_4115;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Stand-in for SmartBrainLib's LookAtTarget: turns the entity's head (and, when it is not walking,
 * its body) toward its LOOK_TARGET memory for 45 to 89 ticks, while the target can be seen; the
 * memory is forgotten when it stops.
 */
public class LookAtTarget<E extends class_1314> extends ExtendedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = List.of(
            Pair.of(class_4140.field_18446, class_4141.field_18456));

    public LookAtTarget() {
        runFor(entity -> 45 + entity.method_6051().method_43048(45));
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        class_4115 target = BrainUtils.getMemory(entity, class_4140.field_18446);
        return target != null && target.method_18990(entity);
    }

    @Override
    protected void start(E entity) {
        lookAtMemory(entity);
    }

    @Override
    protected void tick(E entity) {
        lookAtMemory(entity);
    }

    @Override
    protected void stop(E entity) {
        BrainUtils.clearMemory(entity, class_4140.field_18446);
    }

    private void lookAtMemory(E entity) {
        class_4115 target = BrainUtils.getMemory(entity, class_4140.field_18446);
        if (target != null) {
            boolean walking = BrainUtils.hasMemory(entity, class_4140.field_18445);
            // This stub sets the rotation at once, while SmartBrainLib's LookAtTarget passes the
            // target's position to the mob's look control, which turns the mob over several ticks.
            lookAt(entity, target.method_18991(), !walking);
        }
    }

    /**
     * Turns an entity's head (yaw and pitch) toward a position, and its yaw and body too when
     * turnBody is set.
     */
    public static void lookAt(class_1309 entity, class_243 pos, boolean turnBody) {
        class_243 eyes = entity.method_33571();
        double dx = pos.field_1352 - eyes.field_1352;
        double dy = pos.field_1351 - eyes.field_1351;
        double dz = pos.field_1350 - eyes.field_1350;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (horizontal < 1.0E-6 && Math.abs(dy) < 1.0E-6) {
            return;
        }
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, horizontal));
        entity.method_5847(yaw);
        entity.method_36457(pitch);
        if (turnBody) {
            entity.method_36456(yaw);
            entity.method_5636(yaw);
        }
    }

    /** Turns an entity (yaw, head and body) to face another entity. */
    public static void faceEntity(class_1309 entity, class_1297 target) {
        lookAt(entity, target.method_33571(), true);
    }
}
