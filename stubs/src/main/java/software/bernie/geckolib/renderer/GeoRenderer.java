package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4597;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.model.GeoModel;

/** Stand-in for GeckoLib's GeoRenderer: a renderer of a GeoModel. */
public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    default class_2960 getTextureLocation(T animatable) {
        return getGeoModel().getTextureResource(animatable);
    }

    default class_1921 getRenderType(T animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return getGeoModel().getRenderType(animatable, texture);
    }

    default Color getRenderColor(T animatable, float partialTick, int packedLight) {
        return Color.WHITE;
    }

    long getInstanceId(T animatable);

    /** Notes in the frame the animations the animatable's controllers play ("open" for "animation.ritual_block.open"). */
    default void noteAnimations(T animatable, String where) {
        // GeckoLib's own GeoRenderer has no such method. Here only controllers with a current
        // animation are listed, and nothing is noted when none has one.
        List<String> playing = new ArrayList<>();
        for (AnimationController<?> controller : animatable.getAnimatableInstanceCache()
                .getManagerForId(getInstanceId(animatable)).getAnimationControllers().values()) {
            String name = controller.getCurrentAnimationName();
            if (name != null) {
                playing.add(name.substring(name.lastIndexOf('.') + 1));
            }
        }
        if (!playing.isEmpty()) {
            class_310.method_1551().field_1773.note("animation " + where + ": " + String.join(", ", playing));
        }
    }
}
