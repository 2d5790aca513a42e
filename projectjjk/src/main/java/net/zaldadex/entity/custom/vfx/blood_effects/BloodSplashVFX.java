/*
 * Defines a nine-frame blood splash texture sequence on VFXEntity. Its constructors only forward
 * scale, color and the optional destination point, speed, ticks and repeat count to the matching
 * super constructor. init() first passes MODEL_TYPE.PLANE32_FOURWAY to setModelType. It then
 * passes 5 to setTicks, loads nine blood_splash textures into the inherited frames array, and
 * passes 1 to setNumberOfRepetition. The method_49776 and registerControllers overrides are empty.
 */
package net.zaldadex.entity.custom.vfx.blood_effects;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class BloodSplashVFX extends VFXEntity {
    public BloodSplashVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public BloodSplashVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public BloodSplashVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 sacredDestinationPoint, float movePointSpeed) {
        super(entityType, world, scale, color, sacredDestinationPoint, movePointSpeed);
    }

    /**
     * ticks and numberOfRepeat go to super unchanged. init() independently passes 5 and 1, and
     * VFXEntity determines which values apply.
     */
    public BloodSplashVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepeat) {
        super(entityType, world, scale, color, ticks, numberOfRepeat);
    }

    public BloodSplashVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepeat, class_243 sacredDestinationPoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepeat, sacredDestinationPoint, movePointSpeed);
    }

    @Override
    protected void init() {
        //Initialize the modelType
        setModelType(MODEL_TYPE.PLANE32_FOURWAY);
        //Initialize how many ticks is it going to be
        setTicks(5);

        //Initialize the number of frames you will be using
        int totalFrames = 9;
        frames = new class_2960[totalFrames];

        //Initialize the file paths for your texture
        for (int i = 0; i < totalFrames; i++) {
            // Indices 0 through 8 become blood_splash1.png through blood_splash9.png, because the
            // file number is i + 1.
            frames[i] = new class_2960("projectjjk", "textures/entity/vfx/blood/blood_splash" + (i + 1) + ".png");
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
