/*
 * Draws the first grade 3 cursed spirit through GeckoLib with Grade3CursedSpirit1Model. Each
 * entity gets one of several numbered textures, and the whole model is enlarged by the entity's
 * own scale before the parent renderer draws it.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_3;

import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit1Entity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Grade3CursedSpirit1Renderer extends GeoEntityRenderer<Grade3CursedSpirit1Entity> {

    public Grade3CursedSpirit1Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new Grade3CursedSpirit1Model());
    }

    @Override
    public class_2960 getTextureLocation(Grade3CursedSpirit1Entity animatable) {
        int randomInt = animatable.getRandomSkinInt();
        // The entity's skin number goes into the file name, so 2 gives
        // grade3_cursed_spirit1_2.png. Every value getRandomSkinInt can return needs a matching
        // texture file.
        return new class_2960("projectjjk", "textures/entity/cursed_spirits/grade3/grade3_cursed_spirit1_" + randomInt + ".png");
    }

    @Override
    public void method_3936(Grade3CursedSpirit1Entity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // Scaling sits between method_22903 and method_22909 so it affects only this entity.
        // getModelScale is applied equally on all three axes.
        poseStack.method_22903();
        poseStack.method_22905(entity.getModelScale(), entity.getModelScale(), entity.getModelScale());
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
