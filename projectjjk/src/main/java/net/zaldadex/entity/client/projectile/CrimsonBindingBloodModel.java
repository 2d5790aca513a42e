/*
 * Points CrimsonBindingBloodEntity at the same blood geometry, texture and animation files that
 * BloodModel uses, so both entities look and animate alike and edits to those files affect both;
 * only the entity type served differs.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.CrimsonBindingBloodEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class CrimsonBindingBloodModel extends GeoModel<CrimsonBindingBloodEntity> {
    @Override
    public class_2960 getModelResource(CrimsonBindingBloodEntity object) {
        return new class_2960("projectjjk", "geo/blood.geo.json");
    }

    @Override
    public class_2960 getTextureResource(CrimsonBindingBloodEntity object) {
        return new class_2960("projectjjk", "textures/entity/blood.png");
    }

    @Override
    public class_2960 getAnimationResource(CrimsonBindingBloodEntity object) {
        return new class_2960("projectjjk", "animations/blood.animation.json");
    }
}
