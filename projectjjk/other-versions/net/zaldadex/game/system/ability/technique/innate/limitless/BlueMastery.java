/*
 * Runs a charged ability with four outcomes. onHold starts a repeating task that spawns a sphere
 * and several VFX entities one step apart in front of the player and re-aims them on every run.
 * onRelease cancels that task and removes whichever of those visuals exist. The hold functions
 * registered in addHoldFunctions choose by threshold between nothing, a BlueEntity that explodes
 * at once, a BlueEntity fired as a projectile, and a controlled sphere that a second task grows
 * and carries ahead of the player for 100 runs with two orbiting blocks. The visual fields are
 * shared by onHold and onRelease, so onHold must run before onRelease.
 */
package net.zaldadex.game.system.ability.technique.innate.limitless;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJKClient;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.BlueEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.ray_effect.RayAbsorbLines32VFX;
import net.zaldadex.entity.custom.vfx.ray_effect.RayCircle32VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.entity.custom.vfx.vortex_effect.Vortex64VFX;
import net.zaldadex.game.system.ability.Ability;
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
     * Charge visuals created by the onHold task at fixed runs and removed by onRelease. Each stays
     * null until its run is reached, which is why every use of them is null-checked.
     */
    private BlueEntity visualBlueEntity;
    private RayCircle32VFX visualRayCircle32VFX;
    private RayAbsorbLines32VFX visualRayAbsorbBlue;
    private Flash32VFX visualFlash;
    private Vortex64VFX visualVortex;
    private Vortex64VFX visualVortex2;

    /**
     * Handle to the onHold task. onRelease calls cancel on it without a null check, so onHold must
     * assign it before any release.
     */
    private ScheduledTask visualBlueEntityTask;

    public BlueMastery() {
        super("blue_mastery",
                new class_2960("projectjjk", "textures/abilities/innate/limitless/blue_mastery.png"),
                "Blue",
                class_2561.method_43470(""),
                List.of(),
                2.0f, 20.0f, 150.0f,
                AbilityType.INNATE);

        // The display name is set before the description is built because the description title
        // reads getDisplayName(). Its damage, cost and cooldown lines read the values passed to
        // super.
        setDisplayName(class_2561.method_43470("Cursed Technique Lapse: Blue")
                .method_27692(class_124.field_1078)
                .method_10852(class_2561.method_43470(" (Mastery)")
                        .method_27692(class_124.field_1065)));

        setDescription(new DescriptionBuilder()
                .addTitle(this.getDisplayName().getString(), class_124.field_1078, AbilityType.INNATE, true)
                .addDamage(this.getDamage())
                .addEmptyLine()
                .addDescription("Generate an intense gravitational pull with cursed energy, drawing in and trapping enemies. Perfect for crowd containment.")
                .addEmptyLine()
                .addCost(this.getCost())
                .addCooldown(this.getCooldown())
                .addEmptyLine()
                .build());

    }

    @Override
    public void addHoldFunctions()
    {
        // Names pair with holdFunctions by position, so both lists must gain entries in the same
        // order. Index 0 here, "<NONE>", pairs with none below.
        holdFunctionNames.add(class_2561.method_43470("<NONE>").method_54663(0xE43B44));
        holdFunctionNames.add(class_2561.method_43470("Default").method_54663(0x0D52FF));
        holdFunctionNames.add(class_2561.method_43470("Projectile").method_54663(0x0D52FF));
        holdFunctionNames.add(class_2561.method_43470("Maximum Output").method_54663(0x0D52FF));

        // Thresholds rise 0, 500, 1500, 2500 in insertion order. They map to none, defaultBlue,
        // projectile and maximumOutput respectively.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::none));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(500), this::defaultBlue));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(1500), this::projectile));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(2500), this::maximumOutput));

        super.addHoldFunctions();
    }

    /**
     * The only hold function that returns false in the Boolean, and it has no side effects. Every
     * function in this class returns 0 for the Long.
     */
    public class_3545<Boolean, Long> none(class_3222 player)
    {
        return new class_3545<>(false, 0L);
    }

    public class_3545<Boolean, Long> projectile(class_3222 player)
    {
        class_3218 world = player.method_51469();

        // Spawn point: method_33571() offset by one dir vector. It is reassigned further down for
        // the VFX.
        class_243 playerEyePos = player.method_33571().method_1019(player.method_5720());

        class_243 dir = player.method_5720();
        float yaw = player.method_36454();
        float pitch = player.method_36455();

        // Multiplier on method_5720() that gives the projectile its persistent velocity.
        float SPEED = 2.5f;

        // The same three sounds open every cast variant, followed by a screen shake. Only the
        // shake strength differs: 5 here and in maximumOutput, 10 in defaultBlue.
        world.method_8396(null, player.method_24515(), class_3417.field_14858,
                player.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, player.method_24515(), class_3417.field_14545,
                player.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, player.method_24515(), class_3417.field_23117.comp_349(),
                player.method_5634(), 5f, 2.0f);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 5);

        BlueEntity blue = new BlueEntity(ModEntities.BLUE_ENTITY, player.method_51469());
        blue.method_7432(player);
        blue.method_23327(playerEyePos.field_1352, playerEyePos.field_1351, playerEyePos.field_1350);
        blue.setCustomScale(new Vector3f(0.5f, 0.5f, 0.5f));
        // Active and launched by velocity below. maximumOutput instead spawns an inactive sphere
        // in CONTROL mode and moves it by position.
        blue.setActive(true);
        world.method_8649(blue);

        blue.setPersistentVelocity(player.method_5720().method_1021(SPEED));

        // Moved to two dir lengths ahead. The spark then travels back to method_33571() itself (2
        // − 2 = 0), and the flash travels to two lengths behind it (2 − 4 = −2).
        playerEyePos = player.method_33571().method_1019(player.method_5720().method_1021(2.0));
        // Adding 180 to yaw and subtracting 90 from pitch is the rotation adjustment every VFX in
        // this class receives.
        SparkVFX sparkVFX = ParticleUtils.spawnSparkVFX(world, playerEyePos, yaw + 180.0f, pitch - 90.0f, 0x0237FF,
                new class_243(2.5, 2.5, 2.5));
        sparkVFX.setMovePoint(playerEyePos.method_1019(dir.method_1021(-2.0)));
        sparkVFX.setMovePointSpeed(0.5f);

        Flash64VFX flash64VFX1 = ParticleUtils.spawnFlash64VFX(world, playerEyePos, yaw + 180.0f, pitch - 90.0f, 0x0237FF,
                new class_243(6, 1, 6));
        flash64VFX1.setMovePoint(playerEyePos.method_1019(dir.method_1021(-4.0)));
        flash64VFX1.setMovePointSpeed(1.0f);

        return new class_3545<>(true, 0L);
    }

    public class_3545<Boolean, Long> defaultBlue(class_3222 player)
    {
        class_3218 world = player.method_51469();

        double rangeDetectRange = 20;

        class_243 playerEyePos = player.method_33571().method_1019(player.method_5720());

        world.method_8396(null, player.method_24515(), class_3417.field_14858,
                player.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, player.method_24515(), class_3417.field_14545,
                player.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, player.method_24515(), class_3417.field_23117.comp_349(),
                player.method_5634(), 5f, 2.0f);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);

        BlueEntity blue = new BlueEntity(ModEntities.BLUE_ENTITY, player.method_51469());
        blue.method_7432(player);
        blue.method_23327(playerEyePos.field_1352, playerEyePos.field_1351, playerEyePos.field_1350);
        blue.setCustomScale(new Vector3f(0.5f, 0.5f, 0.5f));
        blue.setActive(true);
        world.method_8649(blue);
        // Unlike projectile, the sphere gets no velocity and explodes straight after spawning. Its
        // effect therefore happens at its spawn point, one dir length ahead of method_33571().
        blue.forceExplode();

        return new class_3545<>(true, 0L);
    }

    public class_3545<Boolean, Long> maximumOutput(class_3222 player)
    {
        class_3218 world = player.method_51469();

        class_243 playerEyePos = player.method_33571().method_1019(player.method_5720());

        world.method_8396(null, player.method_24515(), class_3417.field_14858,
                player.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, player.method_24515(), class_3417.field_14545,
                player.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, player.method_24515(), class_3417.field_23117.comp_349(),
                player.method_5634(), 5f, 2.0f);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 5);

        BlueEntity blue = new BlueEntity(ModEntities.BLUE_ENTITY, player.method_51469());
        blue.method_7432(player);
        blue.method_23327(playerEyePos.field_1352, playerEyePos.field_1351, playerEyePos.field_1350);
        blue.setCustomScale(new Vector3f(0.5f, 0.5f, 0.5f));
        // Inactive and in CONTROL mode, the sphere is placed on every run by the task below
        // through setCustomPosition.
        blue.setActive(false);
        blue.setMode(BlueEntity.MODE.CONTROL);
        world.method_8649(blue);

        // Body runs until t reaches maxT = 100. t counts runs, and time is the orbit angle in
        // radians. The task is scheduled with arguments 0, 20 and milliseconds.
        new ScheduledTask()
        {
            int t = 0;
            double time = 0;
            final int maxT = 100;
            final float maxScale = 1.0f;
            float currentScale = 0.5f;
            final float distance = 8.0f;
            // Both orbiting blocks are built when the task is created, but they are only added to
            // the world on its first run.
            final DisplayBlockEntity block1 = new DisplayBlockEntity(class_1299.field_42460, world);
            final DisplayBlockEntity block2 = new DisplayBlockEntity(class_1299.field_42460, world);

            @Override
            public void run() {
                // On the run where t is 100, the sphere and both blocks get method_5768 and the
                // task cancels itself. The return keeps the rest of the body from running that
                // time.
                if (t >= maxT) {
                    blue.method_5768();
                    block1.method_5768();
                    block2.method_5768();
                    cancel();
                    return;
                }

                if (t == 0)
                {
                    // One-time setup on the first run: the sphere gets a max age of 200 and the
                    // player gets a screen shake of strength 100.
                    blue.setMaxAge(200);
                    SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 100);
                }

                // The components are 2/255, 55/255 and 255/255, the same channel values as
                // 0x0237FF used in projectile.
                ParticleUtils.spawnFlashEffect(world, blue.method_19538(), new Vector3f(0.00784313725f, 0.21568627451f, 1.0f), 2);
                ParticleUtils.spawnParticleForAll(world, blue.method_19538(), new Vector3f(0f, -0.1f, 0f), class_2398.field_11236, 1.0f, 1);

                // The sound plays only on even runs, 50 of the 100.
                if (t % 2 == 0)
                {
                    world.method_8396(null, blue.method_24515(), class_3417.field_15152,
                            player.method_5634(), 0.25f, 1.2f);
                }

                // Target point sits distance = 8 dir lengths ahead of method_33571(). It is
                // recomputed each run from the player's current values, so the sphere follows the
                // player.
                class_243 playerEyePos = player.method_33571().method_1019(player.method_5720().method_1021(distance));

                // grow the sphere until it reaches full size
                currentScale = currentScale * 1.1f;
                // Starting from 0.5 at ×1.1 per run, the scale goes 0.55, 0.605, … up to 0.5×1.1^7
                // ≈ 0.974. On the eighth run, 0.5×1.1^8 ≈ 1.07 is clamped to 1.0.
                currentScale = Math.min(currentScale, maxScale);
                // The scale is only sent while it is below the cap. Once clamped to maxScale,
                // setCustomScale is no longer called.
                if (currentScale != maxScale)
                {
                    blue.setCustomScale(new Vector3f(currentScale, currentScale, currentScale));
                }

                // Set before the t == 0 block spawn below, so both blocks start at the sphere's
                // current target rather than at its spawn point.
                blue.setCustomPosition(new Vector3f((float) playerEyePos.field_1352, (float) playerEyePos.field_1351, (float) playerEyePos.field_1350));

                if (t == 0)
                {
                    block1.setBlockState(class_2246.field_10540.method_9564());
                    block1.method_23327(blue.getCustomPosition().x, blue.getCustomPosition().y, blue.getCustomPosition().z);
                    world.method_8649(block1);

                    block2.setBlockState(class_2246.field_10540.method_9564());
                    block2.method_23327(blue.getCustomPosition().x, blue.getCustomPosition().y, blue.getCustomPosition().z);
                    world.method_8649(block2);
                }

                // two blocks orbit the sphere on opposite sides, the second on a tilted plane
                Vector3f bluePos = new Vector3f((float) playerEyePos.field_1352, (float) playerEyePos.field_1351, (float) playerEyePos.field_1350);
                // Horizontal offset of radius 3, placed 0.25 below the sphere's centre.
                Vector3f offset = new Vector3f((float) (Math.cos(time) * 3), -0.25f, (float) (Math.sin(time) * 3));
                Vector3f newBlockPos = bluePos.add(offset, new Vector3f());
                block1.setCustomPosition(newBlockPos);

                // Adding π places the second block opposite the first before rotateVector is
                // applied with arguments 0 and 60.
                offset = new Vector3f((float) (Math.cos(time + Math.PI) * 3), -0.25f, (float) (Math.sin(time + Math.PI) * 3));
                offset = VectorUtils.rotateVector(new class_243(offset.x, offset.y, offset.z), 0f, 60f).method_46409();
                newBlockPos = bluePos.add(offset, new Vector3f());
                block2.setCustomPosition(newBlockPos);

                // Step is 1.5 × 2π/36 = π/12 ≈ 0.262 rad, so one orbit takes 24 runs and the 100
                // runs cover just over four orbits.
                time += 1.5 * (2 * Math.PI / 36.0);
                t++;
            }
        }.runTaskTimer(0L, 20L, TimeUnit.MILLISECONDS);
        // Returns immediately. The sphere's lifetime and removal are handled by the task above.
        return new class_3545<>(true, 0L);
    }

    @Override
    public void onHold(class_3222 player)
    {
        super.onHold(player);

        // After super.onHold, the held animation and three start sounds play once, before the
        // visual task begins.
        ProjectJJKClient.fpAnimator.serverPlayAnimation(player, "one_handed_static_spell");

        class_3218 world = player.method_51469();
        class_2338 pos = player.method_24515();

        world.method_8396(null, pos, class_3417.field_19197, player.method_5634(),
                1.0f, 1.0f);
        world.method_8396(null, pos, class_3417.field_14698, player.method_5634(),
                1.0f, 1.0f);
        world.method_8396(null, pos, class_3417.field_23116, player.method_5634(),
                1.0f, 1.5f);

        // Its visuals spawn on runs t = 0, 3, 5 and 7. After spawning, each one is moved on every
        // run to the point one dir length ahead of method_33571() and turned with the player. The
        // task is scheduled with arguments 0, 5 and milliseconds.
        visualBlueEntityTask = new ScheduledTask()
        {
            private final double minScale = 0.2;
            private double time = 0;
            // yaw and pitch start from the player here. Each non-null branch below refreshes them,
            // so later spawns use the values from the previous run.
            private float yaw = player.method_5791();
            private float pitch = player.method_36455();
            private final class_3218 world = player.method_51469();
            private int t = 0;

            @Override
            public void run() {

                class_243 playerDir = player.method_5720();
                // Despite its name, playerDir holds a position: method_33571() plus one
                // method_5720() vector.
                playerDir = player.method_33571().method_1019(playerDir);

                // pulsing scale of the charging sphere
                double scale = 0.02 * Math.sin(0.5 * time) + minScale;

                if (t == 0)
                {
                    visualRayCircle32VFX = ParticleUtils.spawnRayCircle32VFX(world, playerDir, yaw + 180.0f, pitch - 90.0f, 0x0060FD, new class_243(1, 1,  1));
                    visualVortex = ParticleUtils.spawnVortex64VFX(world, playerDir, yaw + 180.0f, pitch - 90.0f, 0x181425, new class_243(1, 1,  1));
                    // Repetition count 1000 and ticks 600 are given to every looping VFX except
                    // the ray circle.
                    visualVortex.setNumberOfRepetition(1000);
                    visualVortex.setTicks(600);
                }

                if (t == 3)
                {
                    visualVortex2 = ParticleUtils.spawnVortex64VFX(world, playerDir, yaw + 180.0f, pitch - 90.0f, 0x181425, new class_243(1, 1,  1));
                    visualVortex2.setNumberOfRepetition(1000);
                    visualVortex2.setTicks(600);
                }

                if (t == 5)
                {
                    // Spawned at the player's coordinates, then moved to the target point by the
                    // null-checked update below in this same run.
                    visualBlueEntity = new BlueEntity(ModEntities.BLUE_ENTITY, player.method_51469());
                    visualBlueEntity.method_23327(player.method_23317(), player.method_23318(), player.method_23321());
                    player.method_37908().method_8649(visualBlueEntity);

                    visualRayAbsorbBlue = ParticleUtils.spawnRayAbsorbLines32VFX(world, playerDir, yaw + 180.0f, pitch - 90.0f, 0x2CE8F5, new class_243(2,0,2));
                    visualRayAbsorbBlue.setNumberOfRepetition(1000);
                    visualRayAbsorbBlue.setTicks(600);
                }

                if (t == 7)
                {
                    visualFlash = ParticleUtils.spawnFlash32VFX(world, playerDir, yaw + 180.0f, pitch - 90.0f, 0x0060FD, new class_243(0.5,0,0.5));
                    visualFlash.setNumberOfRepetition(1000);
                    visualFlash.setTicks(600);
                }

                // Called on every run, unlike the one-off spawns. onRelease calls it once more
                // with 5 instead of 15.
                SatinUtil.playCircleRayEffect(player, 15, 7920, 7920, 0x2CE8F5);

                if (visualBlueEntity != null)
                {
                    // scale = 0.2 + 0.02·sin(0.5·time) stays between 0.18 and 0.22. Because time
                    // rises by about 0.236 per run, one pulse lasts about 53 runs.
                    visualBlueEntity.setCustomScale(new Vector3f((float) scale, (float) scale, (float) scale));
                    visualBlueEntity.setCustomPosition(new Vector3f((float) playerDir.field_1352, (float) playerDir.field_1351, (float) playerDir.field_1350));
                }

                if (visualRayCircle32VFX != null)
                {
                    yaw = player.method_5791();
                    pitch = player.method_36455();
                    visualRayCircle32VFX.setRot(yaw + 180.0f, pitch - 90.0f);
                    visualRayCircle32VFX.setCustomPos(new Vector3f((float) playerDir.field_1352, (float) playerDir.field_1351, (float) playerDir.field_1350));
                }

                if (visualRayAbsorbBlue != null)
                {
                    yaw = player.method_5791();
                    pitch = player.method_36455();
                    visualRayAbsorbBlue.setRot(yaw + 180.0f, pitch - 90.0f);
                    visualRayAbsorbBlue.setCustomPos(new Vector3f((float) playerDir.field_1352, (float) playerDir.field_1351, (float) playerDir.field_1350));
                }

                if (visualFlash != null)
                {
                    yaw = player.method_5791();
                    pitch = player.method_36455();
                    visualFlash.setRot(yaw + 180.0f, pitch - 90.0f);
                    visualFlash.setCustomPos(new Vector3f((float) playerDir.field_1352, (float) playerDir.field_1351, (float) playerDir.field_1350));
                }

                if (visualVortex != null)
                {
                    yaw = player.method_5791();
                    pitch = player.method_36455();
                    // The first vortex gets an extra 60° of yaw and a Z spin of 60. The second
                    // uses yaw − 180 + 60 and pitch + 90 with no spin, which keeps the two apart.
                    visualVortex.setRot(yaw + 180.0f + 60.0f, pitch - 90.0f);
                    visualVortex.setSpinZ(60.0f);
                    visualVortex.setCustomPos(new Vector3f((float) playerDir.field_1352, (float) playerDir.field_1351, (float) playerDir.field_1350));
                }

                if (visualVortex2 != null)
                {
                    yaw = player.method_5791();
                    pitch = player.method_36455();
                    visualVortex2.setRot(yaw - 180.0f + 60.0f, pitch + 90.0f);
                    visualVortex2.setCustomPos(new Vector3f((float) playerDir.field_1352, (float) playerDir.field_1351, (float) playerDir.field_1350));
                }

                // Step is 1.5 × 2π/40 ≈ 0.236 rad per run. It drives only the scale pulse.
                time += 1.5 * (2 * Math.PI / 40.0);

                t++;
            }
        }.runTaskTimer(0L, 5L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onRelease(class_3222 player)
    {
        super.onRelease(player);

        ProjectJJKClient.fpAnimator.serverPlayAnimation(player, "none");

        SatinUtil.playCircleRayEffect(player, 5, 7920, 7920, 0x2CE8F5);

        // The task is cancelled first so it cannot spawn or move a visual after the removals
        // below. Each field is null-checked because a release before run 3, 5 or 7 leaves the
        // later ones unspawned.
        visualBlueEntityTask.cancel();
        if (visualBlueEntity != null)
        {
            visualBlueEntity.method_5768();
        }

        if (visualRayCircle32VFX != null)
        {
            visualRayCircle32VFX.method_5768();
        }

        if (visualRayAbsorbBlue != null)
        {
            visualRayAbsorbBlue.method_5768();
        }

        if (visualFlash != null)
        {
            visualFlash.method_5768();
        }

        if (visualVortex != null)
        {
            visualVortex.method_5768();
        }

        if (visualVortex2 != null)
        {
            visualVortex2.method_5768();
        }
    }

    /**
     * Left empty: every sound in this class is played directly by the cast methods and onHold.
     */
    @Override
    public void playSound(class_3222 player, class_2338 pos)
    {

    }

}
