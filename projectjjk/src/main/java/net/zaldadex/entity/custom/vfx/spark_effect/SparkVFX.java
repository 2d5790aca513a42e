/*
 * Defines a spark visual effect entity that forwards its constructor arguments to VFXEntity. In
 * init it picks the PLANE32_FOURWAY model, a 6-tick timing, six sparkalpha frame textures and one
 * repetition. Unlike the slash and vortex effects it has no movePoint or speed constructors, and
 * its two callbacks are no-ops.
 */
package net.zaldadex.entity.custom.vfx.spark_effect;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import software.bernie.geckolib.core.animation.AnimatableManager;

public class SparkVFX extends VFXEntity {
    public SparkVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    public SparkVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        super(entityType, world, scale, color);
    }

    public SparkVFX(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int repeat) {
        super(entityType, world, scale, color, ticks, repeat);
    }

    @Override
    protected void init() {
        setModelType(MODEL_TYPE.PLANE32_FOURWAY);
        setTicks(6);
        frames = new class_2960[6];
        // Because i runs from 0 to 5 and the name uses i + 1, the frames are sparkalpha1.png
        // through sparkalpha6.png.
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new class_2960("projectjjk", "textures/entity/vfx/spark/sparkalpha" + (i + 1) + ".png");
        }
        setNumberOfRepetition(1);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
    }

    @Override
    protected void method_49776(boolean isEmpty, float tickDelta) {}
}
