/*
 * Draws the first special grade cursed spirit with its GeckoLib model and a single texture, scaled
 * up by 1.35 on each axis, plus an extra glowing layer.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_special;

import net.zaldadex.entity.custom.cursed_spirits.grade_special.GradeSpecialCursedSpirit1Entity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class GradeSpecialCursedSpirit1Renderer extends GeoEntityRenderer<GradeSpecialCursedSpirit1Entity> {
    public GradeSpecialCursedSpirit1Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new GradeSpecialCursedSpirit1Model());
        // The layer is registered once in the constructor, so it is drawn after the base model on
        // every render of this entity.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public class_2960 getTextureLocation(GradeSpecialCursedSpirit1Entity animatable) {
        return new class_2960("projectjjk", "textures/entity/cursed_spirits/special/specialgrade_cursed_spirit1.png");
    }

    @Override
    public void method_3936(GradeSpecialCursedSpirit1Entity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();
        // 1.35 is applied after the push and undone by the pop, so it affects only this entity and
        // its layers.
        poseStack.method_22905(1.35f, 1.35f, 1.35f);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
