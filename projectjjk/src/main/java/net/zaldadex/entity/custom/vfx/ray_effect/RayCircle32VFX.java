/*
 * Flipbook effect that plays seven circle-ray textures once over 7 ticks, from circleray1 to
 * circleray7. The constructors hand scale, colour, lifetime, repetition and move-target options
 * straight to VFXEntity, and the class has no GeckoLib animations.
 */
package net.zaldadex.entity.custom.vfx.ray_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class RayCircle32VFX extends VFXEntity {
    public RayCircle32VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public RayCircle32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor) {
        super(entityType, world, vfxScale, vfxColor);
    }

    public RayCircle32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, vfxScale, vfxColor, movePoint, movePointSpeed);
    }

    public RayCircle32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, int ticks, int numberOfRepetition) {
        super(entityType, world, vfxScale, vfxColor, ticks, numberOfRepetition);
    }

    public RayCircle32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 vfxScale, int vfxColor, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, vfxScale, vfxColor, ticks, numberOfRepetition, movePoint, movePointSpeed);
    }

    @Override
    protected void init() {
        // Seven ticks to match the seven frames.
        setTicks(7);

        int totalFrames = 7;
        this.frames = new class_2960[totalFrames];
        for (int i = 0; i < totalFrames; i++) {
            // Index i holds circleray(i + 1), so the frames play in file-number order, from
            // circleray1 to circleray7.
            this.frames[i] = new class_2960("projectjjk", "textures/entity/other/d/circleray" + (i + 1) + ".png");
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
