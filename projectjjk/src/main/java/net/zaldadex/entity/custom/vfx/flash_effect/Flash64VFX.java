/*
 * Describes a flash effect entity on top of VFXEntity. Constructors pass everything straight to
 * the superclass, and init loads seven frame textures and sets 7 ticks and 1 repetition. This is
 * the same pattern as Flash32VFX, with a different texture set and counts. registerControllers and
 * method_49776 do nothing.
 */
package net.zaldadex.entity.custom.vfx.flash_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class Flash64VFX extends VFXEntity {

    public Flash64VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public Flash64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public Flash64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }

    public Flash64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition) {
        super(entityType, world, scale, color, ticks, numberOfRepetition);
    }

    public Flash64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepetition, movePoint, movePointSpeed);
    }

    @Override
    protected void init() {
        setTicks(7);
        // This matches the tick count of 7 above only because the same literal was chosen; nothing
        // ties the two, so each must be edited on its own.
        int totalFrames = 7;
        this.frames = new class_2960[totalFrames];
        for(int i = 0; i < totalFrames; ++i) {
            // These texture names have an underscore before the number, unlike the Flash32VFX set:
            // index 0 loads flash64alpha_1.png and index 6 loads flash64alpha_7.png.
            this.frames[i] = new class_2960("projectjjk", "textures/entity/vfx/flash/flash64alpha_" + (i + 1) + ".png");
        }

        setNumberOfRepetition(1);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {

    }
}
