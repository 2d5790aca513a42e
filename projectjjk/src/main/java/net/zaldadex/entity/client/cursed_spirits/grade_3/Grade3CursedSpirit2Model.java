/*
 * Gives GeckoLib the geometry, texture and animation files for the second grade 3 cursed spirit,
 * all in the projectjjk namespace. After each animation pass it turns the head bone toward where
 * the entity is looking.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_3;

import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit2Entity;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class Grade3CursedSpirit2Model extends GeoModel<Grade3CursedSpirit2Entity> {
    @Override
    public class_2960 getModelResource(Grade3CursedSpirit2Entity animatable) {
        return new class_2960("projectjjk", "geo/grade3_cursed_spirit2.geo.json");
    }
    @Override
    public class_2960 getTextureResource(Grade3CursedSpirit2Entity animatable) {
        return new class_2960("projectjjk", "textures/entity/cursed_spirits/grade3/grade3_cursed_spirit2.png");
    }
    @Override
    public class_2960 getAnimationResource(Grade3CursedSpirit2Entity animatable) {
        return new class_2960("projectjjk", "animations/grade3_cursed_spirit2.animation.json");
    }

    @Override
    public void setCustomAnimations(Grade3CursedSpirit2Entity animatable, long instanceId, AnimationState<Grade3CursedSpirit2Entity> animationState) {
        // The bone is looked up by name on each pass, and if the geometry has no bone called head
        // nothing is rotated.
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        // While the entity reports its rotation as locked, the head keeps whatever pose the
        // animation gave it.
        if (head != null && !animatable.isRotationLocked()) {
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // The entity data gives angles in degrees and the bone takes radians, hence the factor
            // of pi over 180; a pitch of 90 becomes about 1.5708.
            head.setRotX(entityData.headPitch() * 0.017453292F);
            head.setRotY(entityData.netHeadYaw() * 0.017453292F);
        }
    }
}
