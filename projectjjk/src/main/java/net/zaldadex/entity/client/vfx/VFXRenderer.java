/*
 * One renderer serves every flipbook effect entity. It asks the entity, on each call, for its
 * geometry path, animation path, current texture frame, color, scale and rotation. Frame 0 feeds
 * the texture lookups, but the actual draw uses the frame for the current partial tick, and
 * nothing is drawn while that frame is null.
 */
package net.zaldadex.entity.client.vfx;

import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Shared renderer of the flipbook effects: the effect's model type gives the geometry, its current
 * frame the texture. Drawn full-bright and translucent, tinted by the effect's color, after its
 * scale, yaw/pitch and spin around Z.
 */
public class VFXRenderer extends GeoEntityRenderer<VFXEntity> {
    public VFXRenderer(class_5617.class_5618 renderManager) {
        // An anonymous model keeps the file choice on the entity, so new effects need no new model
        // class.
        super(renderManager, new GeoModel<VFXEntity>() {
            @Override
            public class_2960 getModelResource(VFXEntity animatable) {
                return new class_2960("projectjjk", animatable.getModelType().getModelPath());
            }

            @Override
            public class_2960 getTextureResource(VFXEntity animatable) {
                // Frame 0 is the fixed texture reference; getRenderType picks the frame that is
                // really drawn.
                return animatable.getCurrentFrame(0);
            }

            @Override
            public class_2960 getAnimationResource(VFXEntity animatable) {
                return new class_2960("projectjjk", animatable.getAnimationResource());
            }
        });
    }

    @Override
    public class_2960 getTextureLocation(VFXEntity animatable) {
        return animatable.getCurrentFrame(0);
    }

    @Override
    protected int method_24087(VFXEntity entity, class_2338 pos) {
        // Always 15, the top light level, for every position.
        return 15;
    }

    @Override
    public Color getRenderColor(VFXEntity animatable, float partialTick, int packedLight) {
        int color = animatable.getVFXColor();
        // The unsigned shift gives the alpha byte as 0 to 255. A zero alpha is read as opaque, so
        // plain RGB 0xFF8800 draws at 255 while 0x80FF8800 draws at 128.
        int alpha = color >>> 24 == 0 ? 255 : color >>> 24;
        // Masks out the red, green and blue bytes: 0x80FF8800 gives red 255, green 136, blue 0.
        return Color.ofRGBA((color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF, alpha);
    }

    @Override
    public void method_3936(VFXEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // Returning early also keeps getRenderType from receiving a null texture for this tick.
        if (entity.getCurrentFrame(partialTick) == null) return;
        class_243 scale = entity.getVFXScale();
        class_241 rot = entity.getRot();

        poseStack.method_22903();
        // The scale is pushed before the rotations, so the order of these calls shapes the result.
        poseStack.method_22905((float) scale.field_1352, (float) scale.field_1351, (float) scale.field_1350);
        // The sign picks the direction of the axis and abs gives the angle, as in NailRenderer.
        if (rot.field_1343 > 0) {
            // A positive rot.field_1343 turns about field_40715 by that value. Zero or negative
            // turns about field_40716 by its absolute value, so -30 gives 30 degrees about
            // field_40716.
            poseStack.method_22907(class_7833.field_40715.rotationDegrees(Math.abs(rot.field_1343)));
        } else {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(Math.abs(rot.field_1343)));
        }
        // The same sign rule for rot.field_1342: positive uses field_40713, and zero or negative
        // uses field_40714 with the absolute value.
        if (rot.field_1342 > 0) {
            poseStack.method_22907(class_7833.field_40713.rotationDegrees(Math.abs(rot.field_1342)));
        } else {
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(Math.abs(rot.field_1342)));
        }
        // The spin around Z, in degrees, is applied last, after both sign-chosen rotations.
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(entity.getSpinZ()));
        // Passes the packed light 0xF000F0, the full block and sky value, instead of packedLight,
        // so world lighting never dims the effect.
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, 0xF000F0);
        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(VFXEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        // Uses the frame for this partial tick, so the flipbook advances smoothly between ticks
        // even though the model texture stays on frame 0.
        return class_1921.method_23580(animatable.getCurrentFrame(partialTick));
    }
}
