/*
 * Draws BodyPartEntity through GeckoLib using a BodyPartModel built in the constructor. The
 * texture path is repeated in getTextureLocation, and the whole model is enlarged before the
 * default GeckoLib drawing runs.
 */
package net.zaldadex.entity.client.other;

import net.zaldadex.entity.custom.other.BodyPartEntity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BodyPartRenderer extends GeoEntityRenderer<BodyPartEntity> {
    public BodyPartRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new BodyPartModel());
    }

    @Override
    public class_2960 getTextureLocation(BodyPartEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/body_part.png");
    }

    @Override
    public void method_3936(BodyPartEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // Enlarges the model by half on every axis before delegating, so a bone one unit long
        // draws 1.5 units long.
        poseStack.method_22905(1.5f, 1.5f, 1.5f);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
