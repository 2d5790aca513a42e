/*
 * Renders BloodChakramEntity through GeckoLib at maximum block light. Inside one push/pop pair it
 * applies the entity's custom scale, turns by the yaw and pitch from getRot, adds an oscillating
 * spin driven by tick time, and then lets the default drawing run.
 */
package net.zaldadex.entity.client.projectile;

import net.zaldadex.entity.custom.projectile.BloodChakramEntity;
import net.minecraft.class_2338;
import net.minecraft.class_241;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BloodChakramRenderer extends GeoEntityRenderer<BloodChakramEntity> {
    public BloodChakramRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new BloodChakramModel());
    }

    @Override
    public class_2960 getTextureLocation(BloodChakramEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/blood_chakram.png");
    }
    @Override
    protected int method_24087(BloodChakramEntity entity, class_2338 pos) {
        // Reports block light 15, the top of the 0 to 15 range, so the chakram looks lit even in
        // dark places.
        return 15;
    }

    @Override
    public void method_3936(BloodChakramEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_241 rot = entity.getRot();
        float yaw = rot.field_1343;
        float pitch = rot.field_1342;

        poseStack.method_22903();
        // Apply the entity's custom scale
        poseStack.method_22905(entity.getCustomScale().x, entity.getCustomScale().y, entity.getCustomScale().z);
        if (yaw > 0) {
            poseStack.method_22907(class_7833.field_40715.rotationDegrees(Math.abs(yaw)));
        } else {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(Math.abs(yaw)));
        }
        if (pitch > 0) {
            poseStack.method_22907(class_7833.field_40713.rotationDegrees(Math.abs(pitch)));
        } else {
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(Math.abs(pitch)));
        }
        float time = entity.field_6012 + partialTick;

        // Math.sin takes radians, so the angle swings between -360 and 360 degrees with a period
        // near 12.6 ticks; at time 3.14 it is sin(1.57) times 360, about 360.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees((float)(Math.sin(time * 0.5f) * 360.0)));

        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
