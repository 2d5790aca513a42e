/*
 * Names the GeckoLib geometry and texture files for NailEntity in the projectjjk namespace;
 * getAnimationResource returns null, so the model names no animation file.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.NailEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class NailModel extends GeoModel<NailEntity> {
    @Override
    public class_2960 getModelResource(NailEntity animatable) {
        return new class_2960("projectjjk", "geo/nail.geo.json");
    }

    @Override
    public class_2960 getTextureResource(NailEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/nail.png");
    }

    @Override
    public class_2960 getAnimationResource(NailEntity animatable) {
        return null;
    }
}
