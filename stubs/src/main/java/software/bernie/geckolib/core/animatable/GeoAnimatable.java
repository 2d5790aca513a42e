package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

/** Stand-in for GeckoLib's GeoAnimatable: something with animation controllers and their cache. */
public interface GeoAnimatable {
    /** Adds this animatable's controllers; called once per animation manager, when it is made. */
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    /** The current animation time, in ticks, for the given object (the animatable or its holder). */
    double getTick(Object object);

    /** A cache to use instead of the default one made by GeckoLibUtil, or null. */
    default AnimatableInstanceCache animatableCacheOverride() {
        return null;
    }
}
