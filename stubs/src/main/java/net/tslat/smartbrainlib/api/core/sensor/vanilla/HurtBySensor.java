package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Stand-in for SmartBrainLib's HurtBySensor: every tick, the entity's recent damage source goes
 * into HURT_BY (field_18451) and its living attacker into HURT_BY_ENTITY (field_18452); each is
 * forgotten once the entity no longer has it (or the attacker is dead).
 */
public class HurtBySensor<E extends class_1309> extends ExtendedSensor<E> {
    public HurtBySensor() {
        setScanRate(entity -> 1);
    }

    @Override
    public List<class_4140<?>> memoriesUsed() {
        return List.of(class_4140.field_18451, class_4140.field_18452);
    }

    @Override
    protected void method_19101(class_3218 level, E entity) {
        class_1282 source = entity.method_6081();
        if (source == null) {
            BrainUtils.clearMemory(entity, class_4140.field_18451);
        } else {
            BrainUtils.setMemory(entity, class_4140.field_18451, source);
        }
        class_1309 attacker = entity.method_6065();
        if (attacker == null || !attacker.method_5805()) {
            BrainUtils.clearMemory(entity, class_4140.field_18452);
        } else {
            BrainUtils.setMemory(entity, class_4140.field_18452, attacker);
        }
    }
}
