package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

/**
 * Stand-in for SmartBrainLib's SequentialBehaviour: runs its children one after another, in
 * order. It starts when the first child starts; when a child stops the next one is started, and
 * the group ends after the last child or when the next child cannot start.
 */
public class SequentialBehaviour<E extends class_1309> extends GroupBehaviour<E> {
    protected int runningIndex = -1;

    @SafeVarargs
    public SequentialBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        super(behaviours);
    }

    @Override
    protected ExtendedBehaviour<? super E> pickBehaviour(class_3218 level, E entity, long gameTime, List<ExtendedBehaviour<? super E>> children) {
        runningIndex = -1;
        if (!children.isEmpty() && !children.get(0).isRunning() && children.get(0).method_18922(level, entity, gameTime)) {
            runningIndex = 0;
            return children.get(0);
        }
        return null;
    }

    @Override
    protected void method_18924(class_3218 level, E entity, long gameTime) {
        super.method_18924(level, entity, gameTime);
        if (runningBehaviour != null && !runningBehaviour.isRunning()) {
            startNext(level, entity, gameTime);
        }
    }

    /** Starts the child after the current one, or leaves the group with nothing running. */
    protected void startNext(class_3218 level, E entity, long gameTime) {
        int next = runningIndex + 1;
        if (next < behaviours.size() && behaviours.get(next).method_18922(level, entity, gameTime)) {
            runningIndex = next;
            runningBehaviour = behaviours.get(next);
        } else {
            runningIndex = -1;
            runningBehaviour = null;
        }
    }
}
