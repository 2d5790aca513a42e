/*
 * Maps BlueEntity to the blue geometry and texture and to the limitless_blue animation file, all
 * under projectjjk; the animation file name does not follow the blue naming of the other two.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.BlueEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class BlueModel extends GeoModel<BlueEntity> {
    @Override
    public class_2960 getModelResource(BlueEntity object) {
        return new class_2960("projectjjk", "geo/blue.geo.json");
    }

    @Override
    public class_2960 getTextureResource(BlueEntity object) {
        return new class_2960("projectjjk", "textures/entity/blue.png");
    }

    @Override
    public class_2960 getAnimationResource(BlueEntity object) {
        return new class_2960("projectjjk", "animations/limitless_blue.animation.json");
    }
}
