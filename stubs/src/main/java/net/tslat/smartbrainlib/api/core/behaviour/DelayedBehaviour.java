package net.tslat.smartbrainlib.api.core.behaviour;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

/**
 * Stand-in for SmartBrainLib's DelayedBehaviour: a behaviour whose action happens a set number of
 * ticks after it starts (to line up with an animation). It keeps running at least until the
 * action has happened; a timeout never cuts the delay short. With a delay of 0 the action happens
 * as it starts.
 */
public abstract class DelayedBehaviour<E extends class_1309> extends ExtendedBehaviour<E> {
    protected final int delayTime;
    protected long delayFinishedAt = 0;
    protected boolean delayedActionDone = false;

    public DelayedBehaviour(int delayTicks) {
        this.delayTime = delayTicks;
    }

    public boolean hasDelayedActionHappened() {
        return delayedActionDone;
    }

    @Override
    protected void method_18920(class_3218 level, E entity, long gameTime) {
        delayFinishedAt = gameTime + delayTime;
        delayedActionDone = false;
        super.method_18920(level, entity, gameTime);
        if (delayTime <= 0) {
            fireDelayedAction(entity);
        }
    }

    @Override
    protected void method_18924(class_3218 level, E entity, long gameTime) {
        if (!delayedActionDone && gameTime >= delayFinishedAt) {
            fireDelayedAction(entity);
        }
        super.method_18924(level, entity, gameTime);
    }

    @Override
    protected boolean method_18927(class_3218 level, E entity, long gameTime) {
        return !stopCondition.test(entity) && (!delayedActionDone || shouldKeepRunning(entity));
    }

    @Override
    protected boolean method_18915(long gameTime) {
        return delayedActionDone && super.method_18915(gameTime);
    }

    private void fireDelayedAction(E entity) {
        delayedActionDone = true;
        doDelayedAction(entity);
    }

    /** The action, once the delay has passed. */
    protected void doDelayedAction(E entity) {
    }
}
