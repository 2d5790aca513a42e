/*
 * Moves both arms along a sine curve of progress. The pose for class_1268.field_5808 is mirrored
 * for field_5810 by negating the x position and the y and z rotations.
 */
package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_1268;
import net.minecraft.class_4587;

import org.joml.Vector3f;

/**
 * "clap": both hands meet in front of the chest halfway through 0.4 s and part again.
 */
public class ClapAnimation extends DefaultFPAnimation {

    public ClapAnimation() {
        DURATION = 0.4f;
        ANIMATION_NAME = "clap";
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        // Progress 0 and 1 both give t = 0. Progress 0.5 gives t = 1, which puts the hands at x
        // ±0.08 with a z rotation of ±80.
        float t = (float) Math.sin(Math.PI * progress);
        Vector3f pos = new Vector3f(0.5f - 0.42f * t, -0.5f, -0.6f);
        Vector3f rot = new Vector3f(0f, 0f, 80f * t);
        renderArm(matrices, pos, rot, class_1268.field_5808);
        renderArm(matrices, new Vector3f(-pos.x, pos.y, pos.z), new Vector3f(rot.x, -rot.y, -rot.z), class_1268.field_5810);
    }
}
