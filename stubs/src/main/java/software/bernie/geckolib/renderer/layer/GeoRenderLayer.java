package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

/** Stand-in for GeckoLib's GeoRenderLayer: an extra pass over a renderer's model. Draws nothing. */
public abstract class GeoRenderLayer<T extends GeoAnimatable> {
    protected final GeoRenderer<T> renderer;

    public GeoRenderLayer(GeoRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public GeoRenderer<T> getRenderer() {
        return renderer;
    }

    public GeoModel<T> getGeoModel() {
        return renderer.getGeoModel();
    }

    protected class_2960 getTextureResource(T animatable) {
        return renderer.getTextureLocation(animatable);
    }

    /** The render layer this pass would draw with. */
    protected class_1921 getRenderType(T animatable) {
        return class_1921.method_23580(getTextureResource(animatable));
    }

    /** The pass itself: drawing is dropped. */
    public void render(class_4587 poseStack, T animatable, class_1921 renderType, class_4597 bufferSource, float partialTick, int packedLight) {
    }
}
