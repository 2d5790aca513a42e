/*
 * Renders LimitlessPurpleEntity with LimitlessPurpleModel at full block light, at a fixed scale of
 * 3.5 on every axis rather than a per-entity scale. Each frame it adds an age-driven spin about
 * two axes, lets the parent renderer draw the model, then restores the pose.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.LimitlessPurpleEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LimitlessPurpleRenderer extends GeoEntityRenderer<LimitlessPurpleEntity> {
    public LimitlessPurpleRenderer(class_5617.class_5618 manager) {
        super(manager, new LimitlessPurpleModel());
    }

    @Override
    public class_2960 getTextureLocation(LimitlessPurpleEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/limitless_purple.png");
    }

    // Always rendered at full block light
    @Override
    protected int method_24087(LimitlessPurpleEntity entity, class_2338 pos) {
        return 15;
    }

    @Override
    public void method_3936(LimitlessPurpleEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {

        poseStack.method_22903();

        // The scale is constant, so every purple projectile draws at 3.5 times the model size
        // whatever the entity's state.
        poseStack.method_22905(3.5F, 3.5F, 3.5F);

        float ageInTicks = entity.field_6012 + partialTick;

        // Cosine and sine at 0.15 radians per tick give angles between -360 and 360 degrees with a
        // period of about 42 ticks. At age 0 the first turn is a full 360 degrees and the second
        // is 0, so the model starts in its resting orientation.
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_15362(ageInTicks * 0.15F) * 360.0f));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_15374(ageInTicks * 0.15F) * 360.0f));

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(LimitlessPurpleEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
