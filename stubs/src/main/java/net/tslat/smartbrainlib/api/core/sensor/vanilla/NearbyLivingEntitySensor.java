package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.tslat.smartbrainlib.api.core.sensor.PredicateSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Stand-in for SmartBrainLib's NearbyLivingEntitySensor: every scan, the living entities (alive,
 * not the entity itself, passing the predicate) in a box around the entity, nearest first, go into
 * the MOBS memory (field_18441). The box reaches 16 blocks each way by default.
 */
public class NearbyLivingEntitySensor<E extends class_1309> extends PredicateSensor<class_1309, E> {
    protected double radius = 16;

    public NearbyLivingEntitySensor() {
        super((target, entity) -> true);
    }

    @Override
    public List<class_4140<?>> memoriesUsed() {
        return List.of(class_4140.field_18441);
    }

    @Override
    protected void method_19101(class_3218 level, E entity) {
        class_238 box = entity.method_5829().method_1014(radius);
        class_243 pos = entity.method_19538();
        List<class_1309> found = level.method_8390(class_1309.class, box,
                target -> target != entity && target.method_5805() && predicate().test(target, entity));
        found.sort(Comparator.comparingDouble(target -> target.method_19538().method_1025(pos)));
        BrainUtils.setMemory(entity, class_4140.field_18441, found);
    }
}
