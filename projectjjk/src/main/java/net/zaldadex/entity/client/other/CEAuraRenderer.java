/*
 * Draws the cursed energy aura entity through GeckoLib with a fixed texture. It ignores world
 * light and uses a translucent render type.
 */
package net.zaldadex.entity.client.other;

import net.zaldadex.entity.custom.other.CEAuraEntity;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Draws the ground aura full-bright and translucent.
 */
public class CEAuraRenderer extends GeoEntityRenderer<CEAuraEntity> {
    public CEAuraRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new CEAuraModel());
    }

    @Override
    public class_2960 getTextureLocation(CEAuraEntity animatable) {
        return new class_2960("projectjjk", "textures/entity/other/c/aura.png");
    }

    @Override
    protected int method_24087(CEAuraEntity entity, class_2338 pos) {
        // Always 15, the highest light level, whatever pos is, so the aura never darkens at night
        // or underground.
        return 15;
    }

    @Override
    public class_1921 getRenderType(CEAuraEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        // Builds the render type from getTextureLocation instead of the texture argument, so this
        // path is what gets drawn.
        return class_1921.method_23580(getTextureLocation(animatable));
    }
}
