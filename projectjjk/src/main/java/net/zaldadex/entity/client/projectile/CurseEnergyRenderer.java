/*
 * Draws CurseEnergyEntity through GeckoLib as a tinted, full-bright effect. getRenderColor turns
 * the entity's packed VFX colour into a GeckoLib tint. The render override scales the model by the
 * VFX scale vector, adds an oscillating turn for each spin flag that is set, and passes fixed
 * full-bright light to the GeckoLib pass instead of the light it received.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.CurseEnergyEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CurseEnergyRenderer extends GeoEntityRenderer<CurseEnergyEntity> {
    public CurseEnergyRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CurseEnergyModel());
    }

    @Override
    public Color getRenderColor(CurseEnergyEntity animatable, float partialTick, int packedLight) {
        // Get the VFX color from the entity and set it up for GeckoLib tinting
        int color = animatable.getVFXColor();
        // Unpacks bits 16-23 as red, 8-15 as green and 0-7 as blue, so 0x8A2BE2 gives 138, 43 and
        // 226. Bits above 23 are dropped and alpha is always 255, so the tint is opaque.
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;

        return Color.ofRGBA(red, green, blue, 255);
    }

    @Override
    public class_2960 getTextureLocation(CurseEnergyEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/curse_energy.png");
    }


    @Override
    protected int method_24087(CurseEnergyEntity entity, class_2338 pos) {
        return 15;
    }

    @Override
    public void method_3936(CurseEnergyEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_243 scale = entity.getVFXScale();
        boolean spinX = entity.getSpinX();
        boolean spinY = entity.getSpinY();
        boolean spinZ = entity.getSpinZ();

        poseStack.method_22903();
        // Apply scaling from entity VFX data
        poseStack.method_22905((float) scale.method_10216(), (float) scale.method_10214(), (float) scale.method_10215());
        // Spin effects based on entity
        float time = entity.field_6012 + partialTick;
        // All three flags share one angle, sin(time × 0.1) × 360, which swings between -360 and
        // 360 degrees about every 63 ticks and is about 360 at time 15.7. With several flags set,
        // the turns stack in X, Y, Z order.
        if (spinX) {
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(class_3532.method_15374(time * 0.1f) * 360f));
        }
        if (spinY) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_15374(time * 0.1f) * 360f));
        }
        if (spinZ) {
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_15374(time * 0.1f) * 360f));
        }
        // Full brightness
        int fullBright = 0xF000F0;

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, fullBright);
        poseStack.method_22909();
    }


    @Override
    public class_1921 getRenderType(CurseEnergyEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
