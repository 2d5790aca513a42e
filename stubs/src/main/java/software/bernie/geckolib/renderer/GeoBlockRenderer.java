package software.bernie.geckolib.renderer;

import net.minecraft.class_2586;
import net.minecraft.class_827;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * Stand-in for GeckoLib's GeoBlockRenderer: the renderer of a block entity with a GeoModel
 * (instance id 0, as its triggered animations use); nothing is drawn.
 */
public class GeoBlockRenderer<T extends class_2586 & GeoAnimatable> implements class_827<T>, GeoRenderer<T> {
    protected final GeoModel<T> model;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public long getInstanceId(T animatable) {
        return 0;
    }
}
