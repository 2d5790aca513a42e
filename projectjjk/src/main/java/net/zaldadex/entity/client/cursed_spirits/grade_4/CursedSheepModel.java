/*
 * Points GeckoLib at the cursed sheep's geometry, texture and animation, all under fixed paths.
 * Every instance draws identically, and no bone is adjusted in code.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_4;

import net.zaldadex.entity.custom.cursed_spirits.grade_4.CursedSheepEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Fixed model, texture and animation files; the animations are the cursed sheep's.
 */
public class CursedSheepModel extends GeoModel<CursedSheepEntity> {
    @Override
    public class_2960 getModelResource(CursedSheepEntity animatable) {
        return new class_2960("projectjjk", "geo/cursed_sheep.geo.json");
    }

    @Override
    public class_2960 getTextureResource(CursedSheepEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/cursed_spirits/grade4/cursed_sheep.png");
    }

    @Override
    public class_2960 getAnimationResource(CursedSheepEntity animatable) {
        // The cow and pig models load this same file, so renaming or removing its bones affects
        // all three.
        return new class_2960("projectjjk", "animations/cursed_sheep.animation.json");
    }
}
