/*
 * Drives a timed beam effect: a GeckoLib-animated model with a looping idle clip, plus dust
 * particle rings spawned by the server that rotate around the entity every tick. Two synced
 * integers, the burst delay and the particle count, both default to 20. init uses the delay to
 * size the lifetime, and tick uses the count to set how many ring steps run. When the entity's age
 * equals the delay, the tick spawns a spark effect, breaks blocks with a block-only explosion,
 * emits a particle burst and a sound, and triggers the one-shot summon clip.
 */
package net.zaldadex.entity.custom.vfx.laser_effect;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.VFXEntity;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.util.explosion.BlockOnlyExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_8113;

import org.joml.Vector3f;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class LaserBeamVFX extends VFXEntity {
    /**
     * Synced integer entries registered against this class. Clients read the same values, so their
     * loop counts and burst tick match the server's.
     */
    private static final class_2940<Integer> ANIM_DELAY = class_2945.method_12791(LaserBeamVFX.class, class_2943.field_13327);
    private static final class_2940<Integer> PARTICLE_COUNT = class_2945.method_12791(LaserBeamVFX.class, class_2943.field_13327);

    // Animation state tracking
    private double t = 0;
    private final double totalTicks = 5;

    // Particle colors
    private final class_2390 white = new class_2390(new Vector3f(247f / 255f, 118f / 255f, 34f / 255f), 1f);
    /**
     * Dust options picked at random for each particle: RGB 247,118,34 for the first and 254,174,52
     * for this one, each divided by 255 into the 0..1 range, both at size 1.
     */
    private final class_2390 white2 = new class_2390(new Vector3f(254f / 255f, 174f / 255f, 52f / 255f), 1f);

    public LaserBeamVFX(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Defaults: the burst fires at age 20, and four ring steps run per tick (20 / 5). Both
        // entries must be registered here before any getter or setter reads them.
        this.field_6011.method_12784(ANIM_DELAY, 20);
        this.field_6011.method_12784(PARTICLE_COUNT, 20);
    }

    @Override
    protected void init() {
        setModelType(MODEL_TYPE.LASER_BEAM);
        setAnimationResource("animations/vfx_laser_beam.animation.json");
        // The delay is read at this point, so the lifetime is 40 ticks past it: 40 + 20 = 60 with
        // the default.
        setTicks(40 + getAnimDelay());

        // A single static texture fills the frame array. method_49776 below is empty, so nothing
        // steps through frames.
        int totalFrames = 1;
        this.frames = new class_2960[totalFrames];
        for (int i = 0; i < totalFrames; i++) {
            this.frames[i] = new class_2960("projectjjk", "textures/entity/vfx/laserbeam/vfx_laser_beam.png");
        }

        setNumberOfRepetition(100);
    }

    @Override
    protected void method_49776(boolean shouldLerp, float lerpProgress) {
        // No flipbook animation for this effect
    }

    /**
     * Both controllers use zero transition ticks. The summon controller's handler always returns
     * STOP, so it shows nothing until playSummonAnimation triggers its "summon" clip, which plays
     * once.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Idle animation
        controllers.add(new AnimationController(this, "controller", 0, animationState -> {
            // Loops the idle clip for the entity's whole life, alongside any triggered summon.
            animationState.setAnimation(RawAnimation.begin().then("animation.vfx_laser_beam.idle", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }));

        // Summon animation
        controllers.add(
                new AnimationController(this, "summonController", 0, animationState -> PlayState.STOP)
                        .triggerableAnim("summon", RawAnimation.begin()
                                .then("animation.vfx_laser_beam.summon", Animation.LoopType.PLAY_ONCE))
        );
    }

    @Override
    public void method_5773() {
        super.method_5773();
        double x;
        double y;
        double z;
        class_243 currentPos = this.method_19538();

        // Runs count / 5 steps, rounded up, per tick: 20 gives 4 and 22 gives 5 (i = 0..4 < 4.4),
        // while 0 or less gives none. Each step advances t by pi/20, so the rings turn a full
        // circle every 40 steps, or every 10 ticks at the default.
        for (int i = 0; i < getParticleCount() / 5d; i++) {
            // Calculate circular position around the entity
            x = Math.sin(t) * 1;
            y = 0;
            z = Math.cos(t) * 1;

            class_243 circlePos = currentPos.method_1031(x, y, z);

            // Spawning needs the cast to the server world, so clients skip it but still advance t
            // below.
            if (!method_37908().field_9236) {
                // Inner ring: radius 1, 10.25 blocks above the entity.
                ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(), circlePos.method_1031(0, 10.25, 0), new Vector3f(0, 0, 0), (field_5974.method_43056() ? white : white2), 0, 1);

                // Outer ring at radius 2 replaces circlePos and is drawn at two heights, 2.5 and
                // 8.5 blocks up.
                x = Math.sin(t) * 2;
                y = 0;
                z = Math.cos(t) * 2;

                circlePos = currentPos.method_1031(x, y, z);

                ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(), circlePos.method_1031(0, 2.5, 0), new Vector3f(0, 0, 0), (field_5974.method_43056() ? white : white2), 0, 1);
                ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(), circlePos.method_1031(0, 8.5, 0), new Vector3f(0, 0, 0), (field_5974.method_43056() ? white : white2), 0, 1);
            }

            // t is an instance field and is never reset, so each tick resumes the rotation where
            // the last one stopped.
            t += 0.15707963267948966;
        }

        // Matches on exact equality, so the burst runs once, and a delay set below the current age
        // never fires.
        if (getAnimDelay() == field_6012) {
            SparkVFX spark = new SparkVFX(ModEntities.SPARK_VFX, this.method_37908());
            spark.method_23327(this.method_19538().field_1352, this.method_19538().field_1351, this.method_19538().field_1350);
            spark.setVFXScale(new class_243(2, 2.5, 2));
            // Same orange as the second dust colour: FE, AE, 34 are 254, 174, 52.
            spark.setVFXColor(0xFEAE34);
            spark.setNumberOfRepetition(100);
            // Spark lifetime is what remains after the burst minus 20: 60 - 20 - 20 = 20 ticks at
            // the defaults.
            spark.setTicks(getTicks()-getAnimDelay()-20);

            method_37908().method_8649(spark);

            // Centred on this entity with power 5.
            BlockOnlyExplosion explosion = new BlockOnlyExplosion(method_37908(), this, this.method_19538().field_1352, this.method_19538().field_1351, this.method_19538().field_1350, 5.0F);
            explosion.explode(2, 2f);

            if (!method_37908().field_9236) {
                // Three bursts at the entity's position. Only the last uses a spread of (1, 0.2,
                // 1).
                ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(), this.method_19538(), new Vector3f(0, 0, 0), class_2398.field_17909, 1, 1);
                ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(), this.method_19538(), new Vector3f(0, 0, 0), class_2398.field_17430, 2, 10);
                ParticleUtils.spawnParticleForAll((class_3218) this.method_37908(), this.method_19538(), new Vector3f(1, 0.2f, 1), class_2398.field_11236, 1, 5);
            }

            // A null player excludes no one from hearing the sound. The position is floored to a
            // block position.
            method_37908().method_8396(
                    null,
                    class_2338.method_49638(this.method_19538()),
                    class_3417.field_15152,
                    this.method_5634(),
                    2.0F,  // Volume (1.0 = full volume)
                    1.0F   // Pitch (1.0 = default pitch)
            );

            // Starts the summon clip on its own controller while the idle loop keeps running.
            playSummonAnimation();
        }
    }

    public void playSummonAnimation() {
        triggerAnim("summonController", "summon");
    }

    /**
     * The loop reads this every tick, so a new value changes the ring density from the next tick
     * onward.
     */
    public void setParticleCount(int particleCount) {
        this.field_6011.method_12778(PARTICLE_COUNT, particleCount);
    }

    public int getParticleCount() {
        return this.field_6011.method_12789(PARTICLE_COUNT);
    }

    /**
     * Moves the burst tick, but the lifetime stays as init computed it from the value it read
     * earlier.
     */
    public void setAnimDelay(int animDelay) {
        this.field_6011.method_12778(ANIM_DELAY, animDelay);
    }

    public int getAnimDelay() {
        return this.field_6011.method_12789(ANIM_DELAY);
    }
}
