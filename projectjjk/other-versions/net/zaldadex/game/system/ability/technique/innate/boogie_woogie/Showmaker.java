/*
 * Implements a lift-and-slam ability. A raycast of up to 10 blocks from the caster's eyes must hit
 * a living entity with air above it. The target is then lifted eight blocks, and scheduled tasks
 * move the caster above it, cast the heavy_blow ability, and wait for the target to land. On
 * landing, the target is stunned and it and every living entity within 5 blocks of it take damage.
 * cast returns a pair whose Boolean reports success and whose second value is 0 on every path.
 * Failure paths play an error sound and show a red message to the caster.
 */
package net.zaldadex.game.system.ability.technique.innate.boogie_woogie;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import net.zaldadex.ProjectJJKClient;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SmartBrainLib.movesets.generic.SlamAttackMoveset;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

public class Showmaker extends Ability {

    /**
     * Maximum raycast distance in blocks when looking for a target.
     */
    public static final int showmakerRange = 10;
    /**
     * Used two ways: the target is lifted teleportHeight - 2 blocks (8), and isAreaClear checks
     * teleportHeight (10) positions.
     */
    public static final int teleportHeight = 10;

    public Showmaker() {
        super("showmaker",
                new class_2960("projectjjk", "textures/abilities/innate/boogie_woogie/showmaker.png"),
                "",
                class_2561.method_43470("Showmaker"),
                List.of(),
                12f,
                12,
                35,
                AbilityType.INNATE
        );

        setDisplayName(class_2561.method_43470("Showmaker")
                .method_27692(class_124.field_1075));

        // Tooltip figures come from getDamage, getCost and getCooldown, so they follow the
        // base-class values rather than being typed in.
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1075, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription("Activates to teleport your target 5 blocks up, as you appear behind them. Quickly, you slam them down, creating a shockwave that stuns the target for 1 second and launches nearby entities into the air.")
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        // Registers cast at interval threshold 0, ahead of whatever the base class adds in
        // super.addHoldFunctions().
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    /**
     * Runs the whole sequence on the server. The lift and effects happen immediately, the caster
     * moves after 50 ms, and heavy_blow and the landing watcher start after 250 ms. The method
     * returns before any scheduled task runs.
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        ProjectJJKClient.fpAnimator.serverPlayAnimation(player, "clap");

        class_3218 world = player.method_51469();
        class_243 start = player.method_33571();
        class_243 direction = player.method_5720();

        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(
                player, player.method_51469(), start, direction, showmakerRange, 0.5
        );

        if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            class_1297 entity = hitResult.getEntity();

            // A null entity on an entity hit fails silently, without the error sound or message.
            if (entity == null) return new class_3545<>(false, 0L);

            // A hit on an entity that is not living falls through to the "No entity found!" path
            // below.
            if (entity instanceof class_1309 living) {
                // Checks the teleportHeight block positions starting teleportHeight - 2 above the
                // target's feet. A target at y=64 needs air at 72 through 81.
                if (isAreaClear(player.method_51469(), living.method_19538().method_1031(0, teleportHeight - 2, 0), teleportHeight)) {
                    // This first spark marks the target's original spot, because it is placed
                    // before the lift.
                    SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2, 2, 2), 2943221, 3, 1);
                    playSound(player, living.method_24515());
                    sparkVFX.method_23327(living.method_23317(), living.method_23318(), living.method_23321());
                    world.method_8649(sparkVFX);
                    // Lifts the target straight up by teleportHeight - 2. From y=64 it lands at
                    // y=72, the bottom of the column isAreaClear just checked.
                    living.method_20620(living.method_23317(), living.method_23318() + teleportHeight - 2, living.method_23321());
                    // Applies a 20-tick status effect at amplifier 100, with the ambient, particle
                    // and icon flags all false.
                    living.method_6092(new class_1293(class_1294.field_5906, 20, 100, false, false, false));

                    // This second spark reads the target's coordinates after the move, so it
                    // appears at the lifted position.
                    sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2, 2, 2), 2943221, 3, 1);
                    sparkVFX.method_23327(living.method_23317(), living.method_23318(), living.method_23321());
                    world.method_8649(sparkVFX);

                    // Move the caster just above the lifted target
                    new ScheduledTask() {
                        // The spark is built when the task is created but spawned only when the
                        // task runs, at the caster's new position.
                        final SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2, 2, 2), 2943221, 3, 1);

                        @Override
                        public void run() {
                            playSound(player, living.method_24515());
                            // Puts the caster 2 blocks above the target's current height, e.g.
                            // y=74 over a target at y=72. It takes an angle from the target and
                            // sets pitch 90, which faces straight down.
                            player.method_14251(player.method_51469(), living.method_23317(), living.method_23318() + 2, living.method_23321(), living.method_43078(), 90);
                            player.method_6092(new class_1293(class_1294.field_5906, 20, 100, false, false, false));

                            sparkVFX.method_23327(player.method_23317(), player.method_23318(), player.method_23321());
                            world.method_8649(sparkVFX);
                        }
                    }.runTaskLater(50, TimeUnit.MILLISECONDS);

                    // Runs 250 ms after the cast, after the 50 ms task has already moved the
                    // caster. requireNonNull throws inside this task if no ability is registered
                    // as heavy_blow, and the landing watcher then never starts.
                    new ScheduledTask() {
                        @Override
                        public void run() {
                            Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("heavy_blow"))
                                    .onCast(player, 0L);

                            // Wait for the target to land, then release the shockwave
                            new ScheduledTask() {
                                // The watcher polls every 20 ms and counts polls in t. A limit of
                                // 15 polls gives a window of about 300 ms for the target to reach
                                // the ground.
                                final int maxTicks = 15;
                                int t = 0;

                                @Override
                                public void run() {
                                    if (t >= maxTicks)
                                        this.cancel();

                                    if (living.method_24828()) {
                                        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 2);

                                        class_243 targetPos = living.method_19538();
                                        // STUN lasts 20 ticks at amplifier 1. entity and living
                                        // are the same object, so the sound and the shockwave use
                                        // the target's position.
                                        living.method_6092(new class_1293(ModEffects.STUN, 20, 1));
                                        living.method_37908().method_8396(null, entity.method_24515(), ModSounds.IMPLODE, entity.method_5634(), 2f, 1.2f);

                                        SlamAttackMoveset.spawnShockwaveVFX(targetPos, living, entity);

                                        class_1937 level = living.method_5770();

                                        // Excludes null or dead entities and the caster, so the
                                        // lifted target itself stays in the list.
                                        Predicate<class_1309> filter = le -> le != null && le.method_5805() && le != player;

                                        // Searches the target's bounding box grown by 5 blocks in
                                        // every direction.
                                        List<class_1309> nearbyEntities = level.method_8390(class_1309.class, living.method_5829().method_1014(5), filter);

                                        for (class_1309 nearby : nearbyEntities) {

                                            // Only bystanders get an upward velocity of 1.0. The
                                            // target is damaged but not launched again.
                                            if (nearby != living) {
                                                nearby.method_18800(0.0D, 1.0D, 0.0D);
                                                nearby.field_6037 = true;
                                            }

                                            // Every entity in the list, the target included, takes
                                            // getHPDamage(player) from a source attributed to the
                                            // caster.
                                            nearby.method_5643(player.method_48923().method_48812(player),
                                                    getHPDamage(player)
                                            );
                                        }

                                        // Cancelling after the first grounded poll makes the
                                        // shockwave fire once.
                                        this.cancel();
                                    }

                                    t += 1;
                                }
                            }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);
                        }
                    }.runTaskLater(250, TimeUnit.MILLISECONDS);

                    return new class_3545<>(true, 0L);

                } else {
                    // Reached when any of the ten checked positions above the target is not air.
                    // Nothing has moved yet at this point.
                    SoundUtils.error(player, 0.15f, false);
                    player.method_7353(class_2561.method_43470("The area is not clear!").method_27692(class_124.field_1061), true);
                    return new class_3545<>(false, 0L);
                }
            }
        }

        // Reached on a raycast miss, a block hit, or a hit on an entity that is not living.
        SoundUtils.error(player, 0.15f, false);
        player.method_7353(class_2561.method_43470("No entity found!").method_27692(class_124.field_1061), true);
        return new class_3545<>(false, 0L);
    }

    private void vfx(class_3222 player, class_243 pos) {

    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        // Passes null as the excluded player, so the caster hears the clap too, at volume 2 and
        // pitch 1.
        world.method_8396(null, pos, ModSounds.CLAP, player.method_5634(), 2f, 1f);
    }

    /**
     * Steps upward one block at a time from initPosition and stops at the first position that is
     * not air. A height of 0 checks nothing and returns true.
     */
    private boolean isAreaClear(class_1937 world, class_243 initPosition, int teleportHeight) {
        for (int i = 0; i < teleportHeight; i++) {
            if (!isBlockAir(world, initPosition.method_1031(0, i, 0))) {
                return false;
            }
        }
        return true;
    }

    private boolean isBlockAir(class_1937 world, class_243 position) {
        // Math.floor makes negative coordinates round down: -0.5 maps to block -1, while a plain
        // int cast would give 0.
        class_2338 blockPos = new class_2338((int) Math.floor(position.field_1352), (int) Math.floor(position.field_1351), (int) Math.floor(position.field_1350));
        return world.method_8320(blockPos).method_26215();
    }
}
