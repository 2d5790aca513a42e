/*
 * The contract that FPAnimator drives: start and stop switch an animation, isRunning gates
 * animate, and getAnimationName is its registry key.
 */
package net.zaldadex.util.fpanim;

import net.minecraft.class_4587;

/**
 * A first-person arm animation, registered in FPAnimator under its name.
 */
public interface IAnimation {
    void animate(class_4587 matrices, float tickDelta);

    void start();

    void stop();

    boolean isRunning();

    String getAnimationName();
}
