package software.bernie.geckolib.renderer;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Stand-in for GeckoLib's GeoEntityRenderer: the renderer of an entity with a GeoModel. It holds
 * its model and layers. Rendering runs the entity's animation tick (the controllers'
 * handlers and the model's setCustomAnimations), notes the animations playing in the frame, and picks the texture, render type and colour;
 * nothing is drawn.
 */
public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> implements GeoRenderer<T> {
    protected final List<GeoRenderLayer<T>> renderLayers = new ObjectArrayList<>();
    protected final GeoModel<T> model;

    public GeoEntityRenderer(class_5617.class_5618 renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public long getInstanceId(T animatable) {
        return animatable.method_5628();
    }

    @Override
    public class_2960 getTextureLocation(T animatable) {
        return GeoRenderer.super.getTextureLocation(animatable);
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        renderLayers.add(renderLayer);
        return this;
    }

    /** Runs the animation tick and the layers for the entity; nothing is drawn. */
    @Override
    public void method_3936(T entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        class_243 velocity = entity.method_18798();
        boolean moving = velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350 > 1.0E-6;
        // Limb swing is always 0 here and movement comes from horizontal velocity (above 0.001
        // blocks per tick, as 0.001 squared is 1.0E-6), unlike GeckoLib, which reads both from a
        // living entity's walk animation.
        AnimationState<T> state = new AnimationState<>(entity, 0, 0, partialTick, moving);
        state.setData(DataTickets.TICK, entity.getTick(entity) + partialTick);
        // Sitting and child are always false in this stub, whereas GeckoLib derives them from
        // whether the entity rides something and whether it is a baby.
        state.setData(DataTickets.ENTITY_MODEL_DATA,
                new EntityModelData(false, false, entity.method_5791() - entity.method_43078(), entity.method_36455()));
        model.handleAnimations(entity, getInstanceId(entity), state);
        noteAnimations(entity, String.format(Locale.ROOT, "%s %d at %.1f %.1f %.1f", entity.method_5864().getRegistryId(),
                entity.method_5628(), entity.method_23317(), entity.method_23318(), entity.method_23321()));
        class_2960 texture = getTextureLocation(entity);
        class_1921 renderType = getRenderType(entity, texture, bufferSource, partialTick);
        getRenderColor(entity, partialTick, packedLight);
        for (GeoRenderLayer<T> layer : renderLayers) {
            layer.render(poseStack, entity, renderType, bufferSource, partialTick, packedLight);
        }
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
