/*
 * Returns the blood_chakram geometry, texture and animation paths for BloodChakramEntity in the
 * projectjjk namespace. The texture path matches the one BloodChakramRenderer hard-codes in
 * getTextureLocation, so renaming the file means updating both places.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.BloodChakramEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class BloodChakramModel extends GeoModel<BloodChakramEntity> {
    @Override
    public class_2960 getModelResource(BloodChakramEntity object) {
        return new class_2960("projectjjk", "geo/blood_chakram.geo.json");
    }

    @Override
    public class_2960 getTextureResource(BloodChakramEntity object) {
        return new class_2960("projectjjk", "textures/entity/blood_chakram.png");
    }

    @Override
    public class_2960 getAnimationResource(BloodChakramEntity object) {
        return new class_2960("projectjjk", "animations/blood_chakram.animation.json");
    }
}
