package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Stand-in for GeckoLib's SingletonGeoAnimatable. Its registry is where animatables whose
 * animations are triggered on the server sign up; here server and client share one process, so
 * signing up is accepted and dropped.
 */
public interface SingletonGeoAnimatable extends GeoAnimatable {
    /**
     * Empty here, while GeckoLib records the animatable for syncing.
     */
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
    }
}
