/*
 * Points GeckoLib at the cursed pig's own geometry and texture through fixed paths. Every instance
 * looks the same, and no bone is moved in code.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_4;

import net.zaldadex.entity.custom.cursed_spirits.grade_4.CursedPigEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Fixed model, texture and animation files; the animations are the cursed sheep's.
 */
public class CursedPigModel extends GeoModel<CursedPigEntity> {
    @Override
    public class_2960 getModelResource(CursedPigEntity animatable) {
        return new class_2960("projectjjk", "geo/cursed_pig.geo.json");
    }

    @Override
    public class_2960 getTextureResource(CursedPigEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/cursed_spirits/grade4/cursed_pig.png");
    }

    @Override
    public class_2960 getAnimationResource(CursedPigEntity animatable) {
        // Borrowed from the sheep, so only pig bones with the same names as the sheep's animated
        // bones are driven.
        return new class_2960("projectjjk", "animations/cursed_sheep.animation.json");
    }
}
