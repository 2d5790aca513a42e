/*
 * Like the one-handed pose, but applyAnimation renders two arms from one computed position and
 * rotation, the second a mirror image of the first.
 */
package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_1268;
import net.minecraft.class_4587;

import org.joml.Vector3f;

/**
 * "two_handed_static_spell": both hands are stretched forward side by side within 0.25 s and held
 * while the spell lasts, until another animation replaces it.
 */
public class TwoHandedStaticSpellAnimation extends DefaultFPAnimation {

    public TwoHandedStaticSpellAnimation() {
        DURATION = 30.0f;
        ANIMATION_NAME = "two_handed_static_spell";
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        // Same clamp as the one-handed pose: t reaches 1 once progress * 30 / 0.25 is at least 1.
        float t = Math.min(1.0f, progress * DURATION / 0.25f);
        Vector3f pos = new Vector3f(0.5f - 0.3f * t, -0.6f + 0.25f * t, -0.7f - 0.2f * t);
        Vector3f rot = new Vector3f(60f * t, 0f, 15f * t);
        renderArm(matrices, pos, rot, class_1268.field_5808);
        // Mirrors across the x axis: the field_5810 arm gets the negated x position and negated y
        // and z rotations, so at t = 1 the arms sit at x = 0.2 and x = -0.2 with z rotations 15
        // and -15.
        renderArm(matrices, new Vector3f(-pos.x, pos.y, pos.z), new Vector3f(rot.x, -rot.y, -rot.z), class_1268.field_5810);
    }
}
