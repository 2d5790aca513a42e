/*
 * Small orb whose tracked data holds a scale vector for rendering, a lifetime, and an optional
 * target point it glides toward. Each tick it removes itself once its age reaches the tracked
 * maximum; while MOVE is set, it moves toward the target at most 0.5 blocks per tick and clears
 * MOVE once within 0.1. GeckoLib plays a looping idle animation on one controller, and a second
 * controller stays stopped until triggerExplodeAnimation fires the explode animation.
 */
package net.zaldadex.entity.custom.projectile;

import net.zaldadex.entity.ModEntities;
import net.minecraft.class_1299;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class LimitlessRedEntity extends class_1676 implements GeoEntity {
    private static final class_2940<Vector3f> MOVE_POINT = class_2945.method_12791(LimitlessRedEntity.class, class_2943.field_42237);
    private static final class_2940<Boolean> MOVE = class_2945.method_12791(LimitlessRedEntity.class, class_2943.field_13323);
    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(LimitlessRedEntity.class, class_2943.field_42237);
    private static final class_2940<Integer> MAX_AGE = class_2945.method_12791(LimitlessRedEntity.class, class_2943.field_13327);

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public LimitlessRedEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
    }

    public LimitlessRedEntity(class_1937 world, Vector3f scale) {
        super(ModEntities.LIMITLESS_RED_ENTITY, world);
        // Only the scale is set, so MOVE stays false and the orb never travels on its own.
        this.field_6011.method_12778(SCALE, scale);
    }

    public LimitlessRedEntity(class_1937 world, Vector3f movePoint, boolean move, Vector3f scale) {
        super(ModEntities.LIMITLESS_RED_ENTITY, world);
        this.field_6011.method_12778(MOVE_POINT, movePoint);
        this.field_6011.method_12778(MOVE, move);
        // Writes go to tracked data registered during the super constructor, so they reach the
        // client along with the entity.
        this.field_6011.method_12778(SCALE, scale);
        // Only this constructor sets field_5960; the other two leave it at the inherited value.
        field_5960 = true;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
    }

    @Override
    protected void method_5693() {
        field_6011.method_12784(MOVE_POINT, new Vector3f(0, 0, 0));
        field_6011.method_12784(MOVE, false);
        field_6011.method_12784(SCALE, new Vector3f(1, 1, 1));
        // A default lifetime of 100 ticks applies unless setMaxAge is called.
        field_6011.method_12784(MAX_AGE, 100);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
        // The STOP predicate keeps this controller idle, so the explode animation plays only when
        // triggered by name.
        controllers.add(new AnimationController<>(this, "explodeController", 0, state -> PlayState.STOP)
                .triggerableAnim("explode", RawAnimation.begin().then("animation.limitless_red.explode", Animation.LoopType.HOLD_ON_LAST_FRAME)));
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (field_6012 >= getMaxAge()) method_5768();

        if (shouldMove()) {
            Vector3f currentPos = new Vector3f((float) method_23317(), (float) method_23318(), (float) method_23321());

            var movePoint = getMovePoint();

            // Movement runs on both sides from the tracked target, with positions narrowed to
            // float for the distance checks.
            if (currentPos.distance(movePoint) > 0.1f) {
                Vector3f moveDir = null;
                try {
                    // sub, normalize and mul change the vector in place, so a copy is used to keep
                    // the tracked target from being altered. The step length is min(0.5,
                    // distance): at 3 blocks away the velocity is 0.5, at 0.3 away it is 0.3, so
                    // the orb lands on the target instead of overshooting.
                    moveDir = ((Vector3f) movePoint.clone()).sub(currentPos).normalize().mul(Math.min(0.5f, currentPos.distance(movePoint)));
                } catch (CloneNotSupportedException e) {
                    throw new RuntimeException(e);
                }

                if (moveDir != null) {
                    method_18800(moveDir.x, moveDir.y, moveDir.z);
                }
            } else {
                // Within 0.1 blocks the orb halts and clears MOVE, so the target check no longer
                // runs on later ticks.
                method_18800(0, 0, 0);
                setMove(false);
            }
        }


        // Applies the velocity to the position by hand each tick.
        class_243 currentVelocity = this.method_18798();
        this.method_23327(this.method_23317() + currentVelocity.field_1352, this.method_23318() + currentVelocity.field_1351, this.method_23321() + currentVelocity.field_1350);
    }

    private PlayState predicate(AnimationState<LimitlessRedEntity> animationState) {
        animationState.getController().setAnimation(RawAnimation.begin().then("animation.limitless_red.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    public void triggerExplodeAnimation() {
        triggerAnim("explodeController", "explode");
    }

    public int getMaxAge() {
        return field_6011.method_12789(MAX_AGE);
    }

    public void setMaxAge(int maxAge) {
        field_6011.method_12778(MAX_AGE, maxAge);
    }

    public Vector3f getVFXScale() {
        return field_6011.method_12789(SCALE);
    }

    public void setVFXScale(Vector3f scale) {
        field_6011.method_12778(SCALE, scale);
    }

    public boolean shouldMove() {
        return field_6011.method_12789(MOVE);
    }

    public void setMove(boolean move) {
        field_6011.method_12778(MOVE, move);
    }

    public Vector3f getMovePoint() {
        return field_6011.method_12789(MOVE_POINT);
    }

    @Override
    public boolean method_5740() {
        return false;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
