/*
 * Renders DollEntity through GeckoLib with DollModel. It first turns the pose stack by the yaw and
 * pitch the entity reports, then hands off to the default drawing, all inside one push/pop pair so
 * the turns stay local to this doll.
 */
package net.zaldadex.entity.client.other;

import net.zaldadex.entity.custom.other.DollEntity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DollRenderer extends GeoEntityRenderer<DollEntity> {
    public DollRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DollModel());
    }

    @Override
    public class_2960 getTextureLocation(DollEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/doll.png");
    }

    @Override
    public void method_3936(DollEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        float yaw = entity.getYawRot();
        float pitch = entity.getPitchRot();

        poseStack.method_22903();
        // The sign of yaw picks one of two axis constants, and the turn always uses the absolute
        // value, so a yaw of -30 turns 30 degrees about field_40716.
        if (yaw > 0) {
            poseStack.method_22907(class_7833.field_40715.rotationDegrees(Math.abs(yaw)));
        } else {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(Math.abs(yaw)));
        }
        if (pitch > 0) {
            poseStack.method_22907(class_7833.field_40713.rotationDegrees(Math.abs(pitch)));
        } else {
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(Math.abs(pitch)));
        }

        poseStack.method_22905(1.0f, 1.0f, 1.0f);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        // Popping after the super call discards both turns before anything else draws with this
        // stack.
        poseStack.method_22909();
    }

}
