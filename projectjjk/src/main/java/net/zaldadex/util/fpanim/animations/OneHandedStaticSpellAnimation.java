/*
 * Describes one pose for DefaultFPAnimation: the constructor sets the duration and name, and
 * applyAnimation turns progress into a blend factor that moves and rotates only the field_5808 arm
 * through renderArm.
 */
package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_1268;
import net.minecraft.class_4587;

import org.joml.Vector3f;

/**
 * "one_handed_static_spell": the main hand is stretched forward, palm out, within 0.25 s and held
 * while the spell lasts, until another animation replaces it.
 */
public class OneHandedStaticSpellAnimation extends DefaultFPAnimation {

    public OneHandedStaticSpellAnimation() {
        DURATION = 30.0f;
        ANIMATION_NAME = "one_handed_static_spell";
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        // t climbs from 0 to 1 and then stays at 1. For example, progress 0.004 gives 0.004 * 30 /
        // 0.25 = 0.48, and any progress of 1 / 120 or more gives 1, where the arm sits at (0.3,
        // -0.35, -0.9) with rotation (60, 0, 10).
        float t = Math.min(1.0f, progress * DURATION / 0.25f);
        Vector3f pos = new Vector3f(0.5f - 0.2f * t, -0.6f + 0.25f * t, -0.7f - 0.2f * t);
        renderArm(matrices, pos, new Vector3f(60f * t, 0f, 10f * t), class_1268.field_5808);
    }
}
