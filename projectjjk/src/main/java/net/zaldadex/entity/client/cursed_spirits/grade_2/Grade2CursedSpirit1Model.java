/*
 * Points GeckoLib at the geometry, texture and animation files for Grade2CursedSpirit1Entity, and
 * on each animation pass turns the head bone to follow where the entity looks. The resource
 * getters ignore their argument. setCustomAnimations reads head pitch and net head yaw from the
 * animation state's entity data.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_2;

import net.zaldadex.entity.custom.cursed_spirits.grade_2.Grade2CursedSpirit1Entity;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class Grade2CursedSpirit1Model extends GeoModel<Grade2CursedSpirit1Entity> {
    @Override
    public class_2960 getModelResource(Grade2CursedSpirit1Entity animatable) {
        return new class_2960("projectjjk", "geo/grade2_cursed_spirit1.geo.json");
    }
    @Override
    public class_2960 getTextureResource(Grade2CursedSpirit1Entity animatable) {
        return new class_2960("projectjjk", "textures/entity/cursed_spirits/grade2/grade2_cursed_spirit1.png");
    }
    @Override
    public class_2960 getAnimationResource(Grade2CursedSpirit1Entity animatable) {
        return new class_2960("projectjjk", "animations/grade2_cursed_spirit1.animation.json");
    }

    @Override
    public void setCustomAnimations(Grade2CursedSpirit1Entity animatable, long instanceId, AnimationState<Grade2CursedSpirit1Entity> animationState) {
        // The null check covers geometry with no bone named "head". The bone is also left alone
        // while isRotationLocked returns true.
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        if (head != null && !animatable.isRotationLocked()) {
            EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
            // The degree values are converted to the radians that bones take. For example, a net
            // head yaw of 90 gives 90 × π/180 ≈ 1.571.
            head.setRotX(entityData.headPitch() * (float) (Math.PI / 180.0));
            head.setRotY(entityData.netHeadYaw() * (float) (Math.PI / 180.0));
        }
    }
}
