/*
 * Supplies the curse_energy geometry, texture and animation paths for CurseEnergyEntity. The
 * colour, scale and spin that vary per entity are applied in CurseEnergyRenderer, so every
 * instance loads the same three files.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.CurseEnergyEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class CurseEnergyModel extends GeoModel<CurseEnergyEntity> {
    @Override
    public class_2960 getModelResource(CurseEnergyEntity object) {
        return new class_2960("projectjjk", "geo/curse_energy.geo.json");
    }

    @Override
    public class_2960 getTextureResource(CurseEnergyEntity object) {
        return new class_2960("projectjjk", "textures/entity/curse_energy.png");
    }

    @Override
    public class_2960 getAnimationResource(CurseEnergyEntity object) {
        return new class_2960("projectjjk", "animations/curse_energy.animation.json");
    }
}
