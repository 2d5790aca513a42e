/*
 * Maps DollEntity to its fixed GeckoLib geometry, texture and animation files in the projectjjk
 * namespace; the same three paths come back for any doll, and DollRenderer builds one instance of
 * this model.
 */
package net.zaldadex.entity.client.other;

import net.zaldadex.entity.custom.other.DollEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class DollModel extends GeoModel<DollEntity> {
    @Override
    public class_2960 getModelResource(DollEntity object) {
        return new class_2960("projectjjk", "geo/doll.geo.json");
    }

    @Override
    public class_2960 getTextureResource(DollEntity object) {
        return new class_2960("projectjjk", "textures/entity/doll.png");
    }

    @Override
    public class_2960 getAnimationResource(DollEntity object) {
        return new class_2960("projectjjk", "animations/doll.animation.json");
    }
}
