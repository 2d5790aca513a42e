/*
 * On each cast, this ability builds two Limitless spheres and a Limitless purple projectile, then
 * runs a fixed timeline through an anonymous ScheduledTask. The counter t advances once per run.
 * The spheres appear on either side of a point three units ahead of method_33571() along
 * method_5720(). They are set moving and play their explode animation there. The projectile is
 * then spawned two units further along and set moving. The centre point, direction and angles are
 * captured when cast runs, so later turning does not redirect the sequence.
 */
package net.zaldadex.game.system.ability.technique.innate.limitless;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.LimitlessBlueEntity;
import net.zaldadex.entity.custom.projectile.LimitlessPurpleEntity;
import net.zaldadex.entity.custom.projectile.LimitlessRedEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class Purple extends Ability {

    /**
     * Fixed stats go to Ability with an empty string, empty text and an empty list. The
     * description reads damage, cost and cooldown back through getDamage, getCost and getCooldown
     * rather than repeating the literals.
     */
    public Purple() {
        super("purple", new class_2960("projectjjk", "textures/abilities/innate/limitless/purple.png"),
                "", class_2561.method_43470(""), List.of(),
                50f, 40f, 600, AbilityType.INNATE);

        setDisplayName(class_2561.method_43470("Hollow Technique: Purple").method_27692(class_124.field_1076));

        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1076, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription(
                    "Combine divergent forces to create a destructive energy wave, " +
                    "annihilating everything in its path. A skill for decisive strikes."
                )
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        // Wires cast into the hold system. The superclass call follows, so anything it adds to
        // holdFunctions sits after this pair.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    /**
     * Starts the timeline and returns (true, 3) at once; every effect plays out later from the
     * scheduled task, not within this call.
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        purple(player);

        return new class_3545<>(true, 3L);
    }

    private void purple(class_3222 player) {

        // Distance from method_33571() to the sphere meeting point. The projectile later starts 2
        // further along, so 5 times the direction vector out in total.
        double distance = 3;

        class_243 center = player.method_33571().method_1019(player.method_5720().method_1021(distance));
        class_243 purple_direction = player.method_5720();
        // Velocity is fixed now at 1.5 times the direction vector; a direction of (0, 0, 1) gives
        // (0, 0, 1.5).
        class_243 purple_velocity = purple_direction.method_1021(1.5);
        class_3218 world =  player.method_51469();

        // Both spheres are built at center with a scale vector of 2 but are not added to the world
        // here; the task moves them aside and spawns them later.
        LimitlessRedEntity red = new LimitlessRedEntity(world, new Vector3f((float) center.field_1352, (float) center.field_1351, (float) center.field_1350), false, new Vector3f(2, 2, 2));
        red.method_7432(player);
        LimitlessBlueEntity blue = new LimitlessBlueEntity(world, new Vector3f((float) center.field_1352, (float) center.field_1351, (float) center.field_1350), false, new Vector3f(2, 2, 2));
        blue.method_7432(player);
        // Built with the velocity, 100, the caster, getHPDamage(player) evaluated now at cast
        // time, and the current yaw. It is only positioned and spawned at t == 20.
        LimitlessPurpleEntity purple = new LimitlessPurpleEntity(world, new Vector3f((float) purple_velocity.field_1352, (float) purple_velocity.field_1351, (float) purple_velocity.field_1350),100, false, player, getHPDamage(player), player.method_36454());

        new ScheduledTask() {

            // Counts runs of this task; every event below keys off its value, so the run period
            // sets the real-time spacing of the sequence.
            int t = 0;
            final int totalTicks = 60;
            // These start as offsets only. The t == 0 step recomputes them and adds center, so
            // they are not world positions before that first run. Blue and red lie 2 units from
            // center on opposite sides.
            class_243 bluePos = VectorUtils.rotateVector(new class_243(2.0, 0.0, 0.0), -player.method_36454(), 0.0f);
            class_243 redPos = VectorUtils.rotateVector(new class_243(-2.0, 0.0, 0.0), -player.method_36454(), 0.0f);

            // Captured once so the VFX at t == 35 face the cast's direction even if the player
            // turns meanwhile.
            final float yaw = player.method_36454();
            final float pitch = player.method_36455();

            @Override
            public void run() {
                if (t == 0) {
                    // Applied once, on the first run, at amplifier 5 with totalTicks (60) as its
                    // length and all three flags false.
                    player.method_6092(new class_1293(class_1294.field_5909, totalTicks, 5, false, false, false));

                    bluePos = VectorUtils.rotateVector(new class_243(2.0, 0.0, 0.0), -player.method_36454(), 0.0f);
                    redPos = VectorUtils.rotateVector(new class_243(-2.0, 0.0, 0.0), -player.method_36454(), 0.0f);

                    // Adding center turns the rotated offsets into absolute positions before the
                    // spheres are placed.
                    bluePos = center.method_1019(bluePos);
                    redPos = center.method_1019(redPos);

                    blue.method_23327(bluePos.field_1352, bluePos.field_1351, bluePos.field_1350);
                    red.method_23327(redPos.field_1352, redPos.field_1351, redPos.field_1350);
                }


                // cancel() does not return, so the rest of this run still executes; at t >= 60 no
                // later branch matches, so nothing more is spawned.
                if (t >= totalTicks) {
                    cancel();
                }

                // Blue is spawned three runs before red so the two arrivals are staggered, each
                // with summon sounds at its own block position.
                if (t == 1) {
                    playSoundSummon(player, blue.method_24515());
                    world.method_8649(blue);
                }

                if (t == 4) {
                    playSoundSummon(player, red.method_24515());
                    world.method_8649(red);
                }

                // Trails cover t = 4 through 14, which is 11 runs, and start once red exists. They
                // read each sphere's current position so the trail follows them after they start
                // moving at t == 7.
                if (t >= 4 && t <= 14) {
                    blueTrailParticle(world, blue.method_19538());
                    redTrailParticle(world, red.method_19538());
                }

                // From this run on the spheres' positions change, which is why the trail calls
                // sample method_19538() every run.
                if (t == 7) {
                    red.setMove(true);
                    blue.setMove(true);
                    ParticleUtils.spawnParticleForAll(world, center, new Vector3f(0.0f, 0.0f, 0.0f), class_2398.field_11214, 1, 200);
                }

                if (t == 12) {
                    // The block position comes from casting center's coordinates with (int), which
                    // truncates toward zero, so x = -3.7 becomes -3. Screen shake on the caster
                    // lasts 40.
                    world.method_8396(null, new class_2338((int) center.field_1352, (int) center.field_1351, (int) center.field_1350), ModSounds.SPLASH, player.method_5634(), 4.0f, 1.5f);
                    SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 40);
                    ParticleUtils.spawnFlashEffect(world, center, new Vector3f(1.0F, 0.0F, 247.0F/255.0F), 4);
                    ParticleUtils.spawnParticleForAll(world, center, new Vector3f(0.0f, 0.0f, 0.0f), ModParticles.PURPLE_BOOM, 0, 1);
                    ParticleUtils.spawnParticleForAll(world, center, new Vector3f(0.0f, 0.0f, 0.0f), ModParticles.PURPLE_SPARK, 0, 1);
                    world.method_8396(null, new class_2338((int) center.field_1352, (int) center.field_1351, (int) center.field_1350), class_3417.field_14865, player.method_5634(), 1.0f, 2.0f);
                }

                // Explode animations start on the last run that draws trails.
                if (t  == 14) {
                    blue.triggerExplodeAnimation();
                    red.triggerExplodeAnimation();
                }

                // The projectile enters the world six runs after the explode animations, at center
                // plus 2 times the direction. It is switched to its UPSCALE state right after
                // spawning.
                if (t == 20) {
                    purple.method_7432(player);
                    class_243 purple_pos = center.method_1019(purple_direction.method_1021(2));
                    purple.method_23327(purple_pos.field_1352, purple_pos.field_1351, purple_pos.field_1350);
                    world.method_8649(purple);
                    purple.setAnimationState(LimitlessPurpleEntity.AnimationStateType.UPSCALE);
                }

                // Spark and flash VFX, both scaled 8, are oriented from the captured yaw and
                // pitch, not the player's current angles. The projectile is set moving 15 runs
                // after it appeared.
                if (t == 35) {
                    ParticleUtils.spawnParticleForAll(world, center, new Vector3f(0.0f, 0.0f, 0.0f), ModParticles.PURPLE_SPARK, 0, 1);
                    ParticleUtils.spawnParticleForAll(world, center, new Vector3f(0.5f, 0.5f, 0.5f), class_2398.field_11236, 1, 1);

                    SparkVFX spark_vfx = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(8, 8, 8), 0xC400FF);
                    spark_vfx.method_23327(center.method_10216(), center.method_10214(), center.method_10215());
                    spark_vfx.setRot(yaw + 180, pitch - 90);
                    world.method_8649(spark_vfx);

                    Flash32VFX larger_vfx = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(8, 8, 8), 0xC400FF);
                    larger_vfx.method_23327(center.method_10216(), center.method_10214(), center.method_10215());
                    larger_vfx.setRot(yaw + 180, pitch - 90);
                    world.method_8649(larger_vfx);

                    purple.setMove(true);
                }

                t++;
            }

        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);

    }

    /**
     * Each call builds a new class_2390 from a fixed colour vector and size 1.0 and sends it to
     * every viewer at pos.
     */
    private void blueTrailParticle(class_3218 world, class_243 pos){
        class_2390 redParticle = new class_2390(new Vector3f(0.0F, 0.6F, 0.8588235294117647059F), 1.0f);
        ParticleUtils.spawnParticleForAll(world, pos, new Vector3f(0.5f, 0.5f, 0.5f), redParticle, 1, 5);
    }

    /**
     * Same as blueTrailParticle apart from the colour vector.
     */
    private void redTrailParticle(class_3218 world, class_243 pos){
        class_2390 redParticle = new class_2390(new Vector3f(1.0F, 0.0F, 0.05490196F), 1.0f);
        ParticleUtils.spawnParticleForAll(world, pos, new Vector3f(0.5f, 0.5f, 0.5f), redParticle, 1, 5);
    }

    /**
     * Plays two fixed sounds at pos in the caster's method_5634() category with volume and pitch
     * 1; called once per sphere spawn.
     */
    private void playSoundSummon(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        world.method_8396(null, pos, class_3417.field_19197, player.method_5634(), 1.0f, 1.0f);
        world.method_8396(null, pos, class_3417.field_14698, player.method_5634(), 1.0f, 1.0f);
    }

    /**
     * Left empty; this ability plays all its sounds from the scheduled task and playSoundSummon.
     */
    @Override
    public void playSound(class_3222 player, class_2338 pos) {

    }

}
