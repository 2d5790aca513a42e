/*
 * A blood orb that flies on whatever velocity it is given and keeps its tracked yaw and pitch
 * aimed along that velocity. Movement is left to the parent; the update only expires the orb,
 * refreshes its facing and checks for living non-owners in its box. Every trigger path, the tick's
 * box check and method_7488 for block or entity hits, leads into bind. bind affects everything
 * within RADIUS, spawns a splash and removes the orb, and its removal guard stops a double trigger
 * from applying the effects twice. Only age and rotation are tracked; scale and shooting state are
 * constants read by whatever draws it.
 */
package net.zaldadex.entity.custom.projectile;

import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.CrimsonBinding;
import net.zaldadex.util.particle.ParticleUtils;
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
import net.minecraft.class_3218;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Crimson Binding's thrown blood orb. It flies straight, and on its first contact it gives every
 * living entity but its owner within RADIUS Weakness and Slowness for the ability's debuff time.
 */
public class CrimsonBindingBloodEntity extends class_1665 implements GeoEntity {
    /**
     * Bind reach in blocks, checked as squared distance against 4 * 4 = 16. A target 3.9 blocks
     * away (15.21) is caught; one 4.1 blocks away (16.81) is not.
     */
    private static final double RADIUS = 4.0;

    private static final class_2940<Integer> MAX_AGE = class_2945.method_12791(CrimsonBindingBloodEntity.class, class_2943.field_13327);
    private static final class_2940<Float> YAW = class_2945.method_12791(CrimsonBindingBloodEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PITCH = class_2945.method_12791(CrimsonBindingBloodEntity.class, class_2943.field_13320);

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public CrimsonBindingBloodEntity(class_1299<? extends class_1665> type, class_1937 world) {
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
        // Everything below runs only where field_9236 is false, including the facing update; the
        // other side sees yaw and pitch only through the tracked values.
        if (method_37908().field_9236) return;

        // Faces its flight direction.
        class_243 velocity = method_18798();
        // Zero velocity is skipped because it has no direction to normalize, so the previous
        // facing is kept.
        if (velocity.method_1027() != 0) {
            class_243 dir = velocity.method_1029();
            // Yaw is atan2(-x, z) in degrees, so a direction of (0, 0, 1) gives 0 and (-1, 0, 0)
            // gives 90. Pitch is asin(y), so straight up gives 90.
            this.field_6011.method_12778(YAW, (float) Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350)));
            this.field_6011.method_12778(PITCH, (float) Math.toDegrees(Math.asin(dir.field_1351)));
        }
        // Uses only the orb's own box; any living entity other than the owner inside it triggers
        // bind.
        if (!method_37908().method_8390(class_1309.class, method_5829(), e -> e != method_24921() && e.method_5805()).isEmpty()) {
            bind((class_3218) method_37908());
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        if (method_37908().field_9236) return;
        // Both block (field_1332) and entity (field_1331) hits bind; other hit types are ignored.
        if (hitResult.method_17783() == class_239.class_240.field_1332 || hitResult.method_17783() == class_239.class_240.field_1331) {
            bind((class_3218) method_37908());
        }
    }

    private void bind(class_3218 world) {
        // Stops a second call from applying the effects again after method_5768 has already run.
        if (method_31481()) return;
        class_243 pos = method_19538();
        for (class_1309 target : world.method_8390(class_1309.class, method_5829().method_1014(RADIUS),
                e -> e != method_24921() && e.method_5805() && e.method_5707(pos) <= RADIUS * RADIUS)) {
            // Both effects use CrimsonBinding.debuffDuration unchanged as their duration and
            // amplifier 1, which is level II.
            target.method_6092(new class_1293(class_1294.field_5911, CrimsonBinding.debuffDuration, 1));
            target.method_6092(new class_1293(class_1294.field_5909, CrimsonBinding.debuffDuration, 1));
        }
        // The splash spawns at the bind point, before the orb is removed.
        ParticleUtils.spawnBloodSplashVFX(world, pos, 0, 0, 0xFFFFFF, new class_243(3, 3, 3));
        method_5768();
    }

    @Override
    public void method_5694(class_1657 player) {
    }

    // Setters and getters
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

    private PlayState predicate(AnimationState<CrimsonBindingBloodEntity> animationState) {
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
