package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

/**
 * Stand-in for Minecraft's AbstractCriterion (yarn name). There are no advancements here, so no
 * player tracks its conditions and a trigger completes nothing.
 */
public abstract class class_4558<T extends class_4558.class_8788> implements class_179<T> {

    public class_4558() {
    }

    /** trigger: would complete the tracked conditions of the player that pass the predicate. */
    protected void method_22510(class_3222 player, Predicate<T> predicate) {
    }

    /** Stand-in for AbstractCriterion.Conditions. */
    public interface class_8788 extends class_184 {

        /** player */
        Optional<class_5258> comp_2029();
    }
}
