/*
 * Defines a three-frame blood flare texture sequence on VFXEntity. Each constructor only forwards
 * its arguments to the matching super constructor. Together they cover scale and color, an
 * optional destination point with a move speed, and optional ticks and repeat counts. init()
 * passes 500 to setTicks, loads blood_flare1.png to blood_flare3.png into the inherited frames
 * array, and passes 200 to setNumberOfRepetition. The two empty overrides add no behavior or
 * GeckoLib controllers.
 */
package net.zaldadex.entity.custom.vfx.blood_effects;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class BloodFlareVFX extends VFXEntity {
    public BloodFlareVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public BloodFlareVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    /**
     * sacredDestinationPoint and movePointSpeed go to super untouched; nothing in this class reads
     * them.
     */
    public BloodFlareVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 sacredDestinationPoint, float movePointSpeed) {
        super(entityType, world, scale, color, sacredDestinationPoint, movePointSpeed);
    }

    /**
     * ticks and numberOfRepeat reach super unchanged. How they relate to the 500 and 200 that
     * init() passes is settled in VFXEntity.
     */
    public BloodFlareVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepeat) {
        super(entityType, world, scale, color, ticks, numberOfRepeat);
    }

    public BloodFlareVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepeat, class_243 sacredDestinationPoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepeat, sacredDestinationPoint, movePointSpeed);
    }

    @Override
    protected void init() {
        //Initialize how many ticks is it going to be
        setTicks(500);

        //Initialize the number of frames you will be using
        int totalFrames = 3;
        frames = new class_2960[totalFrames];

        //Initialize the file paths for your texture
        for (int i = 0; i < totalFrames; i++) {
            // Because the name uses i + 1, indices 0, 1 and 2 load blood_flare1.png,
            // blood_flare2.png and blood_flare3.png.
            frames[i] = new class_2960("projectjjk", "textures/entity/vfx/blood/blood_flare" + (i + 1) + ".png");
        }

        setNumberOfRepetition(200);
    }

    @Override
    protected void method_49776(boolean lerpPosition, float lerpProgress) {
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
    }
}
