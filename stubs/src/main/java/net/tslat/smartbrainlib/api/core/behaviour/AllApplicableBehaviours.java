package net.tslat.smartbrainlib.api.core.behaviour;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

/**
 * Stand-in for SmartBrainLib's AllApplicableBehaviours: starts every child that can start, then
 * ticks those that run, and stops when none runs any more. Children that stopped are not started
 * again until the group itself starts again (so the group's own start condition is checked again
 * before any of them restarts).
 */
public class AllApplicableBehaviours<E extends class_1309> extends GroupBehaviour<E> {
    @SafeVarargs
    public AllApplicableBehaviours(ExtendedBehaviour<? super E>... behaviours) {
        super(behaviours);
    }

    @Override
    protected ExtendedBehaviour<? super E> pickBehaviour(class_3218 level, E entity, long gameTime, List<ExtendedBehaviour<? super E>> children) {
        ExtendedBehaviour<? super E> first = null;
        for (ExtendedBehaviour<? super E> child : children) {
            if (!child.isRunning() && child.method_18922(level, entity, gameTime) && first == null) {
                first = child;
            }
        }
        return first;
    }

    /** The children that are running now. */
    public List<ExtendedBehaviour<? super E>> getRunningBehaviours() {
        List<ExtendedBehaviour<? super E>> running = new ObjectArrayList<>();
        for (ExtendedBehaviour<? super E> child : behaviours) {
            if (child.isRunning()) {
                running.add(child);
            }
        }
        return running;
    }

    @Override
    protected boolean method_18927(class_3218 level, E entity, long gameTime) {
        return !stopCondition.test(entity) && !getRunningBehaviours().isEmpty();
    }

    @Override
    protected void method_18924(class_3218 level, E entity, long gameTime) {
        for (ExtendedBehaviour<? super E> child : behaviours) {
            if (child.isRunning()) {
                child.method_18923(level, entity, gameTime);
            }
        }
        tick(entity);
    }

    @Override
    protected void method_18926(class_3218 level, E entity, long gameTime) {
        for (ExtendedBehaviour<? super E> child : behaviours) {
            if (child.isRunning()) {
                child.method_18925(level, entity, gameTime);
            }
        }
        runningBehaviour = null;
        stop(entity);
    }
}
