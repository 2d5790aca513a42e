package net.tslat.smartbrainlib.api.core.behaviour;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

/**
 * Stand-in for SmartBrainLib's GroupBehaviour: a behaviour made of child behaviours. The group
 * starts when its own conditions hold and {@link #pickBehaviour} starts a child; it runs while that
 * child runs, ticking it, and stops it when the group stops. Groups have no run time of their own.
 */
public abstract class GroupBehaviour<E extends class_1309> extends ExtendedBehaviour<E> {
    protected final List<ExtendedBehaviour<? super E>> behaviours;
    protected ExtendedBehaviour<? super E> runningBehaviour = null;

    @SafeVarargs
    public GroupBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        this.behaviours = new ObjectArrayList<>(behaviours);
        noTimeout();
    }

    /** Starts one of the children and returns it, or returns null when none can start. */
    protected abstract ExtendedBehaviour<? super E> pickBehaviour(class_3218 level, E entity, long gameTime, List<ExtendedBehaviour<? super E>> children);

    @Override
    protected boolean doStartCheck(class_3218 level, E entity, long gameTime) {
        if (!super.doStartCheck(level, entity, gameTime)) {
            return false;
        }
        runningBehaviour = pickBehaviour(level, entity, gameTime, behaviours);
        return runningBehaviour != null;
    }

    @Override
    protected boolean method_18927(class_3218 level, E entity, long gameTime) {
        return !stopCondition.test(entity) && runningBehaviour != null && runningBehaviour.isRunning();
    }

    @Override
    protected void method_18924(class_3218 level, E entity, long gameTime) {
        if (runningBehaviour != null && runningBehaviour.isRunning()) {
            runningBehaviour.method_18923(level, entity, gameTime);
        }
        super.method_18924(level, entity, gameTime);
    }

    @Override
    protected void method_18926(class_3218 level, E entity, long gameTime) {
        if (runningBehaviour != null && runningBehaviour.isRunning()) {
            runningBehaviour.method_18925(level, entity, gameTime);
        }
        runningBehaviour = null;
        super.method_18926(level, entity, gameTime);
    }
}
