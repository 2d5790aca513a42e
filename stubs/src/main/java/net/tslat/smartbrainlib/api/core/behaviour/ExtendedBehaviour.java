package net.tslat.smartbrainlib.api.core.behaviour;

import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.minecraft.class_4097;
import net.minecraft.class_4140;
import net.minecraft.class_4141;

/**
 * Stand-in for SmartBrainLib's ExtendedBehaviour: a brain task with chainable start conditions,
 * start and stop callbacks, a run time and a cooldown.
 * <p>
 * Life of a behaviour, once per brain tick: it starts when it is off cooldown, its memory
 * requirements hold, {@link #startCondition} passes and {@code method_18919} (the extra start
 * check) agrees; then the start callback and {@link #start(class_1309)} run. Each tick after that
 * it keeps running while it is within its run time, its stop condition does not hold and
 * {@link #shouldKeepRunning(class_1309)} says so ({@link #tick(class_1309)}); otherwise it stops:
 * {@link #stop(class_1309)}, the stop callback, and the cooldown begins. The default run time is
 * 60 ticks, the default cooldown 0, and by default a behaviour stops on the tick it started
 * (one-shot) unless shouldKeepRunning is overridden.
 */
public abstract class ExtendedBehaviour<E extends class_1309> extends class_4097<E> {
    protected Predicate<E> startCondition = entity -> true;
    protected Predicate<E> stopCondition = entity -> false;
    protected Consumer<E> taskStartCallback = entity -> {};
    protected Consumer<E> taskStopCallback = entity -> {};
    protected Function<E, Integer> runtimeProvider = entity -> 60;
    protected Function<E, Integer> cooldownProvider = entity -> 0;
    protected long cooldownFinishedAt = 0;
    protected long runningEndTime = 0;
    protected boolean timeout = true;

    public ExtendedBehaviour() {
        super(new HashMap<>());
    }

    /** An extra condition for starting, checked each time the behaviour could start. */
    public ExtendedBehaviour<E> startCondition(Predicate<E> predicate) {
        this.startCondition = predicate;
        return this;
    }

    /** Runs when the behaviour starts, before {@link #start(class_1309)}. */
    public ExtendedBehaviour<E> whenStarting(Consumer<E> callback) {
        this.taskStartCallback = callback;
        return this;
    }

    /** Runs when the behaviour stops, after {@link #stop(class_1309)}. */
    public ExtendedBehaviour<E> whenStopping(Consumer<E> callback) {
        this.taskStopCallback = callback;
        return this;
    }

    /** How many ticks the behaviour may run, asked each time it starts. */
    public ExtendedBehaviour<E> runFor(Function<E, Integer> timeProvider) {
        this.runtimeProvider = timeProvider;
        this.timeout = true;
        return this;
    }

    /** How many ticks the behaviour waits after stopping before it may start again. */
    public ExtendedBehaviour<E> cooldownFor(Function<E, Integer> timeProvider) {
        this.cooldownProvider = timeProvider;
        return this;
    }

    /** The behaviour runs until shouldKeepRunning or its stop condition ends it. */
    public ExtendedBehaviour<E> noTimeout() {
        this.timeout = false;
        return this;
    }

    /** The memory states this behaviour needs to start, checked before the other conditions. */
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return List.of();
    }

    public boolean isOnCooldown(long gameTime) {
        return cooldownFinishedAt > gameTime;
    }

    public boolean isRunning() {
        return method_18921() == class_4098.field_18338;
    }

    @Override
    public boolean method_18922(class_3218 level, E entity, long gameTime) {
        if (!doStartCheck(level, entity, gameTime)) {
            return false;
        }
        setStatus(class_4098.field_18338);
        runningEndTime = gameTime + Math.max(0, runtimeProvider.apply(entity));
        taskStartCallback.accept(entity);
        method_18920(level, entity, gameTime);
        return true;
    }

    /** Cooldown, memory requirements, start condition, then the extra start check. */
    protected boolean doStartCheck(class_3218 level, E entity, long gameTime) {
        return !isOnCooldown(gameTime)
                && method_19546(entity)
                && startCondition.test(entity)
                && method_18919(level, entity);
    }

    @Override
    public void method_18925(class_3218 level, E entity, long gameTime) {
        cooldownFinishedAt = gameTime + Math.max(0, cooldownProvider.apply(entity));
        super.method_18925(level, entity, gameTime);
        taskStopCallback.accept(entity);
    }

    /** Extra start check (the game's checkExtraStartConditions); true by default. */
    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return true;
    }

    @Override
    protected void method_18920(class_3218 level, E entity, long gameTime) {
        start(entity);
    }

    @Override
    protected void method_18924(class_3218 level, E entity, long gameTime) {
        tick(entity);
    }

    @Override
    protected void method_18926(class_3218 level, E entity, long gameTime) {
        stop(entity);
    }

    @Override
    protected boolean method_18927(class_3218 level, E entity, long gameTime) {
        return !stopCondition.test(entity) && shouldKeepRunning(entity);
    }

    @Override
    protected boolean method_18915(long gameTime) {
        return timeout && gameTime >= runningEndTime;
    }

    @Override
    public boolean method_19546(E entity) {
        List<Pair<class_4140<?>, class_4141>> requirements = getMemoryRequirements();
        if (requirements.isEmpty()) {
            return true;
        }
        class_4095<?> brain = entity.method_18868();
        for (Pair<class_4140<?>, class_4141> requirement : requirements) {
            if (!brain.method_18876(requirement.getFirst(), requirement.getSecond())) {
                return false;
            }
        }
        return true;
    }

    protected void start(E entity) {
    }

    protected void tick(E entity) {
    }

    protected void stop(E entity) {
    }

    protected boolean shouldKeepRunning(E entity) {
        return false;
    }
}
