/*
 * Describes a short strike effect entity on top of VFXEntity. All five constructors forward to the
 * matching superclass constructors, and init configures it with four frame textures, 4 ticks and 1
 * repetition. Both remaining overrides are left empty, so no animation controllers are registered
 * and method_49776 does nothing here.
 */
package net.zaldadex.entity.custom.vfx.flash_strike_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class FlashStrike64VFX extends VFXEntity {
    public FlashStrike64VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public FlashStrike64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public FlashStrike64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, movePoint, movePointSpeed);
    }

    /**
     * The ticks and numberOfRepetition accepted here are not read by init, which sets its own 4
     * and 1.
     */
    public FlashStrike64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition) {
        super(entityType, world, scale, color, ticks, numberOfRepetition);
    }

    public FlashStrike64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        super(entityType, world, scale, color, ticks, numberOfRepetition, movePoint, movePointSpeed);
    }

    @Override
    protected void init() {
        setTicks(4);

        int totalFrames = 4;
        // The array is replaced rather than appended to, so each init call leaves exactly four
        // entries.
        this.frames = new class_2960[totalFrames];
        for(int i = 0; i < totalFrames; ++i) {
            // Frames come from textures/entity/other/b/: index 0 loads b64_1.png, through index 3,
            // which loads b64_4.png.
            this.frames[i] = new class_2960("projectjjk", "textures/entity/other/b/b64_" + (i + 1) + ".png");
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
