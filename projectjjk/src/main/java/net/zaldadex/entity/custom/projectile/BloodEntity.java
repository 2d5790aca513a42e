/*
 * A blood orb whose per-tick update either pins it to a custom position or drives it with a fixed
 * persistent velocity. On the server, while ACTIVE, it explodes when it touches any living
 * non-owner or gets a block or entity hit. Mode state sits in tracked values on field_6011, while
 * the damage amount is a plain field set by setDamage. A caller sets POSITION to hold the orb,
 * then calls setPersistentVelocity and setActive to release it. playShootAnim marks SHOOTING and
 * fires the one-shot animation, and explode is public so an ability can detonate the orb directly.
 */
package net.zaldadex.entity.custom.projectile;

import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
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
import net.minecraft.class_3218;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Blood orb. Without a persistent velocity it holds its custom position (an orbiting Supernova orb
 * or a held Piercing Blood shot); with one it flies straight. An active orb explodes when it
 * touches anything but its owner.
 */
public class BloodEntity extends class_1665 implements GeoEntity {
    /**
     * Blast reach in blocks. The query box is grown by this value, and each target's squared
     * distance is then compared with 3 * 3 = 9.
     */
    private static final double EXPLOSION_RADIUS = 3.0;

    private static final class_2940<Integer> MAX_AGE = class_2945.method_12791(BloodEntity.class, class_2943.field_13327);
    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(BloodEntity.class, class_2943.field_42237);
    private static final class_2940<Float> YAW = class_2945.method_12791(BloodEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PITCH = class_2945.method_12791(BloodEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> ACTIVE = class_2945.method_12791(BloodEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> SHOOTING = class_2945.method_12791(BloodEntity.class, class_2943.field_13323);
    private static final class_2940<Vector3f> POSITION = class_2945.method_12791(BloodEntity.class, class_2943.field_42237);
    /**
     * Held as a Vector3f because that is the tracked type; the zero vector selects the held branch
     * of the tick.
     */
    private static final class_2940<Vector3f> PERSISTENT_VELOCITY = class_2945.method_12791(BloodEntity.class, class_2943.field_42237);

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    // Server-side only; Supernova's base damage unless the owner's ability sets another.
    private float damage = 4.0f;

    public BloodEntity(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world, class_1799.field_8037);
        // Registers the orb for synced animations, so the triggerAnim call in playShootAnim can
        // take effect beyond the side that calls it.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(MAX_AGE, 100);
        this.field_6011.method_12784(SCALE, new Vector3f(1, 1, 1));
        this.field_6011.method_12784(YAW, 0f);
        this.field_6011.method_12784(PITCH, 0f);
        this.field_6011.method_12784(ACTIVE, false);
        this.field_6011.method_12784(SHOOTING, false);
        this.field_6011.method_12784(POSITION, new Vector3f(0, 0, 0));
        this.field_6011.method_12784(PERSISTENT_VELOCITY, new Vector3f(0, 0, 0));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Once field_6012 reaches MAX_AGE, method_5768 is called; the method_31481 check then
        // skips the rest, so an expired orb neither moves nor explodes.
        if (field_6012 >= getMaxAge()) method_5768();
        if (method_31481()) return;

        class_243 velocity = getPersistentVelocity();
        // Only an exactly zero squared length selects holding; any non-zero velocity, however
        // small, selects flight.
        if (velocity.method_1027() == 0) {
            Vector3f pos = getCustomPosition();
            // A zero POSITION means there is no held point, so the orb stays where it is instead
            // of jumping to the origin.
            if (pos.lengthSquared() != 0) method_23327(pos.x, pos.y, pos.z);
            method_18799(class_243.field_1353);
        } else {
            // Applied again every tick, so the velocity matches the stored vector; for example (0,
            // 0, 1.2) is set each tick until the persistent velocity changes.
            method_18799(velocity);
        }

        // Anything living but the owner that touches an active orb sets it off.
        if (!method_37908().field_9236 && getActive() && !method_37908().method_8390(class_1309.class, method_5829(),
                e -> e != method_24921() && e.method_5805()).isEmpty()) {
            // The cast holds because this branch runs only when field_9236 is false.
            explode((class_3218) method_37908());
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // Inactive orbs and calls where field_9236 is true return early, so a held orb survives
        // block and entity hits.
        if (!getActive() || method_37908().field_9236) return;
        // Both block (field_1332) and entity (field_1331) hits detonate the orb; other hit types
        // are ignored.
        if (hitResult.method_17783() == class_239.class_240.field_1332 || hitResult.method_17783() == class_239.class_240.field_1331) {
            explode((class_3218) method_37908());
        }
    }

    /**
     * Deals the orb's damage to every living entity but the owner within EXPLOSION_RADIUS, then
     * removes the orb.
     */
    public void explode(class_3218 world) {
        // Guards against a second detonation. Both the tick contact check and method_7488 can
        // reach explode, and once method_5768 has run, the method_31481 check makes any repeat
        // call do nothing.
        if (method_31481()) return;
        class_243 pos = method_19538();
        // The box is the orb's bounds grown by EXPLOSION_RADIUS, and the filter keeps only targets
        // within that radius. A target 2.5 blocks away (6.25 ≤ 9) is hit; one 3.5 blocks away
        // (12.25) is not.
        for (class_1309 target : world.method_8390(class_1309.class, method_5829().method_1014(EXPLOSION_RADIUS),
                e -> e != method_24921() && e.method_5805() && e.method_5707(pos) <= EXPLOSION_RADIUS * EXPLOSION_RADIUS)) {
            // Every target takes the same damage, the setDamage value or 4 by default, with no
            // falloff over distance.
            target.method_5643(ModDamageTypes.of(world, ModDamageTypes.SUPERNOVA, method_24921()), damage);
        }
        // Splash and sound play at the orb's last position, before method_5768 removes it.
        ParticleUtils.spawnBloodSplashVFX(world, pos, 0, 0, 0xFFFFFF, new class_243(3, 3, 3));
        world.method_8396(null, method_24515(), ModSounds.SPLASH, method_5634(), 1f, 1f);
        method_5768();
    }

    @Override
    public void method_5694(class_1657 player) {
    }

    @Override
    public boolean method_5740() {
        return true;
    }

    /**
     * Writes SHOOTING through the tracked value directly, since there is no setter for it, then
     * triggers "shoot" on shootController.
     */
    public void playShootAnim() {
        this.field_6011.method_12778(SHOOTING, true);
        triggerAnim("shootController", "shoot");
    }

    // Setters and getters
    public void setDamage(float damage) {
        this.damage = damage;
    }

    public int getMaxAge() {
        return this.field_6011.method_12789(MAX_AGE);
    }

    public void setMaxAge(int maxAge) {
        this.field_6011.method_12778(MAX_AGE, maxAge);
    }

    public boolean getActive() {
        return this.field_6011.method_12789(ACTIVE);
    }

    public void setActive(boolean active) {
        this.field_6011.method_12778(ACTIVE, active);
    }

    public boolean isShooting() {
        return this.field_6011.method_12789(SHOOTING);
    }

    public Vector3f getCustomScale() {
        return this.field_6011.method_12789(SCALE);
    }

    public void setCustomScale(Vector3f scale) {
        this.field_6011.method_12778(SCALE, scale);
    }

    public Vector3f getCustomPosition() {
        return this.field_6011.method_12789(POSITION);
    }

    public void setCustomPosition(Vector3f pos) {
        this.field_6011.method_12778(POSITION, pos);
    }

    public class_243 getPersistentVelocity() {
        Vector3f velocity = this.field_6011.method_12789(PERSISTENT_VELOCITY);
        return new class_243(velocity.x, velocity.y, velocity.z);
    }

    public void setPersistentVelocity(class_243 velocity) {
        // method_46409 turns the class_243 into the Vector3f the tracked value holds, so
        // components are kept at float precision.
        this.field_6011.method_12778(PERSISTENT_VELOCITY, velocity.method_46409());
    }

    public class_241 getRot() {
        return new class_241(this.field_6011.method_12789(YAW), this.field_6011.method_12789(PITCH));
    }

    /**
     * Writes the tracked yaw and pitch and also passes them to method_5710, so getRot and the
     * entity's own rotation agree.
     */
    public void setRot(float yaw, float pitch) {
        this.field_6011.method_12778(YAW, yaw);
        this.field_6011.method_12778(PITCH, pitch);
        method_5710(yaw, pitch);
    }

    // GECKO LIB
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate always returns STOP, so the shoot animation plays only when triggered and
        // runs once.
        controllers.add(new AnimationController<>(this, "shootController", 0, state -> PlayState.STOP)
                .triggerableAnim("shoot", RawAnimation.begin().then("animation.blood.shoot", Animation.LoopType.PLAY_ONCE)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
