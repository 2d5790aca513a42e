/*
 * Sets up a four-frame texture effect on top of VFXEntity. init() passes 4 to setTicks, fills the
 * inherited frames array with four absorb textures in the projectjjk namespace, and passes 1 to
 * setNumberOfRepetition. The two empty overrides register no GeckoLib controllers and add no
 * behavior of their own.
 */
package net.zaldadex.entity.custom.vfx.absorb_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class Absorb32VFX extends VFXEntity {
    public Absorb32VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public Absorb32VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    @Override
    protected void init() {
        //Initialize how many ticks is it going to be
        setTicks(4);

        //Initialize the number of frames you will be using
        int totalFrames = 4;
        frames = new class_2960[totalFrames];

        //Initialize the file paths for your texture
        for (int i = 0; i < totalFrames; i++) {
            // The file number is i + 1, so indices 0 to 3 load absorb1.png to absorb4.png under
            // textures/entity/other/f.
            frames[i] = new class_2960("projectjjk", "textures/entity/other/f/absorb" + (i + 1) + ".png");
        }

        setNumberOfRepetition(1);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
    }

    @Override
    protected void method_49776(boolean lerpPosition, float lerpProgress) {
    }
}
