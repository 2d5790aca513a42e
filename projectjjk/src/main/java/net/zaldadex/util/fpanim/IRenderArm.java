/*
 * Lets animation code ask the renderer to draw a single arm. Every call draws one hand, so a
 * two-handed animation calls it once per hand.
 */
package net.zaldadex.util.fpanim;

import net.minecraft.class_1268;
import net.minecraft.class_4587;

import org.joml.Vector3f;

/**
 * Implemented by the game renderer (GameRendererMixin): draws one first-person arm moved by
 * translate and turned by rotate (degrees about x, y and z), in render space.
 */
public interface IRenderArm {
    void renderArm(class_4587 matrices, float progress, Vector3f translate, Vector3f rotate, class_1268 hand);
}
