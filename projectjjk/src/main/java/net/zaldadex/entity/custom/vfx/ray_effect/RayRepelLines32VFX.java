/*
 * Flipbook effect that plays the seven ray textures once over 7 ticks, from ray1 to ray7. It uses
 * the same files as RayAbsorbLines32VFX but in the opposite order, and the constructors hand their
 * options straight to VFXEntity.
 */
package net.zaldadex.entity.custom.vfx.ray_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class RayRepelLines32VFX extends VFXEntity {
    public RayRepelLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public RayRepelLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor) {
        super(entityType, world, vfxScale, vfxColor);
    }

    public RayRepelLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, vfxScale, vfxColor, movePoint, movePointSpeed);
    }

    public RayRepelLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, int ticks, int numberOfRepetition) {
        super(entityType, world, vfxScale, vfxColor, ticks, numberOfRepetition);
    }

    public RayRepelLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, vfxScale, vfxColor, ticks, numberOfRepetition, movePoint, movePointSpeed);
    }

    @Override
    protected void init() {
        // Seven ticks to match the seven frames.
        setTicks(7);

        int totalFrames = 7;
        this.frames = new class_2960[totalFrames];
        for (int i = 0; i < totalFrames; i++) {
            // Index i holds ray(i + 1), so the playback order is ray1 to ray7, the reverse of the
            // absorb variant's.
            this.frames[i] = new class_2960("projectjjk", "textures/entity/other/d/ray" + (i + 1) + ".png");
        }

        // A single pass through the frames.
        setNumberOfRepetition(1);
    }

    /**
     * Left empty, so this class adds no work of its own here.
     */
    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animations needed
    }
}
