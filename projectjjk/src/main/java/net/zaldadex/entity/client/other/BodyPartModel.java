/*
 * Supplies GeckoLib with the geometry and texture paths for BodyPartEntity, both under the
 * projectjjk namespace and the same for every entity passed in, while the animation lookup returns
 * null instead of a path.
 */
package net.zaldadex.entity.client.other;

import net.zaldadex.entity.custom.other.BodyPartEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class BodyPartModel extends GeoModel<BodyPartEntity> {
    @Override
    public class_2960 getModelResource(BodyPartEntity object) {
        return new class_2960("projectjjk", "geo/body_part.geo.json");
    }

    @Override
    public class_2960 getTextureResource(BodyPartEntity object) {
        return new class_2960("projectjjk", "textures/entity/body_part.png");
    }

    @Override
    public class_2960 getAnimationResource(BodyPartEntity object) {
        return null;
    }
}
