/*
 * Renders Grade2CursedSpirit2Entity through GeckoLib with Grade2CursedSpirit2Model. It calls
 * method_22905 with 2.5 on each axis before the inherited render, the largest value among these
 * renderers.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_2;

import net.zaldadex.entity.custom.cursed_spirits.grade_2.Grade2CursedSpirit2Entity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Grade2CursedSpirit2Renderer extends GeoEntityRenderer<Grade2CursedSpirit2Entity> {
    public Grade2CursedSpirit2Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new Grade2CursedSpirit2Model());
    }

    @Override
    public class_2960 getTextureLocation(Grade2CursedSpirit2Entity animatable) {
        // Returns the same path as Grade2CursedSpirit2Model.getTextureResource; change both
        // together.
        return new class_2960("projectjjk", "textures/entity/cursed_spirits/grade2/grade2_cursed_spirit2.png");
    }

    @Override
    public void method_3936(Grade2CursedSpirit2Entity entity, float entityYaw, float partialTick,
                       class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // method_22903 and method_22909 are paired around method_22905 and the super call. Keep
        // them matched, since poseStack belongs to the caller.
        poseStack.method_22903();
        poseStack.method_22905(2.5f, 2.5f, 2.5f);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
