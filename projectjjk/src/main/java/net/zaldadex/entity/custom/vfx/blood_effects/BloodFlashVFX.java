/*
 * Defines a six-frame blood flash texture sequence on VFXEntity. All five constructors pass their
 * arguments straight to the matching super constructor: scale and color, plus an optional
 * destination point and speed, plus optional ticks and repeat counts. init() passes 5 to setTicks,
 * fills the inherited frames array with six blood_flash textures, and passes 1 to
 * setNumberOfRepetition. The empty method_49776 and registerControllers overrides contribute
 * nothing.
 */
package net.zaldadex.entity.custom.vfx.blood_effects;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class BloodFlashVFX extends VFXEntity {
    public BloodFlashVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public BloodFlashVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public BloodFlashVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 sacredDestinationPoint, float movePointSpeed) {
        super(entityType, world, scale, color, sacredDestinationPoint, movePointSpeed);
    }

    /**
     * The ticks and numberOfRepeat arguments are handed to super as given. init() still hard-codes
     * 5 and 1, and VFXEntity decides how the two sets of values combine.
     */
    public BloodFlashVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepeat) {
        super(entityType, world, scale, color, ticks, numberOfRepeat);
    }

    public BloodFlashVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepeat, class_243 sacredDestinationPoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepeat, sacredDestinationPoint, movePointSpeed);
    }

    @Override
    protected void init() {
        //Initialize how many ticks is it going to be
        setTicks(5);

        //Initialize the number of frames you will be using
        int totalFrames = 6;
        // totalFrames both sizes this array and bounds the loop. With 6, indices 0 to 5 load
        // blood_flash1.png to blood_flash6.png in textures/entity/vfx/blood.
        frames = new class_2960[totalFrames];

        //Initialize the file paths for your texture
        for (int i = 0; i < totalFrames; i++) {
            frames[i] = new class_2960("projectjjk", "textures/entity/vfx/blood/blood_flash" + (i + 1) + ".png");
        }

        setNumberOfRepetition(1);
    }

    @Override
    protected void method_49776(boolean lerpPosition, float lerpProgress) {
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
    }
}
