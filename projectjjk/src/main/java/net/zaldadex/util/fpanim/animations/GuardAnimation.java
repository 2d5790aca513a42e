/*
 * Blends both arms from REST to GUARD over the first 0.15 s of a 60 s duration and keeps them
 * there. A fixed rotation is scaled by the same factor, and both pose and rotation are mirrored
 * for the second hand.
 */
package net.zaldadex.util.fpanim.animations;

import net.minecraft.class_1268;
import net.minecraft.class_4587;

import org.joml.Vector3f;

/**
 * "guard": both forearms raised and crossed in front of the face within 0.15 s, then held until
 * another animation (usually "none" on guard exit) replaces it.
 */
public class GuardAnimation extends DefaultFPAnimation {
    /**
     * These constants are shared. JOML's lerp changes the vector it is called on, which is why
     * applyAnimation lerps a fresh copy and never REST itself.
     */
    private static final Vector3f REST = new Vector3f(0.55f, -0.6f, -0.7f);
    private static final Vector3f GUARD = new Vector3f(0.12f, -0.2f, -0.45f);

    public GuardAnimation() {
        DURATION = 60.0f;
        ANIMATION_NAME = "guard";
    }

    @Override
    protected void applyAnimation(class_4587 matrices, float progress) {
        // At 0.075 s (progress 0.00125), t is 0.5. That gives position (0.335, −0.4, −0.575) and
        // rotation (15, 0, 25).
        float t = Math.min(1.0f, progress * DURATION / 0.15f);
        Vector3f pos = new Vector3f(REST).lerp(GUARD, t);
        Vector3f rot = new Vector3f(30f, 0f, 50f).mul(t);
        renderArm(matrices, pos, rot, class_1268.field_5808);
        renderArm(matrices, new Vector3f(-pos.x, pos.y, pos.z), new Vector3f(rot.x, -rot.y, -rot.z), class_1268.field_5810);
    }
}
