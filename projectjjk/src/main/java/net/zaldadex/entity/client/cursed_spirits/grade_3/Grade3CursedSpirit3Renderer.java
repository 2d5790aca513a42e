/*
 * Draws the third grade 3 cursed spirit with Grade3CursedSpirit3Model. It picks a numbered texture
 * from the entity's skin value and scales the model by the entity's size before handing off to
 * GeckoLib's renderer.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_3;

import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit3Entity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Grade3CursedSpirit3Renderer extends GeoEntityRenderer<Grade3CursedSpirit3Entity> {

    public Grade3CursedSpirit3Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new Grade3CursedSpirit3Model());
    }

    @Override
    public class_2960 getTextureLocation(Grade3CursedSpirit3Entity animatable) {
        int randomInt = animatable.getRandomSkinInt();
        // A skin value of 1 resolves to grade3_cursed_spirit3_1.png, so each value the entity can
        // report needs its own file.
        return new class_2960("projectjjk", "textures/entity/cursed_spirits/grade3/grade3_cursed_spirit3_" + randomInt + ".png");
    }

    @Override
    public void method_3936(Grade3CursedSpirit3Entity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The stack is pushed before scaling and popped after the parent render, which keeps the
        // per-entity scale from carrying into whatever is drawn next.
        poseStack.method_22903();
        poseStack.method_22905(entity.getModelScale(), entity.getModelScale(), entity.getModelScale());
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
