package software.bernie.geckolib.animatable;

import net.minecraft.class_1297;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Stand-in for GeckoLib's GeoEntity: an entity with animations. Triggering an animation records it
 * in the entity's controller (the cache's manager for the entity id), on either side, so that it
 * can be read back from the controller.
 */
public interface GeoEntity extends GeoAnimatable {
    /**
     * Triggers the animation registered as animName (triggerableAnim) on the named controller, or
     * on every controller that has it when controllerName is null.
     */
    default void triggerAnim(String controllerName, String animName) {
        class_1297 entity = (class_1297) this;
        // Plays the animation on this side only. GeckoLib sends a server-side call on to clients
        // as a packet.
        getAnimatableInstanceCache().getManagerForId(entity.method_5628()).tryTriggerAnimation(controllerName, animName);
    }

    /** The entity's age in ticks. */
    @Override
    default double getTick(Object entity) {
        return ((class_1297) entity).field_6012;
    }
}
