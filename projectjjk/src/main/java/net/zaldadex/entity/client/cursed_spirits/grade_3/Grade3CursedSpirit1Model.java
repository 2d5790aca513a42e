/*
 * Tells GeckoLib which geometry, texture and animation files draw the first grade 3 spirit, and
 * turns its head bone every frame. The texture path is built from the entity's skin number, so one
 * model serves every skin variant.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_3;

import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit1Entity;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * The texture follows the entity's skin number; the head bone follows the entity's look
 * direction unless its rotation is locked.
 */
public class Grade3CursedSpirit1Model extends GeoModel<Grade3CursedSpirit1Entity> {
    @Override
    public class_2960 getModelResource(Grade3CursedSpirit1Entity animatable) {
        return new class_2960("projectjjk", "geo/grade3_cursed_spirit1.geo.json");
    }

    @Override
    public class_2960 getTextureResource(Grade3CursedSpirit1Entity animatable) {
        // getRandomSkinInt is appended as-is: a value of 2 gives grade3_cursed_spirit1_2.png, so a
        // texture file has to exist for every value the entity can return.
        return new class_2960("projectjjk", "textures/entity/cursed_spirits/grade3/grade3_cursed_spirit1_" + animatable.getRandomSkinInt() + ".png");
    }

    @Override
    public class_2960 getAnimationResource(Grade3CursedSpirit1Entity animatable) {
        return new class_2960("projectjjk", "animations/grade3_cursed_spirit1.animation.json");
    }

    @Override
    public void setCustomAnimations(Grade3CursedSpirit1Entity animatable, long instanceId, AnimationState<Grade3CursedSpirit1Entity> animationState) {
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        // When the geometry has no bone named "head", nothing is turned, and a locked entity keeps
        // the head pose from its animation.
        if (head != null && !animatable.isRotationLocked()) {
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // Pitch and yaw arrive in degrees while bones take radians, so 90 degrees becomes
            // about 1.571.
            head.setRotX(entityData.headPitch() * (float) (Math.PI / 180.0));
            head.setRotY(entityData.netHeadYaw() * (float) (Math.PI / 180.0));
        }
    }
}
