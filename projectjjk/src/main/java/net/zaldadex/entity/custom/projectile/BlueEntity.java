/*
 * A projectile entity that either holds still at a stored position or flies along a stored
 * velocity, steering toward a target found by UUID when one is set. When active, it bursts if
 * method_7488 gets a result of type field_1332 or field_1331; forceExplode runs the same burst
 * unconditionally. The burst spawns particles and sound, clears weak blocks, and starts a timed
 * task that pulls and damages nearby entities. All mutable state lives in field_6011 under the
 * static keys below, with defaults set in method_5693. Geckolib animation uses one controller that
 * always continues.
 */
package net.zaldadex.entity.custom.projectile;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.explosion.BlueExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

public class BlueEntity extends class_1665 implements GeoEntity {
    /**
     * Same color vector as the first flash in onExplodeEffect; spawned every update while ACTIVE
     * is true.
     */
    private final class_2390 blueParticle = new class_2390(new Vector3f(0.007843138f, 0.21568628f, 1f), 0.5f);
    /**
     * Only setMode reads this enum, and it turns it into the CONTROL and HOMING flags, setting
     * exactly one of them true.
     */
    public enum MODE {
        CONTROL,
        HOMING
    }

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Each key gets its default in method_5693, and every getter and setter below goes through
     * field_6011 rather than plain fields.
     */
    private static final class_2940<Integer> MAX_AGE = class_2945.method_12791(BlueEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> DURATION = class_2945.method_12791(BlueEntity.class, class_2943.field_13327);
    private static final class_2940<Float> RADIUS = class_2945.method_12791(BlueEntity.class, class_2943.field_13320);
    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(BlueEntity.class, class_2943.field_42237);
    private static final class_2940<Boolean> CONTROL = class_2945.method_12791(BlueEntity.class, class_2943.field_13323);
    /**
     * The steering in method_5773 checks HOMING_TARGET, not this flag.
     */
    private static final class_2940<Boolean> HOMING = class_2945.method_12791(BlueEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> ACTIVE = class_2945.method_12791(BlueEntity.class, class_2943.field_13323);
    /**
     * An all-zero value is treated by method_5773 as no position set.
     */
    private static final class_2940<Vector3f> POSITION = class_2945.method_12791(BlueEntity.class, class_2943.field_42237);
    private static final class_2940<Vector3f> PERSISTENT_VELOCITY = class_2945.method_12791(BlueEntity.class, class_2943.field_42237);
    private static final class_2940<Optional<UUID>> HOMING_TARGET = class_2945.method_12791(BlueEntity.class, class_2943.field_13313);

    public BlueEntity(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world, class_1799.field_8037);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Once field_6012 reaches MAX_AGE (default 100), method_5768 is called, but the rest of
        // this update still runs.
        if (field_6012 >= getMaxAge()) method_5768();

        if (getPersistentVelocity().method_1027() == 0)
        {
            // no persistent velocity: hold the entity at its custom position
            class_243 pos = new class_243(getCustomPosition().x(), getCustomPosition().y(), getCustomPosition().z());
            // With a zero POSITION (the default), the entity is left where it is instead of being
            // moved to the origin.
            if (pos.method_1027() != 0)
            {
                method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
            }
        }
        else
        {
            // The stored velocity is re-applied through method_18799 on every update, so the speed
            // never decays.
            class_243 motionDir = getPersistentVelocity();

            // Steering runs only when field_9236 is false and a target UUID is stored.
            if (getHomingTarget().isPresent() && !method_37908().field_9236) {
                class_3218 serverWorld = (class_3218) method_37908();
                // If this lookup yields null, the distance check below throws
                // NullPointerException, which the catch swallows, so motionDir stays the stored
                // velocity.
                class_1309 homingTarget = (class_1309) serverWorld.method_14190(getHomingTarget().get());
                try {
                    if (method_19538().method_1025(homingTarget.method_19538()) <= 100) {
                        class_243 currentPosition = method_19538();
                        class_243 targetPosition = homingTarget.method_19538();
                        class_243 toTarget = targetPosition.method_1020(currentPosition);

                        // A positive dot product means the target lies less than 90 degrees off
                        // the heading. Example: heading (1,0,0) with offset (-3,0,4) gives -3, so
                        // a target behind is ignored and the projectile never turns around.
                        double dotProduct = motionDir.method_1029().method_1026(toTarget);

                        boolean isInFront = dotProduct > 0;

                        if (isInFront) {
                            // Points straight at the target while keeping the old speed. Example:
                            // velocity (2,0,0) and offset (3,0,4) normalize to (0.6,0,0.8), scaled
                            // by 2 to (1.2,0,1.6). Storing it makes the next update steer from the
                            // new heading.
                            motionDir = toTarget.method_1029().method_1021(motionDir.method_1033());
                            setPersistentVelocity(motionDir);
                        }
                    }
                } catch (NullPointerException ignored) {}
            }

            method_18799(motionDir);
        }

        // Trail particles appear only on the server side and only while ACTIVE is true.
        if (!this.method_37908().field_9236 && getActive()) {
            ParticleUtils.spawnParticleForAll((class_3218) method_37908(), method_19538(), new Vector3f(0f, 0f, 0f), blueParticle, 1f, 10);
        }
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // DURATION counts passes of the pull task in blueAbsorbEntityEffect, not updates of this
        // entity.
        this.field_6011.method_12784(MAX_AGE, 100);
        this.field_6011.method_12784(DURATION, 20);
        this.field_6011.method_12784(SCALE, new Vector3f(1.25f,1.25f,1.25f));
        this.field_6011.method_12784(CONTROL, false);
        this.field_6011.method_12784(HOMING, false);
        this.field_6011.method_12784(ACTIVE, false);
        this.field_6011.method_12784(POSITION, new Vector3f(0f,0f,0f));
        this.field_6011.method_12784(PERSISTENT_VELOCITY, new Vector3f(0f,0f,0f));
        this.field_6011.method_12784(RADIUS, 5f);
        this.field_6011.method_12784(HOMING_TARGET, Optional.empty());
    }

    public void onExplodeEffect()
    {
        // Returning when field_9236 is true keeps the class_3218 casts and all spawning on the
        // server side.
        if (method_37908().field_9236) return;
        class_243 pos = method_19538();
        class_3218 sWorld = (class_3218) method_37908();

        ParticleUtils.spawnParticleForAll(sWorld, pos, new Vector3f(0f, -0.1f, 0f), class_2398.field_11236, 1f, 1);
        ParticleUtils.spawnParticleForAll(sWorld, pos, new Vector3f(0f, -0.1f, 0f), class_2398.field_17909, 1f, 1);
        ParticleUtils.spawnParticleForAll(sWorld, pos, new Vector3f(0f, 0f, 0f), class_2398.field_38002, 1f, 100);
        ParticleUtils.spawnParticleForAll(sWorld, pos.method_1031(0,1,0), new Vector3f(0f, 0f, 0f), class_2398.field_11229, 10f, 100);
        ParticleUtils.spawnFlashEffect(sWorld, pos, new Vector3f(0.007843138f, 0.21568628f, 1f), 10);
        // A second, differently colored, smaller flash follows the first after 20 milliseconds.
        new ScheduledTask() {
            @Override
            public void run() {
                ParticleUtils.spawnFlashEffect(sWorld, pos, new Vector3f(0.011764706f, 0.40392157f, 1f), 5);
            }
        }.runTaskLater(20, TimeUnit.MILLISECONDS);
    }

    public void onExplodeSoundEffect()
    {
        if (method_37908().field_9236) return;
        class_243 pos = method_19538();
        class_3218 sWorld = (class_3218) method_37908();
        // The sound plays at the block position containing the entity, with volume 2 and pitch
        // 0.8.
        sWorld.method_8396(null, class_2338.method_49638(pos), class_3417.field_15152, method_5634(), 2f, 0.8f);
    }

    public void blueAbsorbBlockEffect() {
        if (method_37908().field_9236) return;
        class_243 pos = method_19538();
        class_3218 sWorld = (class_3218) method_37908();
        // The strength and explode argument are both a fixed 5, independent of RADIUS.
        BlueExplosion blueExplosion = new BlueExplosion(sWorld, this, pos.field_1352, pos.field_1351, pos.field_1350, 5.0f);
        List<class_2338> blockPositions = blueExplosion.explode(5);
        for (class_2338 b : blockPositions) {
            class_2680 bs = sWorld.method_8320(b);
            // Air-default states are skipped. Other blocks are replaced with that state, using
            // flag 3, only when method_26214 gives a value from 0 to 2 inclusive, so negative
            // values are left alone.
            if (bs == class_2246.field_10124.method_9564()) continue;
            if (bs.method_26214(sWorld, b) <= 2f && bs.method_26214(sWorld, b) >= 0f) {
                sWorld.method_8652(b, class_2246.field_10124.method_9564(), 3);
            }
        }
    }

    /**
     * pos is captured once, so every pass pulls toward the burst point even after this entity is
     * removed.
     */
    private void blueAbsorbEntityEffect(double radius) {
        if (method_37908().field_9236) return;
        class_243 pos = method_19538();
        new ScheduledTask() {
            // Counts passes of the timer, which starts with no delay and repeats every 50
            // milliseconds.
            int t = 0;
            @Override
            public void run() {
                // Once t reaches getDuration(), the task is cancelled, but the statements after
                // cancel() still run for this pass.
                if (t >= getDuration()) {
                    cancel();
                }
                // The box is a cube of half-width radius around pos, and it leaves out the entity
                // returned by method_24921.
                List<class_1297> entities = method_37908().method_8390(class_1297.class, new class_238(pos, pos)
                        .method_1014(radius), entity -> entity instanceof class_1297 && entity != method_24921());

                for (class_1297 e : entities) {
                    if (e instanceof class_1309) {
                        // The squared check trims the cube to a sphere: with radius 5, entities
                        // count only within squared distance 25.
                        if (((class_1309) e).method_5707(pos) <= radius*radius) {
                            // The pull is a unit vector from the entity toward pos, and it
                            // replaces the entity's velocity on every pass rather than adding to
                            // it.
                            class_243 direction = pos.method_1020(e.method_19538()).method_1029();
                            ((class_1309) e).method_18799(direction.method_1021(1));
                            ((class_1309) e).field_6037 = true;
                        }

                        // Damage reaches only half the squared radius. With radius 5 that is 12.5,
                        // about 3.54 blocks. Each pass deals 1.0, so the default 20 passes give
                        // repeated hits.
                        if (((class_1309) e).method_5707(pos) <= radius*radius/2) {
                            ((class_1309) e).method_5643(ModDamageTypes.of(method_37908(),
                                    ModDamageTypes.BLUE, BlueEntity.this.method_24921()), 1.0F);
                        }
                    } else {
                        // Entities that are not class_1309 get the same pull but no damage.
                        if (e.method_5707(pos) <= radius*radius) {
                            class_243 direction = pos.method_1020(e.method_19538()).method_1029();
                            e.method_18799(direction.method_1021(1));
                            e.field_6037 = true;
                        }
                    }
                }
                t++;
            }
        }.runTaskTimer(0, 50, TimeUnit.MILLISECONDS);
    }

    /**
     * The empty body replaces the inherited response to this player call.
     */
    @Override
    public void method_5694(class_1657 player) {
    }

    /**
     * Runs the same burst as method_7488, but with no ACTIVE check and no hit-type test.
     */
    public void forceExplode(){
        onExplodeEffect();
        onExplodeSoundEffect();
        blueAbsorbBlockEffect();
        blueAbsorbEntityEffect(getRadius());

        // Removal comes last; the scheduled tasks keep their own pos and sWorld, so they outlive
        // the entity.
        method_5768();
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // An inactive projectile ignores every hit, but it still moves, ages and gets removed at
        // MAX_AGE.
        if (!getActive()) return;
        if (hitResult.method_17783() == class_239.class_240.field_1332 || hitResult.method_17783() == class_239.class_240.field_1331) {
            onExplodeEffect();
            onExplodeSoundEffect();
            blueAbsorbBlockEffect();
            blueAbsorbEntityEffect(getRadius());

            method_5768();
        }
    }

    /**
     * The empty override mutes sounds routed through this method; the burst sound calls
     * method_8396 on the world directly, so it is unaffected.
     */
    @Override
    public void method_5783(class_3414 sound, float volume, float pitch) {}

    //CUSTOM
    public class_243 getPersistentVelocity() {
        // Values are stored as floats, so the doubles passed to setPersistentVelocity lose
        // precision on the round trip.
        Vector3f velocity = this.field_6011.method_12789(PERSISTENT_VELOCITY);
        return new class_243(velocity.x, velocity.y, velocity.z);
    }

    public void setPersistentVelocity(class_243 velocity) {
        this.field_6011.method_12778(PERSISTENT_VELOCITY, new Vector3f((float) velocity.field_1352, (float)velocity.field_1351, (float) velocity.field_1350));
    }

    public boolean getActive()
    {
        return this.field_6011.method_12789(ACTIVE);
    }

    public void setActive(boolean active)
    {
        this.field_6011.method_12778(ACTIVE, active);
    }

    public Vector3f getCustomScale()
    {
        return this.field_6011.method_12789(SCALE);
    }

    public Vector3f getCustomPosition() {
        return this.field_6011.method_12789(POSITION);
    }

    public boolean getControl() {
        return this.field_6011.method_12789(CONTROL);
    }

    public int getMaxAge()
    {
        return this.field_6011.method_12789(MAX_AGE);
    }

    public void setCustomScale(Vector3f scale) {
        this.field_6011.method_12778(SCALE, scale);
    }

    public void setCustomPosition(Vector3f pos) {
        this.field_6011.method_12778(POSITION, pos);
    }

    public void setRadius(float radius) {
        this.field_6011.method_12778(RADIUS, radius);
    }

    /**
     * The stored float is widened to double for the squared-radius math in blueAbsorbEntityEffect.
     */
    public double getRadius() {
        return this.field_6011.method_12789(RADIUS);
    }

    public void setDuration(int duration) {
        this.field_6011.method_12778(DURATION, duration);
    }

    public int getDuration(){
        return this.field_6011.method_12789(DURATION);
    }

    public void setHomingTarget(UUID target) {
        // Optional.of throws NullPointerException on a null target, and nothing in this class
        // resets the key to empty.
        this.field_6011.method_12778(HOMING_TARGET, Optional.of(target));
    }

    public Optional<UUID> getHomingTarget() {
        return this.field_6011.method_12789(HOMING_TARGET);
    }

    public void setMode(MODE mode)
    {
        // A null mode throws NullPointerException at the switch.
        switch (mode){
            case CONTROL -> {
                this.field_6011.method_12778(CONTROL, true);
                this.field_6011.method_12778(HOMING, false);
            }
            case HOMING -> {
                this.field_6011.method_12778(CONTROL, false);
                this.field_6011.method_12778(HOMING, true);
            }
        }
    }

    public void setMaxAge(int maxAge)
    {
        this.field_6011.method_12778(MAX_AGE, maxAge);
    }

    //ANIMATION
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // There is one controller with transition length 0, and its predicate always returns
        // CONTINUE without choosing an animation.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<BlueEntity> animationState) {
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // The cache is built once per instance in the field initializer and returned unchanged.
        return cache;
    }
}
