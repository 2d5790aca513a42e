/*
 * Gives DefaultFPAnimation a 0.05 duration and an applyAnimation with an empty body, so for that
 * short span no arm transform is pushed onto the matrices.
 */
package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_4587;

/**
 * "none": a near-instant animation that draws nothing. Playing it stops whichever animation runs.
 */
public class NoneAnimation extends DefaultFPAnimation {

    public NoneAnimation() {
        DURATION = 0.05f;
        ANIMATION_NAME = "none";
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
    }
}
