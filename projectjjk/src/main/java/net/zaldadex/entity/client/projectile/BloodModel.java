/*
 * Returns the blood geometry, texture and animation paths for BloodEntity.
 * CrimsonBindingBloodModel reuses all three paths and HomingBloodModel two of them, so renaming
 * these files affects those models too.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.BloodEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class BloodModel extends GeoModel<BloodEntity> {
    @Override
    public class_2960 getModelResource(BloodEntity object) {
        return new class_2960("projectjjk", "geo/blood.geo.json");
    }

    @Override
    public class_2960 getTextureResource(BloodEntity object) {
        return new class_2960("projectjjk", "textures/entity/blood.png");
    }

    @Override
    public class_2960 getAnimationResource(BloodEntity object) {
        return new class_2960("projectjjk", "animations/blood.animation.json");
    }
}
