/*
 * Names the geometry, texture and animation files for the first special grade spirit, and turns
 * its head bone toward where the entity looks every frame. Unlike the skin-numbered spirits, the
 * texture path is fixed, so every instance looks the same.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_special;

import net.zaldadex.entity.custom.cursed_spirits.grade_special.GradeSpecialCursedSpirit1Entity;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * The texture is also the base of the renderer's glow mask. The head bone follows the entity's
 * look direction unless its rotation is locked.
 */
public class GradeSpecialCursedSpirit1Model extends GeoModel<GradeSpecialCursedSpirit1Entity> {
    @Override
    public class_2960 getModelResource(GradeSpecialCursedSpirit1Entity animatable) {
        return new class_2960("projectjjk", "geo/specialgrade_cursed_spirit1.geo.json");
    }

    @Override
    public class_2960 getTextureResource(GradeSpecialCursedSpirit1Entity animatable) {
        // Changing this path also changes the base that the renderer's glow mask is derived from.
        return new class_2960("projectjjk", "textures/entity/cursed_spirits/special/specialgrade_cursed_spirit1.png");
    }

    @Override
    public class_2960 getAnimationResource(GradeSpecialCursedSpirit1Entity animatable) {
        return new class_2960("projectjjk", "animations/specialgrade_cursed_spirit1.animation.json");
    }

    @Override
    public void setCustomAnimations(GradeSpecialCursedSpirit1Entity animatable, long instanceId, AnimationState<GradeSpecialCursedSpirit1Entity> animationState) {
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        // Nothing happens without a "head" bone or while the entity locks its rotation. In that
        // case the animation alone decides the head pose.
        if (head != null && !animatable.isRotationLocked()) {
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // GeckoLib bones take radians while the entity data is in degrees: a pitch of 30
            // becomes about 0.524 and a yaw of 180 about 3.142.
            head.setRotX(entityData.headPitch() * (float) (Math.PI / 180.0));
            head.setRotY(entityData.netHeadYaw() * (float) (Math.PI / 180.0));
        }
    }
}
