/*
 * Renders Grade1CursedSpirit1Entity through GeckoLib with Grade1CursedSpirit1Model plus a glow
 * layer. It calls method_22905 with 1.5 on each axis before the inherited render.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_1;

import net.zaldadex.entity.custom.cursed_spirits.grade_1.Grade1CursedSpirit1Entity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class Grade1CursedSpirit1Renderer extends GeoEntityRenderer<Grade1CursedSpirit1Entity> {
    public Grade1CursedSpirit1Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new Grade1CursedSpirit1Model());
        // AutoGlowingGeoLayer adds a second pass that draws the parts marked in a glowmask
        // texture. GeckoLib looks that texture up from this entity's texture path.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public class_2960 getTextureLocation(Grade1CursedSpirit1Entity animatable) {
        // Returns the same path as Grade1CursedSpirit1Model.getTextureResource; change both
        // together.
        return new class_2960("projectjjk", "textures/entity/cursed_spirits/grade1/grade1_cursed_spirit1.png");
    }

    @Override
    public void method_3936(Grade1CursedSpirit1Entity entity, float entityYaw, float partialTick,
                       class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // method_22903 and method_22909 are paired around method_22905 and the super call. Keep
        // them matched, since poseStack belongs to the caller.
        poseStack.method_22903();
        poseStack.method_22905(1.5f, 1.5f, 1.5f);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
