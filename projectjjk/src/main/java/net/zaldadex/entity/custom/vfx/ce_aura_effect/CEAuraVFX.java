/*
 * Sets up a twelve-frame texture effect on VFXEntity. init() passes 600 to setTicks, fills the
 * inherited frames array with twelve textures from textures/entity/other/c, and passes 600 to
 * setNumberOfRepetition. The GeckoLib and method_49776 overrides are left empty.
 */
package net.zaldadex.entity.custom.vfx.ce_aura_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class CEAuraVFX extends VFXEntity {
    public CEAuraVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public CEAuraVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    @Override
    protected void init() {
        //Initialize how many ticks is it going to be
        setTicks(600);

        //Initialize the number of frames you will be using
        int totalFrames = 12;
        frames = new class_2960[totalFrames];

        //Initialize the file paths for your texture
        for (int i = 0; i < totalFrames; i++) {
            // Indices 0 to 11 map to c_1.png through c_12.png. The underscore before the number is
            // part of the file name pattern.
            frames[i] = new class_2960("projectjjk", "textures/entity/other/c/c_" + (i + 1) + ".png");
        }

        setNumberOfRepetition(600);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
    }

    @Override
    protected void method_49776(boolean lerpPosition, float lerpProgress) {
    }
}
