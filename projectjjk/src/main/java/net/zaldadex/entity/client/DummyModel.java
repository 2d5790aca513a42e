/*
 * Supplies the GeckoLib geometry, texture and animation file locations for DummyEntity, each built
 * fresh under the projectjjk namespace; the entity argument is never read, so every instance
 * shares the same three files.
 */
package net.zaldadex.entity.client;

import net.zaldadex.entity.custom.DummyEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class DummyModel extends GeoModel<DummyEntity> {
    @Override
    public class_2960 getModelResource (DummyEntity entityDummy) {
        return new class_2960("projectjjk", "geo/entity_dummy.geo.json");
    }

    @Override
    public class_2960 getTextureResource(DummyEntity entityDummy) {
        return new class_2960("projectjjk", "textures/entity/entity_dummy.png");
    }

    @Override
    public class_2960 getAnimationResource(DummyEntity animatable) {
        return new class_2960("projectjjk", "animations/entity_dummy.animation.json");
    }
}
