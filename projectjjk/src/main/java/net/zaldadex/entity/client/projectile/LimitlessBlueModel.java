/*
 * Supplies GeckoLib with the geometry, texture and animation files for LimitlessBlueEntity, each
 * as a fixed resource location in the projectjjk namespace, so every instance shares the same
 * assets. The texture path matches the one LimitlessBlueRenderer returns.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.LimitlessBlueEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class LimitlessBlueModel extends GeoModel<LimitlessBlueEntity> {
    @Override
    public class_2960 getModelResource(LimitlessBlueEntity animatable) {
        return new class_2960("projectjjk", "geo/limitless_blue.geo.json");
    }

    @Override
    public class_2960 getTextureResource(LimitlessBlueEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/limitless_blue.png");
    }

    @Override
    public class_2960 getAnimationResource(LimitlessBlueEntity animatable) {
        return new class_2960("projectjjk", "animations/limitless_blue.animation.json");
    }
}
