package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Stand-in for GeckoLib's GeoBlockEntity: a block entity with animations. Triggered animations are
 * recorded in the block entity's controller (its cache's manager for id 0).
 */
public interface GeoBlockEntity extends GeoAnimatable {
    default void triggerAnim(String controllerName, String animName) {
        // Plays the animation on this side only. GeckoLib sends a server-side call on to clients.
        getAnimatableInstanceCache().getManagerForId(0).tryTriggerAnimation(controllerName, animName);
    }

    /** Render time in ticks (20 a second of wall-clock time), as block entities have no age. */
    @Override
    default double getTick(Object blockEntity) {
        return System.nanoTime() / 50_000_000.0;
    }
}
