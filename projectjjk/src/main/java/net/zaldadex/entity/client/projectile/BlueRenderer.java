/*
 * Renders BlueEntity through GeckoLib at block light 15, with a render layer tied to its own
 * texture path. Unlike the blood renderers it reads no yaw or pitch: inside a push/pop pair it
 * applies the entity's custom scale and then a constant two-axis tumble from tick time.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.BlueEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BlueRenderer extends GeoEntityRenderer<BlueEntity> {
    public BlueRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new BlueModel());
    }

    @Override
    public class_2960 getTextureLocation(BlueEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/blue.png");
    }
    @Override
    protected int method_24087(BlueEntity entity, class_2338 pos) {
        return 15;
    }

    @Override
    public void method_3936(BlueEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();
        // Apply the entity's custom scale
        poseStack.method_22905(entity.getCustomScale().x, entity.getCustomScale().y, entity.getCustomScale().z);
        float time = entity.field_6012 + partialTick;
        // Time scaled by 0.3 gives a period near 21 ticks; at time 5.24 the sine turn is about 180
        // degrees and the cosine turn about 0.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_15374(time * 0.3f) * 180.f));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_15362(time * 0.3f) * 180.f));

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }


    @Override
    public class_1921 getRenderType(BlueEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
