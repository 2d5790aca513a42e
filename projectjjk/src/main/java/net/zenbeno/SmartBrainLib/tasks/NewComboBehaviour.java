/*
 * Runs its children in order like SequentialBehaviour, but can hold a countdown between two
 * children. While pause is above zero, each tick only counts down, and the combo keeps running
 * unless its stop condition holds. When the count reaches zero, the next child starts.
 */
package net.zenbeno.SmartBrainLib.tasks;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.SequentialBehaviour;

/**
 * A combo: its behaviours run one after another, in order, with delayBetweenBehaviours ticks of
 * pause between two of them. It ends after the last one, or when the next one cannot start.
 */
public class NewComboBehaviour<E extends class_1309> extends SequentialBehaviour<E> {
    private int delayBetweenBehaviours = 0;
    /**
     * Ticks left before the next child starts; zero means no pause is in progress.
     */
    private int pause = 0;

    @SafeVarargs
    public NewComboBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        super(behaviours);
    }

    public NewComboBehaviour<E> setDelayBetweenBehaviours(int ticks) {
        this.delayBetweenBehaviours = ticks;
        return this;
    }

    @Override
    protected ExtendedBehaviour<? super E> pickBehaviour(class_3218 level, E entity, long gameTime, List<ExtendedBehaviour<? super E>> children) {
        // Cleared on every fresh start, so a pause cut short when the combo was stopped cannot
        // delay the first child of the next run.
        pause = 0;
        return super.pickBehaviour(level, entity, gameTime, children);
    }

    @Override
    protected boolean method_18927(class_3218 level, E entity, long gameTime) {
        return pause > 0 ? !stopCondition.test(entity) : super.method_18927(level, entity, gameTime);
    }

    @Override
    protected void method_18924(class_3218 level, E entity, long gameTime) {
        if (pause > 0) {
            // With a delay of 5, the child ends and pause becomes 5; the next child starts on the
            // fifth tick after, when the count reaches 0.
            if (--pause == 0) startNext(level, entity, gameTime);
            return;
        }
        if (runningBehaviour != null && runningBehaviour.isRunning()) {
            runningBehaviour.method_18923(level, entity, gameTime);
        }
        if (runningBehaviour != null && !runningBehaviour.isRunning()) {
            // No pause follows the last child, and a delay of 0 keeps the parent's immediate
            // hand-over; both cases go straight to startNext.
            if (delayBetweenBehaviours > 0 && runningIndex + 1 < behaviours.size()) {
                pause = delayBetweenBehaviours;
            } else {
                startNext(level, entity, gameTime);
            }
        }
    }
}
