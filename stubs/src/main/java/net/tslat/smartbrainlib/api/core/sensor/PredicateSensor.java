package net.tslat.smartbrainlib.api.core.sensor;

import java.util.function.BiPredicate;

import net.minecraft.class_1309;

/** Stand-in for SmartBrainLib's PredicateSensor: a sensor that keeps only what passes its predicate. */
public abstract class PredicateSensor<P, E extends class_1309> extends ExtendedSensor<E> {
    private BiPredicate<P, E> predicate;

    public PredicateSensor(BiPredicate<P, E> defaultPredicate) {
        this.predicate = defaultPredicate;
    }

    /** Replaces the predicate: (found object, sensing entity) -> keep. */
    public PredicateSensor<P, E> setPredicate(BiPredicate<P, E> predicate) {
        this.predicate = predicate;
        return this;
    }

    protected BiPredicate<P, E> predicate() {
        return predicate;
    }
}
