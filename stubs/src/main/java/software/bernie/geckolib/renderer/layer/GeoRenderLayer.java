package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/** Stand-in for GeckoLib's GeoRenderLayer: an extra pass over a renderer's model. Draws nothing. */
public abstract class GeoRenderLayer<T extends GeoAnimatable> {
    /**
     * The renderer argument is dropped in this stub; GeckoLib's layer keeps it and returns it from
     * getRenderer.
     */
    public GeoRenderLayer(GeoRenderer<T> renderer) {
    }

    /** The pass itself: drawing is dropped. */
    public void render(class_4587 poseStack, T animatable, class_1921 renderType, class_4597 bufferSource, float partialTick, int packedLight) {
    }
}
