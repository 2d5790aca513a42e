/*
 * Draws BloodEntity through GeckoLib using BloodModel, at full block light and with a render layer
 * built from its own texture path. The render override scales and orients the model from entity
 * data, adds a slow wobble only while the entity is not shooting, and keeps every change inside
 * one push/pop pair.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.BloodEntity;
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

public class BloodRenderer extends GeoEntityRenderer<BloodEntity> {
    public BloodRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new BloodModel());
    }

    @Override
    public class_2960 getTextureLocation(BloodEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/blood.png");
    }
    @Override
    protected int method_24087(BloodEntity entity, class_2338 pos) {
        // Block light 15 is the top of the range, so the blood never darkens with its
        // surroundings.
        return 15;
    }

    @Override
    public void method_3936(BloodEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_241 rot = entity.getRot();
        float yaw = rot.field_1343;
        float pitch = rot.field_1342;

        poseStack.method_22903();
        // Apply the entity's custom scale
        poseStack.method_22905(entity.getCustomScale().x, entity.getCustomScale().y, entity.getCustomScale().z);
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
        float time = entity.field_6012 + partialTick;
        // While isShooting is false the model tumbles about two axes, with sine driving one turn
        // and cosine the other, each up to 180 degrees. The period is near 628 ticks, since
        // 2π/0.01 ≈ 628, and at time 0 the first turn is 0 and the second 180.
        if (!entity.isShooting()) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_15374(time * 0.01f) * 180.f));
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_15362(time * 0.01f) * 180.f));
        }

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }


    @Override
    public class_1921 getRenderType(BloodEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        // Builds the layer from getTextureLocation and ignores the texture argument, so changing
        // the path there also changes what this layer samples.
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
