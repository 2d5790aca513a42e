package software.bernie.geckolib.renderer.layer;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Stand-in for GeckoLib's AutoGlowingGeoLayer: a full-bright pass with the model texture's
 * glowmask, the texture of the same path with "_glowmask" before ".png".
 */
public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) {
        // There is no render override here, so the glowmask pass draws nothing, unlike GeckoLib's
        // layer, which renders the glowmask texture at full brightness.
        super(renderer);
    }
}
