package net.minecraft;

import java.util.Map;

/**
 * Stand-in for Minecraft's MultiTickTask (yarn name), enough for the mod's code to run: a brain
 * task that starts when its memory states hold and shouldRun agrees, then ticks until it runs out
 * of time or shouldKeepRunning says no, and stops.
 */
public abstract class class_4097<E extends class_1309> {
    /** Stand-in for MultiTickTask.Status. */
    public enum class_4098 {
        /** STOPPED */
        field_18337,
        /** RUNNING */
        field_18338;
    }

    /** The required memory states. */
    protected final Map<class_4140<?>, class_4141> field_19291;
    private class_4098 field_18333 = class_4098.field_18337;
    private long field_18334;
    private final int field_18335;
    private final int field_18336;

    public class_4097(Map<class_4140<?>, class_4141> requiredMemoryState) {
        this(requiredMemoryState, 60);
    }

    public class_4097(Map<class_4140<?>, class_4141> requiredMemoryState, int runTime) {
        this(requiredMemoryState, runTime, runTime);
    }

    public class_4097(Map<class_4140<?>, class_4141> requiredMemoryState, int minRunTime, int maxRunTime) {
        this.field_19291 = requiredMemoryState;
        this.field_18335 = minRunTime;
        this.field_18336 = maxRunTime;
    }

    /** getStatus */
    public class_4098 method_18921() {
        return field_18333;
    }

    /** Sets the status (used by subclasses that start themselves). */
    protected void setStatus(class_4098 status) {
        this.field_18333 = status;
    }

    /** tryStarting */
    public boolean method_18922(class_3218 world, E entity, long time) {
        if (!method_19546(entity) || !method_18919(world, entity)) {
            return false;
        }
        field_18333 = class_4098.field_18338;
        int span = field_18336 - field_18335;
        // The extra run time is drawn from the entity's random here; the game draws it from the
        // world's random.
        field_18334 = time + field_18335 + (span > 0 ? entity.method_6051().method_43048(span + 1) : 0);
        method_18920(world, entity, time);
        return true;
    }

    /** tick: keeps running, or stops when out of time or told to. */
    public void method_18923(class_3218 world, E entity, long time) {
        if (!method_18915(time) && method_18927(world, entity, time)) {
            method_18924(world, entity, time);
        } else {
            method_18925(world, entity, time);
        }
    }

    /** stop */
    public void method_18925(class_3218 world, E entity, long time) {
        field_18333 = class_4098.field_18337;
        method_18926(world, entity, time);
    }

    /** shouldRun */
    protected boolean method_18919(class_3218 world, E entity) {
        return true;
    }

    /** run: called once when the task starts. */
    protected void method_18920(class_3218 world, E entity, long time) {
    }

    /** keepRunning: called each tick while running. */
    protected void method_18924(class_3218 world, E entity, long time) {
    }

    /** finishRunning: called once when the task stops. */
    protected void method_18926(class_3218 world, E entity, long time) {
    }

    /** shouldKeepRunning */
    protected boolean method_18927(class_3218 world, E entity, long time) {
        return false;
    }

    /** isTimeLimitExceeded */
    protected boolean method_18915(long time) {
        return time > field_18334;
    }

    /** hasRequiredMemoryState */
    public boolean method_19546(E entity) {
        class_4095<?> brain = entity.method_18868();
        for (Map.Entry<class_4140<?>, class_4141> entry : field_19291.entrySet()) {
            if (!brain.method_18876(entry.getKey(), entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** getName */
    public String method_46910() {
        return getClass().getSimpleName();
    }

    @Override
    public String toString() {
        return method_46910();
    }
}
