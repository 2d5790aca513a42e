package software.bernie.geckolib.model;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

/**
 * Stand-in for GeckoLib's GeoModel: names the geometry, texture and animation resources of an
 * animatable, keeps its bones (through its animation processor) and runs its animation tick,
 * ending with the {@link #setCustomAnimations} hook. Nothing is loaded or drawn.
 */
public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();

    public abstract class_2960 getModelResource(T animatable);

    public abstract class_2960 getTextureResource(T animatable);

    public abstract class_2960 getAnimationResource(T animatable);

    public class_1921 getRenderType(T animatable, class_2960 texture) {
        return class_1921.method_23580(texture);
    }

    public AnimationProcessor<T> getAnimationProcessor() {
        return processor;
    }

    /** Called after the controllers have run, to move bones by hand (e.g. head tracking). */
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    /** One animation tick: every controller of the instance, then setCustomAnimations. */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        Double tick = animationState.getData(DataTickets.TICK);
        double animTime = tick != null ? tick : animatable.getTick(animatable);
        processor.tickAnimation(animatable, manager, animTime, animationState);
        setCustomAnimations(animatable, instanceId, animationState);
    }
}
