/*
 * Points GeckoLib at the ground aura geometry, the aura texture under textures/entity/other/c and
 * the matching ground animation for CEAuraEntity; every path is fixed in the projectjjk namespace,
 * so no entity state changes which files load.
 */
package net.zaldadex.entity.client.other;

import net.zaldadex.entity.custom.other.CEAuraEntity;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

public class CEAuraModel extends GeoModel<CEAuraEntity> {
    
    @Override
    public class_2960 getModelResource(CEAuraEntity object) {
        return new class_2960("projectjjk", "geo/ce_aura_ground.geo.json");
    }
    
    @Override
    public class_2960 getTextureResource(CEAuraEntity object) {
        return new class_2960("projectjjk", "textures/entity/other/c/aura.png");
    }
    
    @Override
    public class_2960 getAnimationResource(CEAuraEntity object) {
        return new class_2960("projectjjk", "animations/ce_aura_ground.animation.json");
    }
}
