/*
 * Describes a cursed-energy effect entity on top of VFXEntity. Each constructor forwards its
 * arguments unchanged to the matching superclass constructor, and init supplies the effect's
 * settings: twelve frame textures, a tick count of 100 and a repetition count of 100. Its other
 * two overrides are empty.
 */
package net.zaldadex.entity.custom.vfx.cursed_energy_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class CursedEnergyVFX extends VFXEntity {
    public CursedEnergyVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public CursedEnergyVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public CursedEnergyVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }

    /**
     * The ticks and numberOfRepetition passed here reach the superclass, yet init sets fixed
     * values for both, so which ones apply depends on when VFXEntity calls init.
     */
    public CursedEnergyVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition) {
        super(entityType, world, scale, color, ticks, numberOfRepetition);
    }

    public CursedEnergyVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepetition, movePoint, movePointSpeed);
    }


    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {

    }

    @Override
    protected void init() {
        setTicks(100);
        int totalFrames = 12;
        this.frames = new class_2960[totalFrames];
        for(int i = 0; i < totalFrames; ++i) {
            // Adding 1 to i makes the names one-based: index 0 loads ce_1.png and index 11 loads
            // ce_12.png from textures/entity/other/e/.
            this.frames[i] = new class_2960("projectjjk", "textures/entity/other/e/ce_" + (i + 1) + ".png");
        }

        setNumberOfRepetition(100);
    }

    /**
     * Adds no GeckoLib controllers to the registrar.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }
}
