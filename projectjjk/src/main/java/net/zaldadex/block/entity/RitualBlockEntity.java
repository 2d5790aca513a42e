/*
 * The ritual block's block entity, holding GeckoLib animation state and the triggered flag.
 * RitualBlock reads and sets the flag and calls the trigger methods on the server. Each trigger
 * method plays a named animation on its own controller, whose predicate otherwise stops it. The
 * static tick method, driven by the block's ticker, spawns one particle per call on a path around
 * the block centre.
 */
package net.zaldadex.block.entity;

import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RitualBlockEntity extends class_2586 implements GeoBlockEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Keeps RitualBlock from starting the ritual twice; it starts false for every new entity.
     */
    private boolean triggered = false;

    private final RawAnimation OPEN_ANIM = RawAnimation.begin().then("animation.ritual_block.open", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private final RawAnimation ACTIVE_ANIM = RawAnimation.begin().then("animation.ritual_block.active", Animation.LoopType.LOOP);
    private final RawAnimation LOOT_ANIM = RawAnimation.begin().then("animation.ritual_block.loot", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private final RawAnimation IDLE_ANIM = RawAnimation.begin().then("animation.ritual_block.idle", Animation.LoopType.HOLD_ON_LAST_FRAME);

    public RitualBlockEntity(class_2338 pos, class_2680 state) {
        // RITUAL_BLOCK_ENTITY must already be assigned by
        // ModBlockEntities.registerAllBlockEntities; otherwise null is passed as the type.
        super(ModBlockEntities.RITUAL_BLOCK_ENTITY, pos, state);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // "controller" keeps playing through predicate. The other three return STOP from their own
        // predicates, so they play only when triggerAnim names them.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));

        controllers.add(new AnimationController<>(this, "open_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("open", OPEN_ANIM));

        controllers.add(new AnimationController<>(this, "active_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("active", ACTIVE_ANIM));

        controllers.add(new AnimationController<>(this, "loot_controller", 0, state -> PlayState.STOP)
                .triggerableAnim("loot", LOOT_ANIM));
    }

    /**
     * Always returns CONTINUE and sets no animation of its own.
     */
    private PlayState predicate(AnimationState<RitualBlockEntity> anim) {
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public boolean isTriggered() {
        return triggered;
    }

    public void setTriggered(boolean triggered) {
        this.triggered = triggered;
    }

    /**
     * Static, so one angle is shared by every RitualBlockEntity and each ticking instance advances
     * it. With two ritual blocks loaded, the orbit moves twice as fast on each.
     */
    private static double tick = 0.0;

    public static void tick(class_1937 world, class_2338 pos, class_2680 blockState, RitualBlockEntity blockEntity) {
        if(!world.method_8608()) {

            // Orbit a particle around the block centre
            class_243 particlePos = new class_243(1 * Math.sin(tick), 0.6 * Math.sin(tick / 5),  1 * Math.cos(tick));

            // The offset has x = sin(tick) and z = cos(tick), a circle of radius 1 around the
            // centre, while y swings within ±0.6 at a fifth of that rate. At tick 0 the particle
            // sits at (0, 0, 1) from the centre.
            ParticleUtils.spawnParticleForAll((class_3218) world, pos.method_46558().method_1019(particlePos), new Vector3f(0, 0, 0), class_2398.field_22246, 0, 1 );

            // Added after spawning, so the first call uses angle 0. The value is never reset and
            // keeps growing.
            tick += .1308996938995747;
        }
    }

    /**
     * Each trigger method names a controller registered in registerControllers together with that
     * controller's animation key.
     */
    public void triggerOpenAnim() {
        this.triggerAnim("open_controller", "open");
    }

    public void triggerActiveAnim() { this.triggerAnim("active_controller", "active"); }

    public void triggerLootAnim() {this.triggerAnim("loot_controller", "loot"); }
}
