/*
 * Short flipbook effect that plays seven ray textures once over 7 ticks, running from the highest
 * file number to the lowest. The constructors hand scale, colour, lifetime, repetition and
 * move-target options straight to VFXEntity, and the class adds no GeckoLib animations.
 */
package net.zaldadex.entity.custom.vfx.ray_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class RayAbsorbLines32VFX extends VFXEntity {
    public RayAbsorbLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public RayAbsorbLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor) {
        super(entityType, world, vfxScale, vfxColor);
    }

    public RayAbsorbLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, vfxScale, vfxColor, movePoint, movePointSpeed);
    }

    public RayAbsorbLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, int ticks, int numberOfRepetition) {
        super(entityType, world, vfxScale, vfxColor, ticks, numberOfRepetition);
    }

    public RayAbsorbLines32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, vfxScale, vfxColor, ticks, numberOfRepetition, movePoint, movePointSpeed);
    }

    @Override
    protected void init() {
        // Seven ticks to match the seven frames.
        setTicks(7);

        // Frames are stored in reverse order
        int totalFrames = 7;
        this.frames = new class_2960[totalFrames];
        for (int i = 0; i < totalFrames; i++) {
            // With i = 0, ray1 goes to index 6, and with i = 6, ray7 goes to index 0, so playback
            // runs ray7 down to ray1. This is the reverse of RayRepelLines32VFX, which loads the
            // same files in order.
            this.frames[totalFrames-i-1] = new class_2960("projectjjk", "textures/entity/other/d/ray" + (i + 1) + ".png");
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
