/*
 * Serves HomingBloodEntity with BloodModel's geometry and animation files but a different texture
 * path, empty.png, so it shares the blood shape and motion while drawing with its own texture.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.HomingBloodEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class HomingBloodModel extends GeoModel<HomingBloodEntity> {
    @Override
    public class_2960 getModelResource(HomingBloodEntity object) {
        return new class_2960("projectjjk", "geo/blood.geo.json");
    }

    @Override
    public class_2960 getTextureResource(HomingBloodEntity object) {
        return new class_2960("projectjjk", "textures/entity/empty.png");
    }

    @Override
    public class_2960 getAnimationResource(HomingBloodEntity object) {
        return new class_2960("projectjjk", "animations/blood.animation.json");
    }
}
