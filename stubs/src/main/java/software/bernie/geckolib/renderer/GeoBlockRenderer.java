package software.bernie.geckolib.renderer;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7923;
import net.minecraft.class_827;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/**
 * Stand-in for GeckoLib's GeoBlockRenderer: the renderer of a block entity with a GeoModel
 * (instance id 0, as its triggered animations use); rendering runs its animations; nothing is drawn.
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

    /** Runs the animation tick of the block entity and notes the animations playing in the frame; nothing is drawn. */
    @Override
    public void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        model.handleAnimations(entity, getInstanceId(entity), new AnimationState<>(entity, 0, 0, tickDelta, false));
        class_2338 pos = entity.method_11016();
        noteAnimations(entity, class_7923.field_41181.method_10221(entity.method_11017()) + " at " + pos.method_10263()
                + " " + pos.method_10264() + " " + pos.method_10260());
    }
}
