/*
 * Supplies GeckoLib with fixed paths in the projectjjk namespace for the ritual block's geometry,
 * texture and animation files. Each getter ignores its animatable argument, so every
 * RitualBlockEntity gets the same three resources.
 */
package net.zaldadex.block.entity.client;

import net.zaldadex.block.entity.RitualBlockEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class RitualBlockModel extends GeoModel<RitualBlockEntity> {
    @Override
    public class_2960 getModelResource(RitualBlockEntity animatable) {
        return new class_2960("projectjjk", "geo/ritual_block.geo.json");
    }

    @Override
    public class_2960 getTextureResource(RitualBlockEntity animatable) {
        return new class_2960("projectjjk", "textures/block/ritual_block.png");
    }

    @Override
    public class_2960 getAnimationResource(RitualBlockEntity animatable) {
        return new class_2960("projectjjk", "animations/ritual_block.animation.json");
    }

}
