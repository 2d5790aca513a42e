/*
 * Defines a nine-frame blood spiral texture sequence on VFXEntity. Construction is pure
 * delegation: each overload forwards scale, color and, where present, a destination point with
 * speed or ticks with a repeat count to the same super overload. init() passes 5 to setTicks,
 * builds nine blood_spiral texture identifiers into the inherited frames array, and passes 1 to
 * setNumberOfRepetition. The two remaining overrides are empty.
 */
package net.zaldadex.entity.custom.vfx.blood_effects;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class BloodSpiralVFX extends VFXEntity {
    public BloodSpiralVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public BloodSpiralVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    /**
     * The destination point and move speed are stored or used only by VFXEntity; this class passes
     * them on and never reads them.
     */
    public BloodSpiralVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 sacredDestinationPoint, float movePointSpeed) {
        super(entityType, world, scale, color, sacredDestinationPoint, movePointSpeed);
    }

    public BloodSpiralVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepeat) {
        super(entityType, world, scale, color, ticks, numberOfRepeat);
    }

    public BloodSpiralVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepeat, class_243 sacredDestinationPoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepeat, sacredDestinationPoint, movePointSpeed);
    }

    @Override
    protected void init() {
        //Initialize how many ticks is it going to be
        setTicks(5);

        //Initialize the number of frames you will be using
        int totalFrames = 9;
        // Array length and loop bound share totalFrames. Raising it without adding matching image
        // files would still create identifiers, just for textures that do not exist.
        frames = new class_2960[totalFrames];

        //Initialize the file paths for your texture
        for (int i = 0; i < totalFrames; i++) {
            // With i + 1 in the name, i = 0 gives blood_spiral1.png and i = 8 gives
            // blood_spiral9.png.
            frames[i] = new class_2960("projectjjk", "textures/entity/vfx/blood/blood_spiral" + (i + 1) + ".png");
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
