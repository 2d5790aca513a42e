package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_2960;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Stand-in for GeckoLib's AutoGlowingGeoLayer: a full-bright pass with the model texture's
 * glowmask, the texture of the same path with "_glowmask" before ".png".
 */
public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    protected class_2960 getTextureResource(T animatable) {
        class_2960 texture = super.getTextureResource(animatable);
        String path = texture.method_12832();
        String glowPath = path.endsWith(".png")
                ? path.substring(0, path.length() - 4) + "_glowmask.png"
                : path + "_glowmask";
        return new class_2960(texture.method_12836(), glowPath);
    }

    /** The glowmask texture this layer uses for the animatable. */
    public class_2960 getGlowmaskTexture(T animatable) {
        return getTextureResource(animatable);
    }
}
