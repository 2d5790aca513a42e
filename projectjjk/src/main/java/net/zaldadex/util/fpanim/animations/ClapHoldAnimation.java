/*
 * Eases both arms into a clasped pose over the first 0.2 s of a 30 s duration and then holds that
 * pose, mirroring one hand's pose for the other.
 */
package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_1268;
import net.minecraft.class_4587;

import org.joml.Vector3f;

/**
 * "clap_hold": the hands come together within 0.2 s and stay clasped (while charging) until another
 * animation replaces it.
 */
public class ClapHoldAnimation extends DefaultFPAnimation {

    public ClapHoldAnimation() {
        DURATION = 30.0f;
        ANIMATION_NAME = "clap_hold";
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        // Multiplying progress by DURATION gives seconds. Progress 0.005 (0.15 s) gives t = 0.75.
        // From 0.2 s on, t stays 1, giving x ±0.08, y −0.4 and a z rotation of ±80.
        float t = Math.min(1.0f, progress * DURATION / 0.2f);
        Vector3f pos = new Vector3f(0.5f - 0.42f * t, -0.5f + 0.1f * t, -0.6f);
        Vector3f rot = new Vector3f(0f, 0f, 80f * t);
        renderArm(matrices, pos, rot, class_1268.field_5808);
        renderArm(matrices, new Vector3f(-pos.x, pos.y, pos.z), new Vector3f(rot.x, -rot.y, -rot.z), class_1268.field_5810);
    }
}
