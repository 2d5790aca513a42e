/*
 * A training dummy mob with GeckoLib animation that reports each hit in its visible name. The
 * caller reports damage through updateDisplay, which stamps the hit age. Each server tick then
 * checks whether HEAL_DELAY ticks have passed since that stamp; once they have, it restores full
 * health and shows the plain health line.
 */
package net.zaldadex.entity.custom;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Training dummy. Its name shows the last hit and its health; it heals back to full
 * HEAL_DELAY ticks after the last hit.
 */
public class DummyEntity extends class_1314 implements GeoEntity {
    /**
     * In ticks, measured against field_6012.
     */
    private static final int HEAL_DELAY = 60;
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * The field_6012 value at the last hit, or -1 when no heal is pending.
     */
    private int lastHitAge = -1;

    public DummyEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 setAttributes() {
        return class_1588.method_26828()
                .method_26868(class_5134.field_23716, 1000.0D)
                .method_26868(class_5134.field_23719, 0.0D)
                .method_26868(class_5134.field_23718, 1.0D);
    }

    /**
     * Called after each hit with the damage dealt and the health left.
     */
    public void updateDisplay(float amount, float currentHealth, float maxHealth) {
        // A new hit overwrites the stamp, so the heal waits HEAL_DELAY ticks from the latest hit.
        lastHitAge = field_6012;
        // For example, amount 12.5 and health 987.5 of 1000 gives "-12.5 987.5/1000.0", with the
        // damage part and the health part styled separately. %.1f follows the default locale, so
        // some systems show commas.
        this.method_5665(class_2561.method_43470(String.format("-%.1f ", amount)).method_27692(class_124.field_1061)
                .method_10852(class_2561.method_43470(String.format("%.1f/%.1f", currentHealth, maxHealth)).method_27692(class_124.field_1060)));
        this.method_5880(true);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Healing happens only on the server side. With lastHitAge 100, it fires on the first tick
        // at which field_6012 is 160 or more.
        if (!method_37908().field_9236 && lastHitAge >= 0 && field_6012 - lastHitAge >= HEAL_DELAY) {
            // Clearing the stamp first makes the heal run once per wait.
            lastHitAge = -1;
            this.method_6033(this.method_6063());
            // Rewrites the name without the last-hit part, showing the restored health alone.
            this.method_5665(class_2561.method_43470(String.format("%.1f/%.1f", method_6032(), method_6063())).method_27692(class_124.field_1060));
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<DummyEntity> animationState) {
        // Always STOP, so the controller never plays any animation.
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
