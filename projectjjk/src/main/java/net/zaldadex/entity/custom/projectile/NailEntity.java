/*
 * Nail projectile built on an arrow-style base class that damages the entity it hits with the
 * NAIL_DAMAGE type credited to its owner and never hits its own owner. Its tracked data holds a
 * lifetime (default 1200 ticks), a render scale, yaw, pitch and an energy flag. Each tick it
 * removes itself once old enough, has the server spawn a cyan dust particle while the nail is not
 * stuck, and, when an energyVFX object is attached, keeps that effect on the nail's position and
 * (on the server) its rotation.
 */
package net.zaldadex.entity.custom.projectile;

import net.zaldadex.entity.custom.vfx.cursed_energy_effect.CursedEnergyVFX;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3966;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

public class NailEntity extends class_1665 implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    private static final class_2940<Integer> maxAge = class_2945.method_12791(NailEntity.class, class_2943.field_13327);
    private static final class_2940<Vector3f> scale = class_2945.method_12791(NailEntity.class, class_2943.field_42237);
    private static final class_2940<Float> yaw = class_2945.method_12791(NailEntity.class, class_2943.field_13320);
    private static final class_2940<Float> pitch = class_2945.method_12791(NailEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> energyActive = class_2945.method_12791(NailEntity.class, class_2943.field_13323);
    private CursedEnergyVFX energyVFX;

    public NailEntity(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world, class_1799.field_8037);
        // Both constructors set the same field_7572 value and pass an empty item stack to the base
        // class.
        field_7572 = class_1665.class_1666.field_7592;
    }

    public NailEntity(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world) {
        super(type, world, class_1799.field_8037);
        method_7432(owner);
        field_7572 = class_1665.class_1666.field_7592;
    }

    @Override
    protected void method_5693() {
        // The base class's tracked values are registered first, then this class's own keys, each
        // with a default.
        super.method_5693();
        field_6011.method_12784(maxAge, 1200);
        field_6011.method_12784(scale, new Vector3f(1f, 1f, 1f));
        field_6011.method_12784(yaw, 0f);
        field_6011.method_12784(pitch, 0f);
        field_6011.method_12784(energyActive, false);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6012 >= getMaxAge()) this.method_5768();

        // Rotation and spin are pushed to the attached effect only on the server, while its
        // position is updated on both sides below.
        if (!method_37908().field_9236 && energyVFX != null) {
            class_241 rot = getRot();
            energyVFX.setRot(rot.field_1343, rot.field_1342);
            energyVFX.setSpinZ(90);
        }

        if (energyVFX != null) {
            energyVFX.method_5859(method_23317(), method_23318(), method_23321());
        }

        // field_7588 gates the trail, so particles stop once the nail is stuck; color is (44, 232,
        // 245)/255 at scale 0.5.
        if (!method_37908().field_9236 && !field_7588) {
            class_2390 blue = new class_2390(new Vector3f(44.0f / 255.0f, 232.0f / 255.0f, 245.0f / 255.0f), 0.5f);
            ParticleUtils.spawnParticleForAll((class_3218) method_37908(), method_19538(), new Vector3f(0, 0, 0), blue, 1, 10);
        }
    }

    public class_241 getRot() {
        return new class_241(getTrackedYawRot(), getTrackedPitchRot());
    }

    /**
     * Stores pitch and yaw in tracked data, then applies the entity rotation from those tracked
     * values so both stay in step.
     */
    public void setRot(float yaw, float pitch) {
        setTrackedPitchRot(pitch);
        setTrackedYawRot(yaw);
        method_5710(getTrackedYawRot(), getTrackedPitchRot());
    }

    public boolean isEnergyActive() {
        return field_6011.method_12789(energyActive);
    }

    public void setEnergyActive(boolean active) {
        if (!method_37908().field_9236 && active) {
        }
        field_6011.method_12778(energyActive, active);
    }

    public float getTrackedYawRot() {
        return field_6011.method_12789(yaw);
    }

    public float getTrackedPitchRot() {
        return field_6011.method_12789(pitch);
    }

    public void setTrackedYawRot(float yaw) {
        field_6011.method_12778(NailEntity.yaw, yaw);
    }

    public void setTrackedPitchRot(float pitch) {
        field_6011.method_12778(NailEntity.pitch, pitch);
    }

    public class_243 getVFXScale() {
        // Turns the tracked float scale into a double vector by reading the tracked value once per
        // component.
        return new class_243(field_6011.method_12789(scale).x, field_6011.method_12789(scale).y, field_6011.method_12789(scale).z);
    }

    public int getMaxAge() {
        return field_6011.method_12789(maxAge);
    }

    public void setMaxAge(int time) {
        field_6011.method_12778(maxAge, time);
    }

    public void setVFXScale(Vector3f vec) {
        field_6011.method_12778(scale, vec);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<NailEntity>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<NailEntity> animationState) {
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // Damage equals the projectile's stored damage value cast to float, and the source names
        // the owner as attacker.
        entityHitResult.method_17782().method_5643(ModDamageTypes.of(method_37908(), ModDamageTypes.NAIL_DAMAGE, method_24921()), (float) method_7448());
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        // Compared by reference: the owner is skipped and every other entity defers to the base
        // check.
        if (entity == method_24921()) return false;
        else return super.method_26958(entity);
    }

    @Override
    protected class_3414 method_7440() {
        // Returns a fixed sound constant for the base class to play on impact.
        return class_3417.field_15104;
    }
}
