/*
 * Drives both arms with a triangular thrust curve that moves their position and rotation together.
 * The pose for one hand is mirrored for the other, as in the other two-handed animations.
 */
package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_1268;
import net.minecraft.class_4587;

import org.joml.Vector3f;

/**
 * "clap_hold_shoot": from clasped hands, both arms thrust forward in the first third of 0.6 s and
 * fall back to rest.
 */
public class ClapHoldShootAnimation extends DefaultFPAnimation {

    public ClapHoldShootAnimation() {
        DURATION = 0.6f;
        ANIMATION_NAME = "clap_hold_shoot";
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        // Thrust rises linearly to 1 at progress 0.33 and falls back to 0 at progress 1.0.
        // Progress 0.165 gives 0.5, and so does 0.665, since 0.335 / 0.67 = 0.5.
        float thrust = progress < 0.33f ? progress / 0.33f : 1.0f - (progress - 0.33f) / 0.67f;
        // At thrust 1 the hands are at x ±0.08 and z −0.9 with rotation (−20, 0, ±80). At thrust 0
        // they are at x ±0.5 and z −0.6 with no rotation.
        Vector3f pos = new Vector3f(0.08f + 0.42f * (1.0f - thrust), -0.4f, -0.6f - 0.3f * thrust);
        Vector3f rot = new Vector3f(-20f * thrust, 0f, 80f * thrust);
        renderArm(matrices, pos, rot, class_1268.field_5808);
        renderArm(matrices, new Vector3f(-pos.x, pos.y, pos.z), new Vector3f(rot.x, -rot.y, -rot.z), class_1268.field_5810);
    }
}
