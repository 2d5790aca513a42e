/*
 * Renders LimitlessBlueEntity with LimitlessBlueModel through GeckoLib at full block light. Each
 * frame it scales the pose by the entity's VFX scale and adds a spin driven by the entity's age.
 * It then lets the parent renderer draw the model and restores the pose.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.LimitlessBlueEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LimitlessBlueRenderer extends GeoEntityRenderer<LimitlessBlueEntity> {
    public LimitlessBlueRenderer(class_5617.class_5618 manager) {
        super(manager, new LimitlessBlueModel());
    }

    @Override
    public class_2960 getTextureLocation(LimitlessBlueEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/limitless_blue.png");
    }

    // Always rendered at full block light
    @Override
    protected int method_24087(LimitlessBlueEntity entity, class_2338 pos) {
        return 15;
    }

    @Override
    public void method_3936(LimitlessBlueEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {

        // Pushing here and popping after the parent draw confines the scale and spin to this
        // entity.
        poseStack.method_22903();

        poseStack.method_22905(entity.getVFXScale().x, entity.getVFXScale().y, entity.getVFXScale().z);

        // Adding partialTick to field_6012 gives a fractional age, so the spin moves smoothly
        // between ticks instead of jumping once per tick.
        float ageInTicks = entity.field_6012 + partialTick;

        // At 0.3 radians per tick the sine and cosine repeat about every 21 ticks, so each of the
        // two angles swings between -180 and 180 degrees.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_15374(ageInTicks * 0.3F) * 180.0f));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_15362(ageInTicks * 0.3F) * 180.0f));

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(LimitlessBlueEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
