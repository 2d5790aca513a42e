package net.tslat.smartbrainlib.api.core;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.minecraft.class_4097;
import net.minecraft.class_4140;
import net.minecraft.class_4168;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

/**
 * Stand-in for SmartBrainLib's SmartBrain: a brain that runs. Each tick: memories count down, the
 * sensors sense, the activity is chosen (fight while there is an attack target and fight tasks
 * exist, idle otherwise; leaving an activity stops its running behaviours and wipes its memories),
 * the stopped behaviours of the core activity and of the current activity try to start (core first,
 * then in list order), and the running ones tick or stop. The game time the behaviours see is the
 * world's time.
 */
public class SmartBrain<E extends class_1309 & SmartBrainOwner<E>> extends class_4095<E> {
    private final List<ExtendedSensor<E>> sensors = new ObjectArrayList<>();
    private final Map<class_4168, BrainActivityGroup<E>> activities = new LinkedHashMap<>();
    private class_4168 activeActivity = class_4168.field_18595;

    @SuppressWarnings("unchecked")
    public SmartBrain(List<? extends ExtendedSensor<? extends E>> sensors, List<? extends BrainActivityGroup<? extends E>> taskList) {
        for (ExtendedSensor<? extends E> sensor : sensors) {
            this.sensors.add((ExtendedSensor<E>) sensor);
            // Only the sensors' memories are registered here; SmartBrainLib's brain also holds the
            // memories its behaviours use.
            for (class_4140<?> memory : sensor.memoriesUsed()) {
                if (!method_18896(memory)) {
                    registerMemory(memory);
                }
            }
        }
        for (BrainActivityGroup<? extends E> group : taskList) {
            BrainActivityGroup<E> typed = (BrainActivityGroup<E>) group;
            BrainActivityGroup<E> existing = activities.get(typed.getActivity());
            if (existing == null) {
                activities.put(typed.getActivity(), typed);
            } else {
                existing.getBehaviours().addAll(typed.getBehaviours());
            }
        }
    }

    /** Registers a memory type with no value. */
    private <U> void registerMemory(class_4140<U> memory) {
        method_18878(memory, null);
    }

    @Override
    public void method_19542(class_3218 level, E entity) {
        long time = level.method_8510();
        method_27075();
        for (ExtendedSensor<E> sensor : sensors) {
            sensor.method_19100(level, entity);
        }
        updateActivity(level, entity, time);
        startBehaviours(level, entity, time);
        tickBehaviours(level, entity, time);
    }

    /** Fight while there is an attack target and fight tasks exist; idle otherwise. */
    protected class_4168 chooseActivity() {
        // Only fight and idle are ever picked here, so groups for other activities never become
        // active; SmartBrainLib picks the first valid activity from the owner's activity priority
        // list.
        BrainActivityGroup<E> fight = activities.get(class_4168.field_22396);
        if (fight != null && !fight.getBehaviours().isEmpty() && method_18904(class_4140.field_22355).isPresent()) {
            return class_4168.field_22396;
        }
        return class_4168.field_18595;
    }

    private void updateActivity(class_3218 level, E entity, long time) {
        class_4168 next = chooseActivity();
        if (next == activeActivity) {
            return;
        }
        BrainActivityGroup<E> leaving = activities.get(activeActivity);
        if (leaving != null) {
            for (class_4097<? super E> behaviour : leaving.getBehaviours()) {
                if (behaviour.method_18921() == class_4097.class_4098.field_18338) {
                    behaviour.method_18925(level, entity, time);
                }
            }
            for (class_4140<?> memory : leaving.getWipedMemoriesOnFinish()) {
                method_18875(memory);
            }
        }
        activeActivity = next;
    }

    /** The behaviours that may run now: core's, then the active activity's. */
    private List<class_4097<? super E>> currentBehaviours() {
        List<class_4097<? super E>> list = new ObjectArrayList<>();
        BrainActivityGroup<E> core = activities.get(class_4168.field_18594);
        if (core != null) {
            list.addAll(core.getBehaviours());
        }
        BrainActivityGroup<E> active = activities.get(activeActivity);
        if (active != null && activeActivity != class_4168.field_18594) {
            list.addAll(active.getBehaviours());
        }
        return list;
    }

    private void startBehaviours(class_3218 level, E entity, long time) {
        // SmartBrainLib instead starts behaviours in the order of their priorities.
        for (class_4097<? super E> behaviour : currentBehaviours()) {
            if (behaviour.method_18921() == class_4097.class_4098.field_18337) {
                behaviour.method_18922(level, entity, time);
            }
        }
    }

    private void tickBehaviours(class_3218 level, E entity, long time) {
        for (class_4097<? super E> behaviour : method_27074()) {
            behaviour.method_18923(level, entity, time);
        }
    }

    @Override
    public List<class_4097<? super E>> method_27074() {
        List<class_4097<? super E>> running = new ObjectArrayList<>();
        for (BrainActivityGroup<E> group : activities.values()) {
            for (class_4097<? super E> behaviour : group.getBehaviours()) {
                if (behaviour.method_18921() == class_4097.class_4098.field_18338) {
                    running.add(behaviour);
                }
            }
        }
        return running;
    }
}
