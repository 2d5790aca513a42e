/*
 * Describes an impact effect entity on top of VFXEntity. Constructors only pass their arguments on
 * to the superclass, and init assigns six frame textures, a tick count of 10 and a repetition
 * count of 1. method_49776 and registerControllers are overridden with empty bodies.
 */
package net.zaldadex.entity.custom.vfx.impact_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class Impact64VFX extends VFXEntity {

    public Impact64VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public Impact64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public Impact64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }

    /**
     * The ticks and numberOfRepetition forwarded here are not read by init, which uses its own
     * fixed values.
     */
    public Impact64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition) {
        super(entityType, world, scale, color, ticks, numberOfRepetition);
    }

    public Impact64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepetition, movePoint, movePointSpeed);
    }


    @Override
    protected void init() {
        // There are 10 ticks against the 6 frames below, and this class does not relate the two,
        // so how frames map onto ticks is left to VFXEntity.
        setTicks(10);
        int totalFrames = 6;
        this.frames = new class_2960[totalFrames];
        for(int i = 0; i < totalFrames; ++i) {
            // Numbering is one-based: index 0 loads impactalpha1.png and index 5 loads
            // impactalpha6.png from textures/entity/vfx/impact/.
            this.frames[i] = new class_2960("projectjjk", "textures/entity/vfx/impact/impactalpha" + (i + 1) + ".png");
        }

        setNumberOfRepetition(1);
    }

    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {

    }

    /**
     * No GeckoLib animation controllers are added.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }
}
