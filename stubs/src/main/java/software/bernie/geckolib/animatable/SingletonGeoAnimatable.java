package software.bernie.geckolib.animatable;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Stand-in for GeckoLib's SingletonGeoAnimatable. Its registry is where animatables whose
 * animations are triggered on the server sign up; here server and client share one process, so
 * the registry only records which classes signed up.
 */
public interface SingletonGeoAnimatable extends GeoAnimatable {
    Set<Class<?>> SYNCED_ANIMATABLES = ConcurrentHashMap.newKeySet();

    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        SYNCED_ANIMATABLES.add(animatable.getClass());
    }

    static boolean isSyncedAnimatable(Class<?> type) {
        return SYNCED_ANIMATABLES.contains(type);
    }
}
