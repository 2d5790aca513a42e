/*
 * Defines a vortex visual effect entity whose five constructors pass their arguments straight
 * through to VFXEntity, covering the plain, timed, moving and timed-moving forms. Its init fixes a
 * 10-tick timing, six vortexalpha frame textures and one repetition. The remaining two overrides
 * do nothing and register no GeckoLib animation controllers.
 */
package net.zaldadex.entity.custom.vfx.vortex_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class Vortex64VFX extends VFXEntity {


    public Vortex64VFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public Vortex64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public Vortex64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float speed) {
        super(entityType, world, scale, color, movePoint, speed);
    }

    public Vortex64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int repeat) {
        super(entityType, world, scale, color, ticks, repeat);
    }

    public Vortex64VFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int repeat, class_243 movePoint, float speed) {
        super(entityType, world, scale, color, ticks, repeat, movePoint, speed);
    }

    @Override
    protected void init() {
        // The tick count (10) differs from the frame count (6); how ticks map onto frames is
        // decided in VFXEntity.
        setTicks(10);
        frames = new class_2960[6];
        // Names are built from i + 1, so the frames run from vortexalpha1.png to vortexalpha6.png
        // in order.
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new class_2960("projectjjk", "textures/entity/vfx/vortex/vortexalpha" + (i + 1) + ".png");
        }
        setNumberOfRepetition(1);
    }
    @Override
    protected void method_49776(boolean isEmpty, float tickDelta) {}
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {}
}
