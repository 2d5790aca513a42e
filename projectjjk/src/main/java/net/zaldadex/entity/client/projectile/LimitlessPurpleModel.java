package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.LimitlessPurpleEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Asset paths for LimitlessPurpleEntity in the projectjjk namespace. The same texture path is also
 * hardcoded in LimitlessPurpleRenderer.getTextureLocation.
 */
public class LimitlessPurpleModel extends GeoModel<LimitlessPurpleEntity> {
    @Override
    public class_2960 getModelResource(LimitlessPurpleEntity animatable) {
        return new class_2960("projectjjk", "geo/limitless_purple.geo.json");
    }

    @Override
    public class_2960 getTextureResource(LimitlessPurpleEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/limitless_purple.png");
    }

    @Override
    public class_2960 getAnimationResource(LimitlessPurpleEntity animatable) {
        return new class_2960("projectjjk", "animations/limitless_purple.animation.json");
    }
}
