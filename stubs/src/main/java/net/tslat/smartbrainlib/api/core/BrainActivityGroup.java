package net.tslat.smartbrainlib.api.core;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_4097;
import net.minecraft.class_4140;
import net.minecraft.class_4168;

/**
 * Stand-in for SmartBrainLib's BrainActivityGroup: the behaviours of one activity (core, idle,
 * fight, ...) and the memories wiped when the activity ends; the priority is accepted and dropped.
 */
public class BrainActivityGroup<T extends class_1309> {
    private final class_4168 activity;
    private final List<class_4097<? super T>> behaviours = new ObjectArrayList<>();
    private final List<class_4140<?>> wipedMemoriesOnFinish = new ObjectArrayList<>();

    public BrainActivityGroup(class_4168 activity) {
        this.activity = activity;
    }

    /**
     * Returns this with the value unused, unlike SmartBrainLib, which keeps the start priority for
     * the group's behaviours.
     */
    public BrainActivityGroup<T> priority(int priorityStart) {
        return this;
    }

    @SafeVarargs
    public final BrainActivityGroup<T> behaviours(class_4097<? super T>... behaviours) {
        this.behaviours.addAll(List.of(behaviours));
        return this;
    }

    public BrainActivityGroup<T> wipeMemoriesWhenFinished(class_4140<?>... memories) {
        this.wipedMemoriesOnFinish.addAll(List.of(memories));
        return this;
    }

    public class_4168 getActivity() {
        return activity;
    }

    public List<class_4097<? super T>> getBehaviours() {
        return behaviours;
    }

    public List<class_4140<?>> getWipedMemoriesOnFinish() {
        return wipedMemoriesOnFinish;
    }

    public static <T extends class_1309> BrainActivityGroup<T> empty() {
        return new BrainActivityGroup<>(class_4168.field_18595);
    }

    /** Behaviours that run whatever the current activity is. */
    @SafeVarargs
    public static <T extends class_1309> BrainActivityGroup<T> coreTasks(class_4097<? super T>... behaviours) {
        return new BrainActivityGroup<T>(class_4168.field_18594).priority(0).behaviours(behaviours);
    }

    /** Behaviours that run while the entity has no attack target. */
    @SafeVarargs
    public static <T extends class_1309> BrainActivityGroup<T> idleTasks(class_4097<? super T>... behaviours) {
        return new BrainActivityGroup<T>(class_4168.field_18595).priority(10).behaviours(behaviours);
    }

    /** Behaviours that run while the entity has an attack target; the target is wiped when it ends. */
    @SafeVarargs
    public static <T extends class_1309> BrainActivityGroup<T> fightTasks(class_4097<? super T>... behaviours) {
        // SmartBrainLib's fightTasks also makes a present attack target a start condition of the
        // group; here SmartBrain checks that target when it picks the activity.
        return new BrainActivityGroup<T>(class_4168.field_22396).priority(10).behaviours(behaviours)
                .wipeMemoriesWhenFinished(class_4140.field_22355);
    }
}
