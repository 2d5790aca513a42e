/*
 * Builds a staged cast for the Blue technique. addHoldFunctions pairs four labels with four hold
 * thresholds (0, 500, 1500, 2500). The thresholds map to a no-op, an immediate detonation, a
 * launched projectile, and a sphere steered in front of the player for 100 task runs. While held,
 * onHold starts a repeating task that spawns visual effects in stages and keeps them aligned with
 * the player's view each run. onRelease cancels that task and discards whatever it created, so the
 * visual fields are the state shared between the two calls.
 */
package net.zaldadex.game.system.ability.technique.innate.limitless;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.BlueEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.ray_effect.RayAbsorbLines32VFX;
import net.zaldadex.entity.custom.vfx.ray_effect.RayCircle32VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.entity.custom.vfx.vortex_effect.Vortex64VFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.custom_classes.DisplayBlockEntity;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class BlueMastery extends Ability {
    /**
     * Filled in by the onHold task at its staged runs and discarded by onRelease; each stays null
     * until the stage that creates it has run.
     */
    private BlueEntity visualBlueEntity;
    private RayCircle32VFX visualRayCircle32VFX;
    private RayAbsorbLines32VFX visualRayAbsorbBlue;
    private Flash32VFX visualFlash;
    private Vortex64VFX visualVortex;
    private Vortex64VFX visualVortex2;
    /**
     * Kept so onRelease can cancel the repeating task started in onHold.
     */
    private ScheduledTask visualBlueEntityTask;

    public BlueMastery() {
        super("blue_mastery", new class_2960("projectjjk", "textures/abilities/innate/limitless/blue_mastery.png"),
                "Blue", class_2561.method_43470(""), List.of(), 2f, 20f, 150f, AbilityType.INNATE);

        setDisplayName(class_2561.method_43470("Cursed Technique Lapse: Blue").method_27692(class_124.field_1078)
                .method_10852(class_2561.method_43470(" (Mastery)").method_27692(class_124.field_1065)));

        // getDisplayName is read after setDisplayName, so the title uses the full formatted name
        // set just above; damage, cost and cooldown come from the values passed to super.
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1078, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription("Generate an intense gravitational pull with cursed energy, drawing in and trapping enemies. Perfect for crowd containment.")
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());
    }

    /**
     * Names and functions are added in the same order, so index n of holdFunctionNames labels
     * index n of holdFunctions; keep both lists aligned when adding or removing a stage.
     */
    @Override
    public void addHoldFunctions() {
        // Function names for display
        holdFunctionNames.add(class_2561.method_43470("<NONE>").method_54663(0xE43B44));
        holdFunctionNames.add(class_2561.method_43470("Default").method_54663(0x0D52FF));
        holdFunctionNames.add(class_2561.method_43470("Projectile").method_54663(0x0D52FF));
        holdFunctionNames.add(class_2561.method_43470("Maximum Output").method_54663(0x0D52FF));

        // Threshold functions with increasing hold times
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::none));
        // Thresholds rise 0, 500, 1500, 2500, with the 0 entry paired with none so the lowest
        // stage casts nothing.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(500), this::defaultBlue));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(1500), this::projectile));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(2500), this::maximumOutput));

        // Runs after both lists are filled.
        super.addHoldFunctions();
    }

    // ===== ABILITY FUNCTIONS =====

    /**
     * None function - placeholder that does nothing
     */
    public class_3545<Boolean, Long> none(class_3222 player) {
        // This is a placeholder function that does nothing
        return new class_3545<>(false, 0L);
    }

    /**
     * Projectile function - launches a Blue projectile
     */
    public class_3545<Boolean, Long> projectile(class_3222 player) {
        class_3218 world = player.method_51469();

        // Calculate spawn position (in front of player facing direction)
        class_243 playerEyePos = player.method_33571().method_1019(player.method_5720());
        // dir, yaw and pitch are read once for the effects below; the yaw + 180 and pitch - 90
        // offsets are the same orientation used by every effect spawn in this class.
        class_243 dir = player.method_5720();
        float yaw = player.method_36454();
        float pitch = player.method_36455();
        // Multiplies the direction vector for the persistent velocity, so the projectile moves 2.5
        // times that vector.
        float velocityScale = 2.5f;


        // Play sound effect
        world.method_8396(null, player.method_24515(), class_3417.field_14858,
                player.method_5634(), 0.5F, 2F);
        world.method_8396(null, player.method_24515(), class_3417.field_14545,
                player.method_5634(), 0.5F, 2F);
        // Same three-sound cue as defaultBlue and maximumOutput, with only this third sound at
        // volume 5.
        world.method_8396(null, player.method_24515(), class_3417.field_23117.comp_349(),
                player.method_5634(), 5.0F, 2F);
        // Shake strength 5 here and in maximumOutput, 10 in defaultBlue.
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 5);

        // Create the Blue entity
        BlueEntity blue = new BlueEntity(ModEntities.BLUE_ENTITY, player.method_51469());
        // Owner is set to the player before the entity is added to the world.
        blue.method_7432(player);
        blue.method_23327(playerEyePos.field_1352, playerEyePos.field_1351, playerEyePos.field_1350);
        blue.setCustomScale(new Vector3f(0.5f, 0.5f, 0.5f));
        // Spawned active, unlike maximumOutput, which spawns it inactive in control mode.
        blue.setActive(true);
        world.method_8649(blue);

        // Velocity is given after spawning, recomputed from the current direction times
        // velocityScale.
        blue.setPersistentVelocity(player.method_5720().method_1021(velocityScale));

        // Effects anchor two steps ahead: with eye E and direction d they spawn at E + 2d. The
        // spark then moves toward E + 2d - 2d = E, and the flash toward E - 2d, behind the eye.
        playerEyePos = player.method_33571().method_1019(player.method_5720().method_1021(2));
        SparkVFX sparkVFX = ParticleUtils.spawnSparkVFX(world, playerEyePos, yaw + 180, pitch - 90,
                0x0237FF, new class_243(2.5f, 2.5f, 2.5f));
        sparkVFX.setMovePoint(playerEyePos.method_1019(dir.method_1021(-2)));
        sparkVFX.setMovePointSpeed(0.5f);

        Flash64VFX flash64VFX1 = ParticleUtils.spawnFlash64VFX(world, playerEyePos, yaw + 180, pitch - 90,
                0x0237FF, new class_243(6f, 1f, 6f));
        flash64VFX1.setMovePoint(playerEyePos.method_1019(dir.method_1021(-4)));
        flash64VFX1.setMovePointSpeed(1f);


        // Returns true like the other casting functions; only none returns false.
        return new class_3545<>(true, 0L);
    }

    /**
     * Spawns an active Blue one direction step in front of the eye and detonates it at once, so
     * nothing travels; it uses the same sound cue as the other casts with a stronger shake of 10.
     */
    public class_3545<Boolean, Long> defaultBlue(class_3222 player) {
        class_3218 world = player.method_51469();
        double rangeDetectRange = 20f;

        // Calculate spawn position (in front of player facing direction)
        class_243 playerEyePos = player.method_33571().method_1019(player.method_5720());

        // Play sound effect
        world.method_8396(null, player.method_24515(), class_3417.field_14858,
                player.method_5634(), 0.5F, 2F);
        world.method_8396(null, player.method_24515(), class_3417.field_14545,
                player.method_5634(), 0.5F, 2F);
        world.method_8396(null, player.method_24515(), class_3417.field_23117.comp_349(),
                player.method_5634(), 5.0F, 2F);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);

        // Create the Blue entity
        BlueEntity blue = new BlueEntity(ModEntities.BLUE_ENTITY, player.method_51469());
        blue.method_7432(player);
        blue.method_23327(playerEyePos.field_1352, playerEyePos.field_1351, playerEyePos.field_1350);
        blue.setCustomScale(new Vector3f(0.5f, 0.5f, 0.5f));
        blue.setActive(true);
        // forceExplode is called only after the entity is activated and added to the world.
        world.method_8649(blue);

        // Detonate the Blue entity right away
        blue.forceExplode();

        return new class_3545<>(true, 0L);
    }

    /**
     * Maximum Output function - creates a controllable Blue entity held in front of the player
     */
    public class_3545<Boolean, Long> maximumOutput(class_3222 player) {
        class_3218 world = player.method_51469();

        // Calculate spawn position (in front of player facing direction)
        class_243 playerEyePos = player.method_33571().method_1019(player.method_5720());

        // Play sound effect
        world.method_8396(null, player.method_24515(), class_3417.field_14858,
                player.method_5634(), 0.5F, 2F);
        world.method_8396(null, player.method_24515(), class_3417.field_14545,
                player.method_5634(), 0.5F, 2F);
        world.method_8396(null, player.method_24515(), class_3417.field_23117.comp_349(),
                player.method_5634(), 5.0F, 2F);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 5);

        // Create the Blue entity
        BlueEntity blue = new BlueEntity(ModEntities.BLUE_ENTITY, player.method_51469());
        blue.method_7432(player);
        blue.method_23327(playerEyePos.field_1352, playerEyePos.field_1351, playerEyePos.field_1350);
        blue.setCustomScale(new Vector3f(0.5f, 0.5f, 0.5f));

        // Deactivate and set to control mode
        blue.setActive(false);
        // Control mode and the inactive flag are set before spawning; the task below then places
        // the sphere explicitly on every run.
        blue.setMode(BlueEntity.MODE.CONTROL);
        world.method_8649(blue);

        // Lives for 100 runs with t counting up. On the run where t reaches 100 it discards the
        // sphere and both blocks and cancels itself, so all three are removed without any release
        // call.
        new ScheduledTask() {
            int t = 0;
            double time = 0;
            final int maxT = 100;
            final float maxScale = 1;
            // Multiplied by 1.1 per run and clamped to maxScale: 0.5, 0.55, 0.605 and so on, about
            // 0.974 after seven runs; the eighth multiply passes 1 and is clamped.
            float currentScale = 0.5f;
            final float distance = 8f;

            // Both blocks are created with the task but added to the world only on the first run.
            final DisplayBlockEntity block1 = new DisplayBlockEntity(class_1299.field_42460, world);
            final DisplayBlockEntity block2 = new DisplayBlockEntity(class_1299.field_42460, world);

            @Override
            public void run() {
                if (t >= maxT) {
                    blue.method_5768();
                    block1.method_5768();
                    block2.method_5768();
                    cancel();
                    return;
                }

                // Initial setup
                if (t == 0) {
                    // Expiry and the 100-strength shake are applied once, on the first run.
                    blue.setMaxAge(200); // Set expiration time
                    SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 100);
                }

                // Colour components are divided by 255 to fit the 0 to 1 range the Vector3f colour
                // uses.
                ParticleUtils.spawnFlashEffect(world, blue.method_19538(), new Vector3f(2/255f, 55/255f, 255/255f), 2);
                ParticleUtils.spawnParticleForAll(world, blue.method_19538(), new Vector3f(0, -0.1f, 0), class_2398.field_11236, 1, 1);

                // Plays on even t only, so once every second run.
                if (t % 2 == 0) {
                    world.method_8396(null, blue.method_24515(), class_3417.field_15152,
                            player.method_5634(), 0.25F, 1.2F);
                }

                // Update position to stay in front of player
                class_243 playerEyePos = player.method_33571().method_1019(player.method_5720().method_1021(distance));
                // After clamping, the scale update is skipped whenever currentScale equals
                // maxScale, so from the eighth run on no new scale is sent.
                currentScale *= 1.10f;
                currentScale = Math.min(currentScale, maxScale);
                if (currentScale != maxScale) {
                    blue.setCustomScale(new Vector3f(currentScale, currentScale, currentScale));
                }
                // Set every run at distance 8 along the current view. This must come before the
                // first-run block setup, which copies getCustomPosition as the blocks' starting
                // point.
                blue.setCustomPosition(new Vector3f((float) playerEyePos.field_1352, (float) playerEyePos.field_1351, (float) playerEyePos.field_1350));

                // display block spinning around the blue sphere
                if (t == 0) {
                    // Both blocks start at the sphere's position just set this run and are added
                    // to the world once.
                    block1.setBlockState(class_2246.field_10540.method_9564());
                    block1.method_23327(blue.getCustomPosition().x, blue.getCustomPosition().y, blue.getCustomPosition().z);
                    world.method_8649(block1);
                    block2.setBlockState(class_2246.field_10540.method_9564());
                    block2.method_23327(blue.getCustomPosition().x, blue.getCustomPosition().y, blue.getCustomPosition().z);
                    world.method_8649(block2);
                }

                // Calculate rotating position for the blocks
                Vector3f bluePos = new Vector3f((float) playerEyePos.field_1352, (float) playerEyePos.field_1351, (float) playerEyePos.field_1350);
                // block1 circles at radius 3 around the sphere, 0.25 below it. time grows by π/12
                // per run, so one lap takes 24 runs; at time π/2 the offset is (0, -0.25, 3).
                Vector3f offset = new Vector3f((float) (3 * Math.cos(time)), -0.25f, (float) (3 * Math.sin(time)));
                // JOML add with a destination writes into the new vector, leaving bluePos
                // unchanged for block2.
                Vector3f newBlockPos = bluePos.add(offset, new Vector3f());
                block1.setCustomPosition(newBlockPos);

                // block2 runs half a lap ahead (phase + π), so at time 0 its offset is (-3, -0.25,
                // 0) before VectorUtils.rotateVector is applied with 0 and 60.
                offset = new Vector3f((float) (3 * Math.cos(time + Math.PI)), -0.25f, (float) (3 * Math.sin(time + Math.PI)));
                offset = VectorUtils.rotateVector(new class_243(offset.x, offset.y, offset.z), 0, 60).method_46409();
                newBlockPos = bluePos.add(offset, new Vector3f());

                block2.setCustomPosition(newBlockPos);

                // Advanced after both blocks are placed, so the first run uses time 0.
                time += Math.PI / 12;
                t++;
            }
        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);

        // Returns at once; the scheduled task keeps running after the cast returns.
        return new class_3545<>(true, 0L);
    }

    @Override
    public void onHold(class_3222 player) {
        // The base onHold runs first, then the first-person animation and three sounds at the
        // player's block position.
        super.onHold(player);
        PlayerManager.serverPlayFPAnimation(player, "one_handed_static_spell");
        class_3218 world = player.method_51469();
        class_2338 pos = player.method_24515();

        world.method_8396(null, pos, class_3417.field_19197, player.method_5634(), 1.0F, 1.0F);
        world.method_8396(null, pos, class_3417.field_14698, player.method_5634(), 1.0F, 1.0F);
        world.method_8396(null, pos, class_3417.field_23116, player.method_5634(), 1.0F, 1.5F);

        // Stored so onRelease can cancel it; started with 0, 5 and milliseconds, and each run
        // advances t by one.
        visualBlueEntityTask = new ScheduledTask() {
            private final double minScale = 0.2;
            private double time = 0.0;
            // Captured from the player when the task is created and used to orient the first
            // spawns; each effect update below re-reads them.
            private float yaw = player.method_5791();
            private float pitch = player.method_36455();
            private final class_3218 world = player.method_51469();
            private int t = 0;

            @Override
            public void run() {
                class_243 playerDir = player.method_5720();
                // playerDir becomes a point, the eye plus one direction step, which anchors every
                // effect this run.
                playerDir = player.method_33571().method_1019(playerDir);
                // Gentle pulse of 0.2 ± 0.02. time steps π/20, so sin(0.5 · time) completes a
                // cycle every 80 runs; after 20 runs time is π, the sine is 1, and the scale peaks
                // at 0.22.
                double scale = 0.02 * Math.sin(0.5 * time) + minScale;

                // Effects are spawned in stages at t = 0, 3, 5 and 7; each stage fires once, since
                // t only increases.
                if (t == 0) {
                    visualRayCircle32VFX = ParticleUtils.spawnRayCircle32VFX(world, playerDir, yaw + 180, pitch - 90,
                            0x60FD, new class_243(1, 1, 1));

                    visualVortex = ParticleUtils.spawnVortex64VFX(world, playerDir, yaw + 180, pitch - 90,
                            0x181425, new class_243(1, 1, 1));
                    // Every staged effect except the ray circle gets these same settings of 1000
                    // repetitions and 600 ticks.
                    visualVortex.setNumberOfRepetition(1000);
                    visualVortex.setTicks(600);
                }

                if (t == 3) {
                    visualVortex2 = ParticleUtils.spawnVortex64VFX(world, playerDir, yaw + 180, pitch - 90,
                            0x181425, new class_243(1, 1, 1));
                    visualVortex2.setNumberOfRepetition(1000);
                    visualVortex2.setTicks(600);
                }

                if (t == 5) {
                    visualBlueEntity = new BlueEntity(ModEntities.BLUE_ENTITY, player.method_51469());
                    // Spawned at the player's coordinates, then moved to playerDir by the update
                    // below in this same run.
                    visualBlueEntity.method_23327(player.method_23317(), player.method_23318(), player.method_23321());
                    player.method_37908().method_8649(visualBlueEntity);

                    visualRayAbsorbBlue = ParticleUtils.spawnRayAbsorbLines32VFX(
                            world, playerDir, yaw + 180, pitch - 90, 0x2CE8F5, new class_243(2, 0, 2));
                    visualRayAbsorbBlue.setNumberOfRepetition(1000);
                    visualRayAbsorbBlue.setTicks(600);
                }

                if (t == 7) {
                    visualFlash = ParticleUtils.spawnFlash32VFX(
                            world, playerDir, yaw + 180, pitch - 90, 0x60FD, new class_243(0.5f, 0, 0.5f));
                    visualFlash.setNumberOfRepetition(1000);
                    visualFlash.setTicks(600);
                }

                // Circle ray effect
                SatinUtil.playCircleRayEffect(player, 15, 0x1EF0, 0x1EF0, 0x2CE8F5);

                // Update visual effects
                if (visualBlueEntity != null) {
                    // The null check above covers runs before t reaches 5.
                    visualBlueEntity.setCustomScale(new Vector3f((float) scale, (float) scale, (float) scale));
                    visualBlueEntity.setCustomPosition(new Vector3f((float) playerDir.field_1352,
                            (float) playerDir.field_1351, (float) playerDir.field_1350));
                }

                if (visualRayCircle32VFX != null) {
                    // Yaw and pitch are re-read in each block, so every effect follows the
                    // player's current view on each run.
                    yaw = player.method_5791();
                    pitch = player.method_36455();
                    visualRayCircle32VFX.setRot(yaw + 180, pitch - 90);
                    visualRayCircle32VFX.setCustomPos(new Vector3f(
                            (float) playerDir.field_1352, (float) playerDir.field_1351, (float) playerDir.field_1350
                    ));
                }

                if (visualRayAbsorbBlue != null) {
                    yaw = player.method_5791();
                    pitch = player.method_36455();
                    visualRayAbsorbBlue.setRot(yaw + 180, pitch - 90);
                    visualRayAbsorbBlue.setCustomPos(new Vector3f(
                            (float) playerDir.field_1352, (float) playerDir.field_1351, (float) playerDir.field_1350
                    ));
                }

                if (visualFlash != null) {
                    yaw = player.method_5791();
                    pitch = player.method_36455();
                    visualFlash.setRot(yaw + 180, pitch - 90);
                    visualFlash.setCustomPos(new Vector3f(
                            (float) playerDir.field_1352, (float) playerDir.field_1351, (float) playerDir.field_1350
                    ));
                }

                if (visualVortex != null) {
                    yaw = player.method_5791();
                    pitch = player.method_36455();
                    // The first vortex gets an extra 60 degrees of yaw and a Z spin of 60. The
                    // second, from t = 3, uses yaw - 180 + 60, the same yaw mod 360, and pitch +
                    // 90, half a turn from the first in pitch.
                    visualVortex.setRot(yaw + 180f + 60f, pitch - 90);
                    visualVortex.setSpinZ(60);
                    visualVortex.setCustomPos(new Vector3f(
                            (float) playerDir.field_1352, (float) playerDir.field_1351, (float) playerDir.field_1350
                    ));
                }

                if (visualVortex2 != null) {
                    yaw = player.method_5791();
                    pitch = player.method_36455();
                    visualVortex2.setRot(yaw - 180f + 60f, pitch + 90);
                    visualVortex2.setCustomPos(new Vector3f(
                            (float) playerDir.field_1352, (float) playerDir.field_1351, (float) playerDir.field_1350
                    ));
                }

                // Incremented only after all updates, so the t stage checks above see the value
                // from before this run.
                time += Math.PI / 20; // Increment time for the next iteration
                t++;
            }
        }.runTaskTimer(0, 5, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onRelease(class_3222 player) {
        super.onRelease(player);
        PlayerManager.serverPlayFPAnimation(player, "none");
        // Ends with a circle ray effect of strength 5, against 15 on every hold run.
        SatinUtil.playCircleRayEffect(player, 5, 0x1EF0, 0x1EF0, 0x2CE8F5);
        // Cancelled before the discards, so no later run can spawn or move an effect after
        // cleanup. This requires onHold to have run earlier, since the task field is dereferenced
        // without a null check.
        visualBlueEntityTask.cancel();
        // Each effect is checked for null because a release before its stage (t = 3, 5 or 7)
        // leaves its field unset.
        if (visualBlueEntity != null) visualBlueEntity.method_5768();
        if (visualRayCircle32VFX != null) visualRayCircle32VFX.method_5768();
        if (visualRayAbsorbBlue != null) visualRayAbsorbBlue.method_5768();
        if (visualFlash != null) visualFlash.method_5768();
        if (visualVortex != null) visualVortex.method_5768();
        if (visualVortex2 != null) visualVortex2.method_5768();

    }



    /**
     * Overridden with an empty body; the sounds for this ability come from the explicit world
     * sound calls in the cast and hold methods.
     */
    @Override
    public void playSound(class_3222 player, class_2338 pos) {
    }
}
