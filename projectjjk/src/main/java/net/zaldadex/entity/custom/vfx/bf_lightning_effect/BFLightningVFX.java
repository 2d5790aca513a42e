/*
 * Configures a four-frame texture sequence on VFXEntity. init() passes 5 to setTicks, loads four
 * bf_lightning textures into the inherited frames array, and passes 1 to setNumberOfRepetition.
 * Both overrides are empty, so no GeckoLib controllers are registered here.
 */
package net.zaldadex.entity.custom.vfx.bf_lightning_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class BFLightningVFX extends VFXEntity {
    public BFLightningVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public BFLightningVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    @Override
    protected void init() {
        //Initialize how many ticks is it going to be
        setTicks(5);

        //Initialize the number of frames you will be using
        int totalFrames = 4;
        // totalFrames sizes this array and also bounds the loop below. Changing the count in that
        // one place keeps every slot filled, with no null entries left over.
        frames = new class_2960[totalFrames];

        //Initialize the file paths for your texture
        for (int i = 0; i < totalFrames; i++) {
            frames[i] = new class_2960("projectjjk", "textures/entity/vfx/black_flash_lightning/bf_lightning" + (i + 1) + ".png");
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
