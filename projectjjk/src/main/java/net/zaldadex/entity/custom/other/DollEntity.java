/*
 * A display entity with two separately triggered animations and a synced yaw and pitch. Each
 * animation sits on its own controller, so triggering impact does not replace the spawn pose:
 * spawn holds its last frame, while impact loops. The shared predicate sets no animation, so
 * playback starts only through triggerSpawnAnimation and triggerImpactAnimation. Yaw and pitch are
 * kept in the data tracker with 0 defaults and are read and written only through the accessors
 * here.
 */
package net.zaldadex.entity.custom.other;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_8113;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class DollEntity extends class_8113 implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public DollEntity(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
        // Registers this instance with GeckoLib's synced-animatable handling.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    private final RawAnimation SPAWN_ANIMATION = RawAnimation.begin()
            .then("animation.doll.spawn", Animation.LoopType.HOLD_ON_LAST_FRAME);

    private final RawAnimation IMPACT_ANIMATION = RawAnimation.begin()
            .then("animation.doll.impact", Animation.LoopType.LOOP);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller and trigger names must match the strings passed to triggerAnim below, or
        // the trigger finds nothing to play.
        controllers.add(new AnimationController<>(this, "spawn_controller", 0, this::predicate)
                        .triggerableAnim("spawn", SPAWN_ANIMATION));
        controllers.add(new AnimationController<>(this, "impact_controller", 0, this::predicate)
                .triggerableAnim("impact", IMPACT_ANIMATION));
    }

    /**
     * Yaw and pitch are two separate float keys, each with its own tracker slot.
     */
    private static final class_2940<Float> TRACKED_YAW_ROT =
            class_2945.method_12791(DollEntity.class, class_2943.field_13320);

    private static final class_2940<Float> TRACKED_PITCH_ROT =
            class_2945.method_12791(DollEntity.class, class_2943.field_13320);

    @Override
    protected void method_5693() {
        super.method_5693();
        // Both rotations stay 0 until their setters run.
        this.field_6011.method_12784(TRACKED_YAW_ROT, 0.0F);
        this.field_6011.method_12784(TRACKED_PITCH_ROT, 0.0F);
    }

    public void setYawRot(float yawRot) {
        this.field_6011.method_12778(TRACKED_YAW_ROT, yawRot);
    }

    public void setPitchRot(float pitchRot) {
        this.field_6011.method_12778(TRACKED_PITCH_ROT, pitchRot);
    }

    public float getYawRot() {
        return this.field_6011.method_12789(TRACKED_YAW_ROT);
    }

    public float getPitchRot() {
        return this.field_6011.method_12789(TRACKED_PITCH_ROT);
    }

    /**
     * Plays the spawn clip on its own controller and holds its final frame.
     */
    public void triggerSpawnAnimation() {
        this.triggerAnim("spawn_controller", "spawn");
    }

    /**
     * Starts the looping impact clip on the second controller and leaves the spawn controller as
     * it is.
     */
    public void triggerImpactAnimation() {
        this.triggerAnim("impact_controller", "impact");
    }

    /**
     * The override is empty, so the superclass work for this call never runs.
     */
    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {}

    private PlayState predicate(AnimationState<DollEntity> dummyEntityAnimationState) {
        // Returns CONTINUE without setting an animation, so each controller stays idle until a
        // trigger gives it one.
        return PlayState.CONTINUE;
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
