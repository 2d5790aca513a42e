/*
 * Draws the homing blood projectile through the GeckoLib entity renderer with a HomingBloodModel,
 * lit at full block light. Each frame the render method scales the pose by the entity's custom
 * scale and turns it by the entity's stored yaw and pitch. While the entity is not shooting it
 * also adds a slow tumble, then hands the pose to the parent renderer and restores it.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.HomingBloodEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_241;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HomingBloodRenderer extends GeoEntityRenderer<HomingBloodEntity> {
    public HomingBloodRenderer(class_5617.class_5618 manager) {
        super(manager, new HomingBloodModel());
    }

    @Override
    public class_2960 getTextureLocation(HomingBloodEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/empty.png");
    }

    // Always rendered at full block light
    @Override
    protected int method_24087(HomingBloodEntity entity, class_2338 pos) {
        return 15;
    }

    @Override
    public void method_3936(HomingBloodEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_241 rot = entity.getRot();
        float yaw = rot.field_1343;
        float pitch = rot.field_1342;
        // The push here and the pop after the parent draw keep this entity's scale and rotations
        // off the pose used by later renders; because the scale is applied first, the model is
        // rotated before it is scaled.
        poseStack.method_22903();
        poseStack.method_22905(entity.getCustomScale().x, entity.getCustomScale().y, entity.getCustomScale().z);

        // The sign of yaw picks the axis constant and its magnitude is the angle, so a yaw of -30
        // turns 30 degrees about field_40716.
        if (yaw > 0) {
            // Yaw 회전
            poseStack.method_22907(class_7833.field_40715.rotationDegrees(Math.abs(yaw)));
        } else {
            // Yaw 회전
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(Math.abs(yaw)));
        }

        // Pitch follows the same rule with field_40713 and field_40714; a pitch of exactly 0 takes
        // the else branch and turns by 0 degrees.
        if (pitch > 0) {
            // Pitch 회전
            poseStack.method_22907(class_7833.field_40713.rotationDegrees(Math.abs(pitch)));
        } else {
            // Pitch 회전
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(Math.abs(pitch)));
        }

        float ageInTicks = entity.field_6012 + partialTick;

        // While not shooting, the sine and cosine of 0.01 radians per tick swing each angle
        // between -180 and 180 degrees; at an ageInTicks of 157 the sine is about 1, giving about
        // 180 degrees.
        if (!entity.isShooting()) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_15374(ageInTicks * 0.01F) * 180.0f));
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_15362(ageInTicks * 0.01F) * 180.0f));

        }

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(HomingBloodEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        // The render type is built from getTextureLocation, so it uses the empty texture path
        // returned above.
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
