/*
 * A homing blood shot whose server tick turns a stored velocity toward a target and copies it into
 * the entity's velocity and facing. On touching any living non-owner it deals WING_KING damage,
 * adds poison and removes itself. target and persistentVelocity are plain fields set through
 * setTarget and setPersistentVelocity, and they are not tracked. With a zero velocity this code
 * never moves the shot, though it can still hit whatever enters its box. Only age and rotation are
 * tracked, and block hits remove the shot in method_7488.
 */
package net.zaldadex.entity.custom.projectile;

import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.WingKing;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Wing King's homing blood. It keeps the speed of its persistent velocity, turns toward its target
 * each tick (sharply enough to reach it rather than circle it), and on touching a living entity
 * other than its owner deals DAMAGE and poisons it for Wing King's poison time.
 */
public class HomingBloodEntity extends class_1665 implements GeoEntity {
    private static final float DAMAGE = 2.0f;
    /**
     * Weight given to the target direction when it is added to the current heading before
     * renormalizing. At 1.0 both directions weigh equally, so the sum bisects them and the heading
     * turns halfway toward the target each tick.
     */
    private static final double TURN_RATE = 1.0;

    private static final class_2940<Integer> MAX_AGE = class_2945.method_12791(HomingBloodEntity.class, class_2943.field_13327);
    private static final class_2940<Float> YAW = class_2945.method_12791(HomingBloodEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PITCH = class_2945.method_12791(HomingBloodEntity.class, class_2943.field_13320);

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * When this is null or no longer alive (method_5805 false), the shot stops turning and keeps
     * its last heading.
     */
    private class_1309 target;
    /**
     * Starts at zero, so a shot that is never given a velocity does not move under this code.
     */
    private class_243 persistentVelocity = class_243.field_1353;

    public HomingBloodEntity(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world, class_1799.field_8037);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(MAX_AGE, 100);
        this.field_6011.method_12784(YAW, 0f);
        this.field_6011.method_12784(PITCH, 0f);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6012 >= getMaxAge()) method_5768();
        if (method_31481()) return;
        if (method_37908().field_9236) return;

        // Speed is read from the stored vector and restored after steering, so turning changes
        // only the direction.
        double speed = persistentVelocity.method_1033();
        if (speed > 0) {
            if (target != null && target.method_5805()) {
                // Unit vector from the shot's position to the center of the target's box.
                class_243 toTarget = target.method_5829().method_1005().method_1020(method_19538()).method_1029();
                // Example: speed 1, heading (1, 0, 0), target due (0, 0, 1). The sum (1, 0, 1)
                // normalizes to about (0.707, 0, 0.707), which is scaled back to length 1, a 45
                // degree turn in one tick.
                persistentVelocity = persistentVelocity.method_1029().method_1019(toTarget.method_1021(TURN_RATE)).method_1029().method_1021(speed);
            }
            // Copied into the entity's velocity every tick, so the two stay the same.
            method_18799(persistentVelocity);
            class_243 dir = persistentVelocity.method_1029();
            // Yaw is atan2(-x, z) and pitch is asin(y), both in degrees; the same formula is used
            // in CrimsonBindingBloodEntity.
            this.field_6011.method_12778(YAW, (float) Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350)));
            this.field_6011.method_12778(PITCH, (float) Math.toDegrees(Math.asin(dir.field_1351)));
        }

        // Handles at most one entity: after the first hit the shot is removed and the method
        // returns.
        for (class_1309 hit : method_37908().method_8390(class_1309.class, method_5829(), e -> e != method_24921() && e.method_5805())) {
            hit.method_5643(ModDamageTypes.of(method_37908(), ModDamageTypes.WING_KING, method_24921()), DAMAGE);
            // Poison lasts WingKing.poisonDuration * 20 with amplifier 0; for example, a value of
            // 3 gives 60.
            hit.method_6092(new class_1293(class_1294.field_5899, WingKing.poisonDuration * 20, 0));
            method_5768();
            return;
        }
    }

    /**
     * Entity contact is handled in the tick; a block ends the shot.
     */
    @Override
    protected void method_7488(class_239 hitResult) {
        if (hitResult.method_17783() == class_239.class_240.field_1332) method_5768();
    }

    @Override
    public void method_5694(class_1657 player) {
    }

    @Override
    public boolean method_5740() {
        return true;
    }

    // Setters and getters
    public void setTarget(class_1309 target) {
        this.target = target;
    }

    public void setPersistentVelocity(class_243 velocity) {
        this.persistentVelocity = velocity;
    }

    public int getMaxAge() {
        return this.field_6011.method_12789(MAX_AGE);
    }

    public void setMaxAge(int maxAge) {
        this.field_6011.method_12778(MAX_AGE, maxAge);
    }

    /**
     * Always drawn at full size.
     */
    public Vector3f getCustomScale() {
        return new Vector3f(1, 1, 1);
    }

    public class_241 getRot() {
        return new class_241(this.field_6011.method_12789(YAW), this.field_6011.method_12789(PITCH));
    }

    /**
     * Always in flight, so the renderer never wobbles it.
     */
    public boolean isShooting() {
        return true;
    }

    // GECKO LIB
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<HomingBloodEntity> animationState) {
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
