/*
 * Defines a brief slash-impact visual effect entity. Each constructor passes its arguments
 * unchanged to the matching VFXEntity constructor. The init override then fixes a 4-tick timing,
 * four impact_slash frame textures and a single repetition, and the two remaining callbacks do
 * nothing.
 */
package net.zaldadex.entity.custom.vfx.slash_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class ImpactSlash64VFX extends VFXEntity {

    public ImpactSlash64VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * The constructor variants differ only in whether timing (ticks, repeat) and movement
     * (movePoint, speed) are supplied alongside scale and color.
     */
    public ImpactSlash64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public ImpactSlash64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float speed) {
        super(entityType, world, scale, color, movePoint, speed);
    }

    public ImpactSlash64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int repeat) {
        super(entityType, world, scale, color, ticks, repeat);
    }

    public ImpactSlash64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int repeat, class_243 movePoint, float speed) {
        super(entityType, world, scale, color, ticks, repeat, movePoint, speed);
    }
    @Override
    protected void init() {
        setTicks(4);
        frames = new class_2960[4];
        // Texture names are 1-based, so i = 0 gives impact_slash1.png and i = 3 gives
        // impact_slash4.png; the array length must match the number of texture files present.
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new class_2960("projectjjk", "textures/entity/vfx/slash/impact_slash" + (i + 1) + ".png");
        }
        setNumberOfRepetition(1);
    }

    /**
     * Overridden as a no-op, so nothing runs for this callback in this effect.
     */
    @Override
    protected void method_49776(boolean isEmpty, float tickDelta) {}

    /**
     * No GeckoLib animation controllers are registered for this effect.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

    }
}
