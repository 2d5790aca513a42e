/*
 * Describes a flash effect entity on top of VFXEntity. Its constructors only forward to the
 * matching superclass constructors, and init sets nine frame textures, a tick count of 9 and a
 * repetition count of 1. The registerControllers and method_49776 overrides are empty.
 */
package net.zaldadex.entity.custom.vfx.flash_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class Flash32VFX extends VFXEntity {

    public Flash32VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public Flash32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public Flash32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }

    public Flash32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition) {
        super(entityType, world, scale, color, ticks, numberOfRepetition);
    }

    public Flash32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepetition, movePoint, movePointSpeed);
    }

    @Override
    protected void init() {
        setTicks(9);
        // The frame count equals the tick count here (9 and 9), but they are separate literals, so
        // changing one does not change the other.
        int totalFrames = 9;
        this.frames = new class_2960[totalFrames];
        for(int i = 0; i < totalFrames; ++i) {
            // Names are one-based: index 0 loads flashalpha1.png and index 8 loads flashalpha9.png
            // from textures/entity/vfx/flash/.
            this.frames[i] = new class_2960("projectjjk", "textures/entity/vfx/flash/flashalpha" + (i + 1) + ".png");
        }

        // This fixed 1 does not read any numberOfRepetition argument given to a constructor, and
        // neither does the fixed tick count above.
        setNumberOfRepetition(1);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {

    }
}
