package software.bernie.geckolib.core.animatable.instance;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

/** Stand-in for GeckoLib's SingletonAnimatableInstanceCache: one manager per instance id. */
public class SingletonAnimatableInstanceCache extends AnimatableInstanceCache {
    protected final Long2ObjectOpenHashMap<AnimatableManager<?>> managers = new Long2ObjectOpenHashMap<>();

    public SingletonAnimatableInstanceCache(GeoAnimatable animatable) {
        super(animatable);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
        AnimatableManager<?> manager = managers.get(uniqueId);
        if (manager == null) {
            manager = new AnimatableManager<>(animatable);
            managers.put(uniqueId, manager);
        }
        return (AnimatableManager<T>) manager;
    }
}
