/*
 * A projectile that, on each tick, ages out, casts a ray along its velocity to stop at blocks,
 * moves itself one velocity step, and on the server hurts a living entity it overlaps. Scale and
 * colour live in tracked data, so both sides read the same values. Damage and hit effect are plain
 * fields that the spawner sets before use. GeckoLib animates it through one controller that always
 * continues.
 */
package net.zaldadex.entity.custom.projectile;

import net.zaldadex.util.damage_type.ModDamageTypes;
import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

/**
 * A ball of cursed energy that flies straight at its velocity. The first living entity other than
 * its owner that it touches takes its damage (and its hit effect, if any); the ball is then gone.
 */
public class CurseEnergyEntity extends class_1676 implements GeoEntity {
    /**
     * Lifetime in ticks. At 20 ticks a second, 100 is five seconds; the >= check removes the ball
     * on the tick its age reaches 100.
     */
    private static final int MAX_AGE = 100;

    /**
     * Tracked keys; method_5693 gives each a default, which must exist before any get or set.
     */
    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(CurseEnergyEntity.class, class_2943.field_42237);
    private static final class_2940<Integer> COLOR = class_2945.method_12791(CurseEnergyEntity.class, class_2943.field_13327);

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    private float damage = 4.0f;
    @Nullable
    private class_1293 hitEffect;

    public CurseEnergyEntity(class_1299<? extends class_1676> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693() {
        this.field_6011.method_12784(SCALE, new Vector3f(1, 1, 1));
        // Default colour, read as 0xRRGGBB: red 0x8A, green 0x2B, blue 0xE2.
        this.field_6011.method_12784(COLOR, 0x8A2BE2);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6012 >= MAX_AGE) method_5768();
        // Stops a ball removed by age, or earlier, from moving or hitting anything.
        if (method_31481()) return;

        class_243 velocity = method_18798();
        // The ray spans exactly the step about to be taken, from the position to position plus
        // velocity, so a block anywhere along that step ends the shot.
        class_3965 blockHit = method_37908().method_17742(new class_3959(method_19538(), method_19538().method_1019(velocity),
                class_3959.class_3960.field_17559, class_3959.class_242.field_1348, this));
        if (blockHit.method_17783() == class_239.class_240.field_1332) {
            method_7488(blockHit);
            return;
        }
        // Position is advanced by hand; with velocity (0.5, 0, 0) the ball moves half a block in x
        // per tick, 50 blocks over its 100-tick life.
        method_23327(method_23317() + velocity.field_1352, method_23318() + velocity.field_1351, method_23321() + velocity.field_1350);

        // Damage is dealt only by the server; the client copy just moves.
        if (method_37908().field_9236) return;
        // The owner and dead entities are filtered out, and the body returns on its first pass, so
        // at most one entity, the first listed, is hit.
        for (class_1309 hit : method_37908().method_8390(class_1309.class, method_5829(), e -> e != method_24921() && e.method_5805())) {
            hit.method_5643(ModDamageTypes.of(method_37908(), ModDamageTypes.CURSED_ENERGY, method_24921()), damage);
            // A new effect instance is built from hitEffect for each hit rather than passing the
            // stored one.
            if (hitEffect != null) hit.method_6092(new class_1293(hitEffect));
            method_5768();
            return;
        }
    }

    /**
     * Entity contact is handled in the tick; a block in the tick's path ends the shot.
     */
    @Override
    protected void method_7488(class_239 hitResult) {
        if (hitResult.method_17783() == class_239.class_240.field_1332) method_5768();
    }

    @Override
    public boolean method_5740() {
        return true;
    }

    // Setters and getters
    public void setDamage(float damage) {
        this.damage = damage;
    }

    public void setHitEffect(@Nullable class_1293 hitEffect) {
        this.hitEffect = hitEffect;
    }

    public void setVFXScale(Vector3f scale) {
        this.field_6011.method_12778(SCALE, scale);
    }

    public class_243 getVFXScale() {
        // The tracked float vector is turned into a new double vector on every call.
        Vector3f scale = this.field_6011.method_12789(SCALE);
        return new class_243(scale.x, scale.y, scale.z);
    }

    /**
     * 0xRRGGBB.
     */
    public void setVFXColor(int color) {
        this.field_6011.method_12778(COLOR, color);
    }

    public int getVFXColor() {
        return this.field_6011.method_12789(COLOR);
    }

    /**
     * The ball spins about Z only.
     */
    public boolean getSpinX() {
        return false;
    }

    public boolean getSpinY() {
        return false;
    }

    public boolean getSpinZ() {
        return true;
    }

    // GECKO LIB
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private PlayState predicate(AnimationState<CurseEnergyEntity> animationState) {
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
