/*
 * A display entity that shows a looping idle animation and keeps a custom position, yaw, pitch and
 * scale in the synced data tracker. Setters write the tracker and getters read it back. Of these
 * values only the position is acted on here: each method_5773 call moves the entity to it unless
 * it is the zero default. Scale defaults to (1,1,1) and the others to zero. One controller always
 * sets the idle loop; the other plays the same idle only when triggered.
 */
package net.zaldadex.entity.custom.other;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_8113;

import org.joml.Vector3f;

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

public class WingKingEntity extends class_8113 implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public WingKingEntity(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
        // Registers this instance with GeckoLib's synced-animatable handling.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    private final RawAnimation IDLE_ANIMATION = RawAnimation.begin().then("animation.wing_king.idle", Animation.LoopType.LOOP);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
        // Its predicate returns STOP, so this controller is silent except after triggerAnim with
        // "idle_controller" and "idle_animation".
        controllers.add(new AnimationController<>(this, "idle_controller", 0, state -> PlayState.STOP).triggerableAnim("idle_animation", IDLE_ANIMATION));
    }

    private static final class_2940<Vector3f> POS =
            class_2945.method_12791(WingKingEntity.class, class_2943.field_42237);

    private static final class_2940<Float> YAW =
            class_2945.method_12791(WingKingEntity.class, class_2943.field_13320);

    private static final class_2940<Float> PITCH =
            class_2945.method_12791(WingKingEntity.class, class_2943.field_13320);

    /**
     * POS and SCALE share the Vector3f serializer but are separate keys with separate slots.
     */
    private static final class_2940<Vector3f> SCALE =
            class_2945.method_12791(WingKingEntity.class, class_2943.field_42237);

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(POS, new Vector3f(0, 0, 0));
        this.field_6011.method_12784(YAW, 0.0f);
        this.field_6011.method_12784(PITCH, 0.0f);
        // Scale starts at one on every axis, unlike the zero defaults of the other three values.
        this.field_6011.method_12784(SCALE, new Vector3f(1, 1, 1));
    }

    @Override
    public void method_5773() {
        super.method_5773();

        class_243 pos = new class_243(this.getCustomPos().x(), this.getCustomPos().y(), this.getCustomPos().z());
        // A zero method_1027 result, as with the default POS, skips the move, so the entity stays
        // where it is until a nonzero position is set.
        if(pos.method_1027() != 0)
            this.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    /**
     * The override is empty, so the superclass work for this call never runs.
     */
    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {}

    public void setCustomScale(Vector3f scale){
        this.field_6011.method_12778(SCALE, scale);
    }

    public Vector3f getCustomScale(){
        return this.field_6011.method_12789(SCALE);
    }

    public void setCustomPos(Vector3f pos){
        this.field_6011.method_12778(POS, pos);
    }

    public Vector3f getCustomPos(){
        return this.field_6011.method_12789(POS);
    }

    public void setCustomYaw(float yaw){
        // Angles are stored as given, with no wrapping or clamping here.
        this.field_6011.method_12778(YAW, yaw);
    }

    public float getCustomYaw(){
        return this.field_6011.method_12789(YAW);
    }

    public void setCustomPitch(float pitch){
        this.field_6011.method_12778(PITCH, pitch);
    }

    public float getCustomPitch(){
        return this.field_6011.method_12789(PITCH);
    }

    private PlayState predicate(AnimationState<WingKingEntity> dummyEntityAnimationState) {
        // Sets the idle loop on every call and returns CONTINUE, so the main controller plays it
        // without any trigger.
        dummyEntityAnimationState.getController().setAnimation(IDLE_ANIMATION);
        return PlayState.CONTINUE;
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
