/*
 * A display entity that loops a ground aura idle animation and can be pinned to a synced position.
 * setCustomPos writes a Vector3f into the data tracker; each method_5773 call reads it back and
 * moves the entity there with method_23327 unless the vector is the zero default, which counts as
 * unset.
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

public class CEAuraEntity extends class_8113 implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public CEAuraEntity(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
        // Registers this instance with GeckoLib's synced-animatable handling.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    /**
     * Held per instance and set on the controller again by the predicate on every call.
     */
    private final RawAnimation IDLE_ANIMATION = RawAnimation.begin().then("animation.ce_aura_ground.idle", Animation.LoopType.LOOP);

    /**
     * The override is empty, so the superclass work for this call, with its shouldLerp and
     * lerpProgress arguments, never runs.
     */
    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {}

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private static final class_2940<Vector3f> POS =
            class_2945.method_12791(CEAuraEntity.class, class_2943.field_42237);

    @Override
    protected void method_5693() {
        super.method_5693();
        // The (0,0,0) default is the value that method_5773 treats as no position.
        this.field_6011.method_12784(POS, new Vector3f(0, 0, 0));
    }

    @Override
    public void method_5773() {
        super.method_5773();

        class_243 pos = new class_243(this.getCustomPos().x(), this.getCustomPos().y(), this.getCustomPos().z());
        // A zero method_1027 result, as with the default, leaves the entity where it is. Each
        // getCustomPos call reads the tracker again.
        if(pos.method_1027() != 0)
            this.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public void setCustomPos(Vector3f pos){
        this.field_6011.method_12778(POS, pos);
    }

    public Vector3f getCustomPos(){
        return this.field_6011.method_12789(POS);
    }

    private PlayState predicate(AnimationState<CEAuraEntity> dummyEntityAnimationState) {
        dummyEntityAnimationState.getController().setAnimation(IDLE_ANIMATION);
        // CONTINUE keeps the single controller playing the idle loop for as long as the entity
        // exists.
        return PlayState.CONTINUE;
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
