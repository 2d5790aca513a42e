/*
 * Supplies GeckoLib with the geometry, texture and animation files for LimitlessRedEntity as fixed
 * resource locations in the projectjjk namespace, shared by every instance. The texture path
 * matches the one LimitlessRedRenderer returns.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.LimitlessRedEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class LimitlessRedModel extends GeoModel<LimitlessRedEntity> {
    @Override
    public class_2960 getModelResource(LimitlessRedEntity animatable) {
        return new class_2960("projectjjk", "geo/limitless_red.geo.json");
    }

    @Override
    public class_2960 getTextureResource(LimitlessRedEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/limitless_red.png");
    }

    @Override
    public class_2960 getAnimationResource(LimitlessRedEntity animatable) {
        return new class_2960("projectjjk", "animations/limitless_red.animation.json");
    }
}
