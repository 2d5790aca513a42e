/*
 * A blood chakram whose per-tick update, method_5773, either steers it along its owner's look
 * direction or pins it to a custom position. On the server, while ACTIVE, it also damages each
 * living non-owner entity in its box, once per entity. All mode state lives in tracked values on
 * field_6011 (age limit, scale, yaw, pitch, active, shooting, held position), registered in
 * method_5693 and read through the getters. A caller must set SHOOTING, ACTIVE and POSITION to
 * move it between held and thrown use. hitEntities lasts for the chakram's whole life, so an
 * entity that re-enters the box is never cut twice.
 */
package net.zaldadex.entity.custom.projectile;

import java.util.HashSet;
import java.util.Set;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.BloodControl;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.minecraft.class_1297;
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
import net.minecraft.class_3222;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Slicing Exorcism's chakram. Held, it sits at its custom position. Shooting, it flies along its
 * owner's gaze at SPEED blocks a tick, and while active it cuts every living entity it passes
 * through once.
 */
public class BloodChakramEntity extends class_1665 implements GeoEntity {
    /**
     * Length multiplier for the owner's look vector from method_5720 while shooting; the result
     * becomes the chakram's velocity every tick.
     */
    private static final double SPEED = 1.5;
    /**
     * Fallback damage, used only when the owner is not a class_3222 or AbilityRegistry has no
     * slicing_exorcism entry.
     */
    private static final float DAMAGE = 6.0f;

    /**
     * Age limit compared with field_6012 each tick; defaults to 100 in method_5693 and can be
     * changed through setMaxAge.
     */
    private static final class_2940<Integer> MAX_AGE = class_2945.method_12791(BloodChakramEntity.class, class_2943.field_13327);
    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(BloodChakramEntity.class, class_2943.field_42237);
    /**
     * YAW and PITCH are only written by the movement code and read back through getRot; PITCH is
     * stored as the negation of the owner's pitch.
     */
    private static final class_2940<Float> YAW = class_2945.method_12791(BloodChakramEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PITCH = class_2945.method_12791(BloodChakramEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> ACTIVE = class_2945.method_12791(BloodChakramEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> SHOOTING = class_2945.method_12791(BloodChakramEntity.class, class_2943.field_13323);
    /**
     * Held position; the zero vector means no held point, so the chakram is left where it is
     * rather than moved to the world origin.
     */
    private static final class_2940<Vector3f> POSITION = class_2945.method_12791(BloodChakramEntity.class, class_2943.field_42237);

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Entities already cut, checked in the damage filter so each takes damage at most once per
     * chakram; entries are never removed.
     */
    private final Set<class_1297> hitEntities = new HashSet<>();

    public BloodChakramEntity(class_1299<? extends class_1665> type, class_1937 world) {
        // Passes class_1799.field_8037 as the projectile's item stack.
        super(type, world, class_1799.field_8037);
    }

    @Override
    protected void method_5693() {
        // The super call registers the parent's tracked values first; the seven entries below must
        // exist before any getter runs, because every getter reads them.
        super.method_5693();
        this.field_6011.method_12784(MAX_AGE, 100);
        this.field_6011.method_12784(SCALE, new Vector3f(1, 1, 1));
        this.field_6011.method_12784(YAW, 0f);
        this.field_6011.method_12784(PITCH, 0f);
        this.field_6011.method_12784(ACTIVE, false);
        this.field_6011.method_12784(SHOOTING, false);
        this.field_6011.method_12784(POSITION, new Vector3f(0, 0, 0));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Expiry runs first. Once field_6012 reaches MAX_AGE, method_5768 is called, and the
        // method_31481 check then ends the tick, so an expired chakram neither moves nor deals
        // damage.
        if (field_6012 >= getMaxAge()) method_5768();
        if (method_31481()) return;

        // Shooting needs an owner that is a class_1309. If the owner is gone or is another kind of
        // entity, control falls to the held branch and the chakram stops at its custom position.
        if (isShooting() && method_24921() instanceof class_1309 owner) {
            // Steered by the owner's gaze every tick.
            setTrackedYawRot(owner.method_36454());
            setTrackedPitchRot(-owner.method_36455());
            method_18799(owner.method_5720().method_1021(SPEED));
        } else {
            Vector3f pos = getCustomPosition();
            // Example: POSITION (2, 64, -3) places the chakram there every tick, while (0, 0, 0)
            // leaves it in place. Velocity is zeroed in both cases so the held chakram does not
            // drift.
            if (pos.lengthSquared() != 0) method_23327(pos.x, pos.y, pos.z);
            method_18799(class_243.field_1353);
        }

        // Damage runs only where field_9236 is false and only while ACTIVE, so a held, inactive
        // chakram cannot cut anything.
        if (!method_37908().field_9236 && getActive()) {
            Ability slicingExorcism = AbilityRegistry.getAbilityByIdentifier("slicing_exorcism");
            // With a class_3222 owner and a registered slicing_exorcism, the damage is
            // BloodControl.getBloodDamage applied to that ability's HP damage for the player;
            // otherwise it is the flat DAMAGE of 6.
            float damage = method_24921() instanceof class_3222 p && slicingExorcism != null ? BloodControl.getBloodDamage(p, slicingExorcism.getHPDamage(p)) : DAMAGE;
            // The query covers only the chakram's own box from method_5829 and excludes the owner,
            // dead entities and anything already in hitEntities.
            for (class_1309 target : method_37908().method_8390(class_1309.class, method_5829(),
                    e -> e != method_24921() && e.method_5805() && !hitEntities.contains(e))) {
                // The target is recorded before it is damaged, so it stays excluded on later ticks
                // whatever the damage call does.
                hitEntities.add(target);
                target.method_5643(ModDamageTypes.of(method_37908(), ModDamageTypes.SLICING_EXORCISM, method_24921()), damage);
            }
        }
    }

    /**
     * Passes through entities; a block stops the shot.
     */
    @Override
    protected void method_7488(class_239 hitResult) {
        // Only a block hit (field_1332) on an active chakram removes it; entity hits, and any hit
        // while inactive, leave it flying.
        if (hitResult.method_17783() == class_239.class_240.field_1332 && getActive()) method_5768();
    }

    @Override
    public void method_5694(class_1657 player) {
    }

    @Override
    public boolean method_5740() {
        return true;
    }

    // Setters and getters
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

    public void setShooting(boolean shooting) {
        this.field_6011.method_12778(SHOOTING, shooting);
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

    /**
     * Packs the tracked yaw and pitch into a class_241, in the order (yaw, pitch).
     */
    public class_241 getRot() {
        return new class_241(this.field_6011.method_12789(YAW), this.field_6011.method_12789(PITCH));
    }

    public void setTrackedYawRot(float yaw) {
        this.field_6011.method_12778(YAW, yaw);
    }

    public void setTrackedPitchRot(float pitch) {
        this.field_6011.method_12778(PITCH, pitch);
    }

    // GECKO LIB
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller whose predicate always continues; no animation is set on it here.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<BloodChakramEntity> animationState) {
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
