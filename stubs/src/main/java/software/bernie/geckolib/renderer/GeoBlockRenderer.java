package software.bernie.geckolib.renderer;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Stand-in for GeckoLib's GeoBlockRenderer: the renderer of a block entity with a GeoModel.
 * Rendering runs the block entity's animation tick (instance id 0, as its triggered animations
 * use) and its layers; nothing is drawn.
 */
public class GeoBlockRenderer<T extends class_2586 & GeoAnimatable> implements class_827<T>, GeoRenderer<T> {
    protected final List<GeoRenderLayer<T>> renderLayers = new ObjectArrayList<>();
    protected final GeoModel<T> model;
    protected T animatable;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public T getAnimatable() {
        return animatable;
    }

    @Override
    public long getInstanceId(T animatable) {
        return 0;
    }

    public List<GeoRenderLayer<T>> getRenderLayers() {
        return renderLayers;
    }

    public GeoBlockRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        renderLayers.add(renderLayer);
        return this;
    }

    /** Runs the animation tick and the layers for the block entity; nothing is drawn. */
    @Override
    public void method_3569(T blockEntity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, int packedOverlay) {
        this.animatable = blockEntity;
        AnimationState<T> state = new AnimationState<>(blockEntity, 0, 0, partialTick, false);
        state.setData(DataTickets.TICK, blockEntity.getTick(blockEntity));
        model.handleAnimations(blockEntity, getInstanceId(blockEntity), state);
        class_2960 texture = getTextureLocation(blockEntity);
        class_1921 renderType = getRenderType(blockEntity, texture, bufferSource, partialTick);
        getRenderColor(blockEntity, partialTick, packedLight);
        for (GeoRenderLayer<T> layer : renderLayers) {
            layer.render(poseStack, blockEntity, renderType, bufferSource, partialTick, packedLight);
        }
    }
}
