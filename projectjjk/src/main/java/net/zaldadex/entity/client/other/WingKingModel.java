/*
 * Gives GeckoLib the fixed geometry, texture and animation paths for WingKingEntity, all in the
 * projectjjk namespace; the entity argument is never read, so every instance loads the same files.
 */
package net.zaldadex.entity.client.other;

import net.zaldadex.entity.custom.other.WingKingEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class WingKingModel extends GeoModel<WingKingEntity> {
    @Override
    public class_2960 getModelResource(WingKingEntity object) {
        return new class_2960("projectjjk", "geo/wing_king.geo.json");
    }

    @Override
    public class_2960 getTextureResource(WingKingEntity object) {
        return new class_2960("projectjjk", "textures/entity/wing_king.png");
    }

    @Override
    public class_2960 getAnimationResource(WingKingEntity object) {
        return new class_2960("projectjjk", "animations/wing_king.animation.json");
    }
}
