/*
 * Orb that, while its tracked MOVE flag is set, flies along a fixed direction and on the server
 * each tick draws a spinning ring of purple dust, runs a CustomDamageExplosion credited to the
 * owning player, may call lightning nearby and plays a sound. The animation phase, lifetime,
 * direction, move flag, damage and yaw live in tracked data, so the client's GeckoLib predicate
 * and the server's yaw-turned ring read the same values. The tick method drives the lifecycle: it
 * plays the grow animation, switches to the shrink animation and stops at getMaxTicks(), then
 * removes itself 20 ticks later.
 */
package net.zaldadex.entity.custom.projectile;

import java.util.Random;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.ModUtils;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.explosion.CustomDamageExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1299;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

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

public class LimitlessPurpleEntity extends class_1676 implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Keys for tracked values read by both sides; each must also get a default in method_5693, or
     * get/set on it fails.
     */
    private static final class_2940<Integer> ANIMATION_STATE = class_2945.method_12791(LimitlessPurpleEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> MAX_TICKS = class_2945.method_12791(LimitlessPurpleEntity.class, class_2943.field_13327);
    private static final class_2940<Vector3f> DIRECTION = class_2945.method_12791(LimitlessPurpleEntity.class, class_2943.field_42237);
    private static final class_2940<Boolean> MOVE = class_2945.method_12791(LimitlessPurpleEntity.class, class_2943.field_13323);
    private static final class_2940<Float> DAMAGE = class_2945.method_12791(LimitlessPurpleEntity.class, class_2943.field_13320);
    private static final class_2940<Float> YAW = class_2945.method_12791(LimitlessPurpleEntity.class, class_2943.field_13320);
    /**
     * Set only by the full constructor and never tracked, so it stays null on the client and on
     * instances made with the two-argument constructor, yet it is passed into the damage source
     * and explosion each moving tick.
     */
    private class_3222 owner;
    private final Random random = new Random();
    /**
     * Phase angle in radians of the particle ring; it advances only while the orb is moving.
     */
    private double t = 0.0;

    public LimitlessPurpleEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
        field_5960 = false;
    }

    public LimitlessPurpleEntity(class_1937 world, Vector3f direction, int maxTicks, boolean move, class_3222 player, float damage, float yaw) {
        // The setters below write to tracked data, which works because the super constructor has
        // already registered the keys through method_5693.
        super(ModEntities.LIMITLESS_PURPLE_ENTITY, world);
        setAnimationState(AnimationStateType.UPSCALE);
        setMaxTicks(maxTicks);
        setDirection(direction);
        setMove(move);
        setDamage(damage);
        // Goes through the overridden yaw setter, so the value lands in the tracked YAW slot
        // rather than a plain field.
        method_36456(yaw);
        owner = player;
        field_5960 = false;
    }

    @Override
    protected void method_5693() {
        field_6011.method_12784(ANIMATION_STATE, 0);
        // A default of 40 ticks means a bare instance shrinks at age 40 and disappears at age 60.
        field_6011.method_12784(MAX_TICKS, 40);
        field_6011.method_12784(DIRECTION, new Vector3f(0.0f, 0.0f, 0.0f));
        field_6011.method_12784(DAMAGE, 0.0f);
        field_6011.method_12784(MOVE, false);
        field_6011.method_12784(YAW, 0f);
    }


    public enum AnimationStateType {
        UPSCALE,
        DOWNSCALE
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<LimitlessPurpleEntity>(this, "controller", 0, this::predicate));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Lifecycle example with maxTicks 40: the equality fires once at age 40 (shrink and stop),
        // and from age 60 the else-if removes the entity.
        if(field_6012 == getMaxTicks()) {
            setAnimationState(AnimationStateType.DOWNSCALE);
            setMove(false);
        }
        else if(field_6012 >= getMaxTicks() + 20) method_5768();
        // Particles, explosions, lightning and sounds are server-only; the client only sees their
        // synced results.
        if(!method_37908().field_9236) {
            if(getMove()) {
                // Four points on a circle of radius 2 in the local XY plane, spaced a quarter turn
                // apart; at t = 0 they are (0,2,0), (0,-2,0), (2,~0,0) and (-2,~0,0).
                class_243 pos1 = new class_243(2 * Math.sin(t), 2 * Math.cos(t), 0);
                class_243 pos2 = new class_243(2 * Math.sin(t + Math.PI), 2 * Math.cos(t + Math.PI), 0);

                class_243 pos3 = new class_243(2 * Math.sin(t + Math.PI / 2), 2 * Math.cos(t + Math.PI / 2), 0);
                class_243 pos4 = new class_243(2 * Math.sin(t + Math.PI * 3 / 2), 2 * Math.cos(t + Math.PI * 3 / 2), 0);

                // The ring is turned by the negated tracked yaw so it faces along the orb's
                // heading rather than a fixed world axis.
                pos1 = VectorUtils.rotateVector(pos1, -method_36454(), 0.0f);
                pos2 = VectorUtils.rotateVector(pos2, -method_36454(), 0.0f);
                pos3 = VectorUtils.rotateVector(pos3, -method_36454(), 0.0f);
                pos4 = VectorUtils.rotateVector(pos4, -method_36454(), 0.0f);

                class_2390 purple = new class_2390(new Vector3f(0.5921569f, 0.20392157f, 0.95294118f), 1 + random.nextFloat() * 0);

                // Each ring point is an offset from the orb's current position, so the ring
                // travels with it.
                ParticleUtils.spawnParticleForAll((class_3218) method_37908(), new class_243(method_23317(), method_23318(), method_23321()).method_1019(pos1), new Vector3f(0.2f, 0.2f, 0.2f), purple, 1, 10);
                ParticleUtils.spawnParticleForAll((class_3218) method_37908(), new class_243(method_23317(), method_23318(), method_23321()).method_1019(pos2), new Vector3f(0.2f, 0.2f, 0.2f), purple, 1, 10);
                ParticleUtils.spawnParticleForAll((class_3218) method_37908(), new class_243(method_23317(), method_23318(), method_23321()).method_1019(pos3), new Vector3f(0.2f, 0.2f, 0.2f), purple, 1, 10);
                ParticleUtils.spawnParticleForAll((class_3218) method_37908(), new class_243(method_23317(), method_23318(), method_23321()).method_1019(pos4), new Vector3f(0.2f, 0.2f, 0.2f), purple, 1, 10);

                // A step of pi/16 per tick gives one full turn of the ring every 32 moving ticks.
                t += Math.PI / 16;

                // A fresh explosion of power 5 is built on every moving tick, carrying the PURPLE
                // damage type, the tracked damage and the owner.
                CustomDamageExplosion explosion = new CustomDamageExplosion(method_37908(), this, method_23317(), method_23318(), method_23321(), 5.0f, ModDamageTypes.of(method_37908(), ModDamageTypes.PURPLE, owner), getDamage(), owner);
                explosion.explode(5, 50.0f);

                // About half the ticks call lightning at a random x/z offset in [-5, 5) and 5
                // blocks below the orb.
                if(random.nextBoolean()) ModUtils.spawnLightning(method_37908(), method_23317() + random.nextDouble(-5, 5), method_23318() - 5, method_23321() + random.nextDouble(-5, 5), true);
                // The block position comes from int casts, which truncate toward zero, so a
                // coordinate of -0.5 maps to 0 rather than -1; volume is 4 and pitch falls in [1,
                // 1.2).
                method_37908().method_8396(null, new class_2338((int) method_19538().field_1352, (int) method_19538().field_1351, (int) method_19538().field_1350), class_3417.field_14956, class_3419.field_15245, 4, 1 + random.nextFloat() * 0.2f);
                // Velocity is reset to the tracked direction every tick, so the direction's length
                // is the distance covered per tick.
                method_18799(new class_243(getDirection().x(), getDirection().y(), getDirection().z()));
            } else {
                // When not moving (including the whole shrink phase) it plays a quiet sound with
                // pitch 1.5 + [0,1) + 0.5, i.e. between 2.0 and 3.0, and zeroes velocity.
                method_37908().method_8396(null, new class_2338((int) method_19538().field_1352, (int) method_19538().field_1351, (int) method_19538().field_1350), ModSounds.GOO_FOLEY, class_3419.field_15248, 0.1f, 1.5f + random.nextFloat() + 0.5f);
                method_18799(new class_243(0, 0, 0));
            }
        }

        // Runs on both sides: the position is advanced by one velocity step per tick here.
        class_243 currentVelocity = this.method_18798();
        this.method_23327(this.method_23317() + currentVelocity.field_1352, this.method_23318() + currentVelocity.field_1351, this.method_23321() + currentVelocity.field_1350);
    }

    private PlayState predicate(AnimationState<LimitlessPurpleEntity> animationState) {
        // HOLD_ON_LAST_FRAME keeps the orb at its final grown or shrunk size until the state
        // changes.
        switch (getAnimationState()) {
            case UPSCALE -> animationState.getController().setAnimation(RawAnimation.begin().then("animation.limitless_purple.upscale", Animation.LoopType.HOLD_ON_LAST_FRAME));
            default -> animationState.getController().setAnimation(RawAnimation.begin().then("animation.limitless_purple.downscale", Animation.LoopType.HOLD_ON_LAST_FRAME));
        }

        return PlayState.CONTINUE;
    }

    @Override
    public boolean method_5740() {
        return true;
    }

    public AnimationStateType getAnimationState() {
        int state = field_6011.method_12789(ANIMATION_STATE);

        // 1 maps to DOWNSCALE and every other stored integer, including the default 0, reads as
        // UPSCALE; setAnimationState writes the matching values.
        return switch (state) {
            case 1 -> AnimationStateType.DOWNSCALE;
            default -> AnimationStateType.UPSCALE;
        };
    }

    public void setAnimationState(AnimationStateType state) {

        switch (state) {
            case DOWNSCALE -> field_6011.method_12778(ANIMATION_STATE, 1);
            default -> field_6011.method_12778(ANIMATION_STATE, 0);
        }
    }

    public int getMaxTicks() {
        return field_6011.method_12789(MAX_TICKS);
    }

    public void setMaxTicks(int ticks) {
        field_6011.method_12778(MAX_TICKS, ticks);
    }

    public Vector3f getDirection() {
        return field_6011.method_12789(DIRECTION);
    }

    public void setDirection(Vector3f direction) {
        field_6011.method_12778(DIRECTION, direction);
    }

    public boolean getMove() {
        return field_6011.method_12789(MOVE);
    }

    public void setMove(boolean move) {
        field_6011.method_12778(MOVE, move);
    }

    public float getDamage() {
        return field_6011.method_12789(DAMAGE);
    }

    public void setDamage(float damage) {
        field_6011.method_12778(DAMAGE, damage);
    }

    @Override
    public float method_36454() {
        // Yaw is held in tracked data, so the ring rotation in the tick method uses the same yaw
        // on client and server.
        return field_6011.method_12789(YAW);
    }

    @Override
    public void method_36456(float yaw) {
        field_6011.method_12778(YAW, yaw);
    }

    @Override
    public boolean method_5640(double distance) {
        // The argument is a squared distance, so 16384 allows rendering out to 128 blocks.
        return distance < 16384.0;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public class_2596<class_2602> method_18002() {
        return super.method_18002();
    }
}
