/*
 * Draws the cursed cow with CursedCowModel and one fixed texture, enlarging every cow evenly to
 * one and a half times model size.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_4;

import net.zaldadex.entity.custom.cursed_spirits.grade_4.CursedCowEntity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CursedCowRenderer extends GeoEntityRenderer<CursedCowEntity> {
    public CursedCowRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CursedCowModel());
    }

    @Override
    public class_2960 getTextureLocation(CursedCowEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/cursed_spirits/grade4/cursed_cow.png");
    }

    @Override
    public void method_3936(CursedCowEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();
        // The factor is a constant rather than read from the entity, so all cursed cows share it.
        // The push and pop around it keep it local to this draw.
        poseStack.method_22905(1.5f, 1.5f, 1.5f);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
