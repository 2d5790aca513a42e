/*
 * GeckoLib renderer for CursedCreeperEntity. The constructor pairs it with a CursedCreeperModel,
 * getTextureLocation gives every instance the same fixed texture, and the render override wraps
 * the inherited drawing in a pose-stack push and pop.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_3;

import net.zaldadex.entity.custom.cursed_spirits.grade_3.CursedCreeperEntity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CursedCreeperRenderer extends GeoEntityRenderer<CursedCreeperEntity> {

    public CursedCreeperRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CursedCreeperModel());
    }

    @Override
    public class_2960 getTextureLocation(CursedCreeperEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/cursed_spirits/grade3/cursed_creeper.png");
    }

    @Override
    public void method_3936(CursedCreeperEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The push before the inherited render and the pop after it keep any transforms applied
        // while drawing from carrying over to whatever renders next.
        poseStack.method_22903();
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
