/*
 * Renders LimitlessRedEntity with LimitlessRedModel through GeckoLib at full block light. Each
 * frame it scales the pose by the entity's VFX scale and spins it about two axes from the entity's
 * age. It then lets the parent renderer draw the model and restores the pose.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.LimitlessRedEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.joml.Vector3f;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LimitlessRedRenderer extends GeoEntityRenderer<LimitlessRedEntity> {
    public LimitlessRedRenderer(class_5617.class_5618 manager) {
        super(manager, new LimitlessRedModel());
    }

    @Override
    public class_2960 getTextureLocation(LimitlessRedEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/limitless_red.png");
    }

    // Always rendered at full block light
    @Override
    protected int method_24087(LimitlessRedEntity entity, class_2338 pos) {
        return 15;
    }

    @Override
    public void method_3936(LimitlessRedEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {

        poseStack.method_22903();

        // The VFX scale is read once into a local and its three components feed the pose scale.
        Vector3f scale = entity.getVFXScale();

        poseStack.method_22905(scale.x, scale.y, scale.z);

        float ageInTicks = entity.field_6012 + partialTick;

        // With an age of 5 and a partialTick of 0 the angle argument is 1.5 radians: the sine of
        // about 0.997 gives about 179.5 degrees about field_40716, and the cosine of about 0.071
        // gives about 12.7 degrees about field_40714.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_15374(ageInTicks * 0.3F) * 180.0f));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_15362(ageInTicks * 0.3F) * 180.0f));

        // The parent draws under the scaled and spun pose before the pop restores it.
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(LimitlessRedEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
