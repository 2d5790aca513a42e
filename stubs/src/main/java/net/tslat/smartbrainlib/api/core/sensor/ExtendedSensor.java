package net.tslat.smartbrainlib.api.core.sensor;

import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4148;

/**
 * Stand-in for SmartBrainLib's ExtendedSensor: a sensor with a settable scan rate (ticks between
 * scans, 20 by default). It scans on its first tick.
 */
public abstract class ExtendedSensor<E extends class_1309> extends class_4148<E> {
    protected Function<E, Integer> scanRate = entity -> 20;
    protected int ticksUntilScan = 0;

    public ExtendedSensor() {
        super(20);
    }

    public ExtendedSensor<E> setScanRate(Function<E, Integer> scanRate) {
        this.scanRate = scanRate;
        return this;
    }

    /** The memories this sensor writes. */
    public abstract List<class_4140<?>> memoriesUsed();

    @Override
    public void method_19100(class_3218 level, E entity) {
        if (--ticksUntilScan <= 0) {
            ticksUntilScan = Math.max(1, scanRate.apply(entity));
            method_19101(level, entity);
        }
    }
}
