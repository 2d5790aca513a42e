/*
 * Renders DummyEntity through GeckoLib with DummyModel, and calls method_22905 on the pose stack
 * with 1.5 on each axis before handing off to the inherited render.
 */
package net.zaldadex.entity.client;

import net.zaldadex.entity.custom.DummyEntity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DummyRenderer extends GeoEntityRenderer<DummyEntity> {
    public DummyRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DummyModel());
    }

    @Override
    public class_2960 getTextureLocation(DummyEntity animatable) {
        // Returns the same path as DummyModel.getTextureResource; change both together or the two
        // will disagree.
        return new class_2960("projectjjk", "textures/entity/entity_dummy.png");
    }

    @Override
    public void method_3936(DummyEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // method_22903 and method_22909 are paired around method_22905 and the super call;
        // poseStack comes from the caller, so keep them matched when editing.
        poseStack.method_22903();
        poseStack.method_22905(1.5f, 1.5f, 1.5f);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
