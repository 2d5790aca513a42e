/*
 * Drives the field_5808 arm along a sine arc over the whole progress range and adds a fixed tilt
 * to the x rotation in a narrow window.
 */
package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_1268;
import net.minecraft.class_4587;

import org.joml.Vector3f;

/**
 * "snap": the main hand rises to eye height, snaps with a quick flick at 60 % of 0.5 s and lowers.
 */
public class SnapAnimation extends DefaultFPAnimation {

    public SnapAnimation() {
        DURATION = 0.5f;
        ANIMATION_NAME = "snap";
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        // raise is 0 at progress 0 and 1, and peaks at 1 at progress 0.5.
        float raise = (float) Math.sin(Math.PI * progress);
        // Both bounds are exclusive, so the 15 degree flick applies only for progress strictly
        // between 0.55 and 0.65. At progress 0.6, raise is about 0.951 and the x rotation is 40 *
        // 0.951 + 15, about 53.
        float flick = progress > 0.55f && progress < 0.65f ? 15f : 0f;
        Vector3f pos = new Vector3f(0.5f - 0.15f * raise, -0.6f + 0.35f * raise, -0.7f);
        renderArm(matrices, pos, new Vector3f(40f * raise + flick, 0f, 20f * raise), class_1268.field_5808);
    }
}
