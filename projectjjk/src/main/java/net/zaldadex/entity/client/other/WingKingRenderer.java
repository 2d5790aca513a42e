/*
 * Draws the Wing King wings through GeckoLib. Before the normal draw, the entity's own yaw, pitch
 * and scale are applied to the pose stack.
 */
package net.zaldadex.entity.client.other;

import net.zaldadex.entity.custom.other.WingKingEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.joml.Vector3f;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the Wing King wings at the entity's custom scale, turned by its custom yaw and pitch.
 */
public class WingKingRenderer extends GeoEntityRenderer<WingKingEntity> {
    public WingKingRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new WingKingModel());
    }

    @Override
    public class_2960 getTextureLocation(WingKingEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/wing_king.png");
    }

    @Override
    public void method_3936(WingKingEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        Vector3f scale = entity.getCustomScale();
        // Pushes a pose so the transforms below affect only this entity; the matching pop after
        // the draw restores the stack.
        poseStack.method_22903();
        // Yaw is applied before pitch, so the pitch turns about the already-turned axis. Swapping
        // the two calls changes the result whenever both are nonzero.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(entity.getCustomYaw()));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(entity.getCustomPitch()));
        // The scale comes after both rotations, so it stretches along the rotated axes; a zero
        // component flattens the wings.
        poseStack.method_22905(scale.x, scale.y, scale.z);
        // The superclass draws inside the pushed pose, so the model sees the combined rotation and
        // scale.
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        // Without this pop, the rotation and scale would stay on the stack for whatever renders
        // next.
        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(WingKingEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
