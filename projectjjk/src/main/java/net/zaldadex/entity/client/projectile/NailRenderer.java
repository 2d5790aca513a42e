/*
 * Renders NailEntity with NailModel through GeckoLib. Each frame it scales the pose by the
 * entity's VFX scale and turns it by the entity's stored yaw and pitch, with no age-driven spin.
 * It then lets the parent renderer draw the model and restores the pose.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.NailEntity;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class NailRenderer extends GeoEntityRenderer<NailEntity> {
    public NailRenderer(class_5617.class_5618 manager) {
        super(manager, new NailModel());
    }

    @Override
    public class_2960 getTextureLocation(NailEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/nail.png");
    }


    @Override
    public void method_3936(NailEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_243 scale = entity.getVFXScale();
        class_241 rot = entity.getRot();
        float yaw = rot.field_1343;
        float pitch = rot.field_1342;
        poseStack.method_22903();
        // The scale is a double vector, so each component is narrowed to float for the pose stack.
        poseStack.method_22905((float)scale.method_10216(), (float)scale.method_10214(), (float)scale.method_10215());

        // The sign picks one of two axis constants and the absolute value is the angle, so a yaw
        // of 45 turns 45 degrees about field_40715 and a yaw of -45 turns 45 degrees about
        // field_40716.
        if (yaw > 0) {
            poseStack.method_22907(class_7833.field_40715.rotationDegrees(Math.abs(yaw)));
        } else {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(Math.abs(yaw)));
        }
        // Pitch uses the same sign rule with field_40713 and field_40714, applied after the yaw
        // turn.
        if (pitch > 0) {
            poseStack.method_22907(class_7833.field_40713.rotationDegrees(Math.abs(pitch)));
        } else {
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(Math.abs(pitch)));
        }
        // The parent draws under the transformed pose, and the pop afterwards returns the stack to
        // the state the caller passed in.
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
