/*
 * Raises a living entity hit by a 10-block ray, brings the caster in above it, then waits for it
 * to land and hits everything around it. cast first requires the column above the target to be
 * air, checked through isAreaClear and isBlockAir. It then moves the target up at once and places
 * the caster 50 ms later. 250 ms after the cast it casts the registered "heavy_blow" ability and
 * starts a repeating task that polls the target. On landing, that task applies a screen shake,
 * stun, sound, shockwave and damage in a 5-block box.
 */
package net.zaldadex.game.system.ability.technique.innate.boogie_woogie;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.PlayerManager;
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
     * Ray length for the target search in cast.
     */
    public static final int showmakerRange = 10;
    /**
     * Drives both the lift, teleportHeight - 2 = 8 blocks, and the number of cells isAreaClear
     * tests, which is 10.
     */
    public static final int teleportHeight = 10;

    public Showmaker() {
        super("showmaker",
                new class_2960("projectjjk", "textures/abilities/innate/boogie_woogie/showmaker.png"),
                "",
                class_2561.method_43470("Showmaker"),
                List.of(),
                12,
                12,
                35,
                AbilityType.INNATE
        );
        setDisplayName(class_2561.method_43470("Showmaker").method_27692(class_124.field_1075));
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1075, AbilityType.INNATE, true)
                .addDamage(this.getDamage())
                .addEmptyLine()
                .addDescription("Activates to teleport your target 5 blocks up, as you appear behind them. Quickly, you slam them down, creating a shockwave that stuns the target for 1 second and launches nearby entities into the air.")
                .addEmptyLine()
                .addCost(this.getCost())
                .addCooldown(this.getCooldown())
                .addEmptyLine()
                .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        // Added to holdFunctions before super.addHoldFunctions() runs, so cast precedes anything
        // the superclass adds.
        holdFunctions.add(new ThresholdFunctionPair(
                new IntervalThreshold(0), this::cast)
        );
        super.addHoldFunctions();
    }

    /**
     * Returns true once the target is moved and both follow-up tasks are scheduled. The second
     * value is 0 everywhere. A ray that hits a block, nothing, or a non-living entity ends at the
     * "No entity found!" path.
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        PlayerManager.serverPlayFPAnimation(player, "clap");

        class_3218 world = player.method_51469();
        class_243 start = player.method_33571();
        class_243 direction = player.method_5720();

        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(player, player.method_51469(), start, direction, showmakerRange, 0.5);
        if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            class_1297 entity = hitResult.getEntity();
            if (entity == null) {
                return new class_3545<>(false, 0L);
            }

            if (entity instanceof class_1309 livingEntity) {
                // The check starts teleportHeight - 2 above the target's feet. A target at y=64 needs
                // the cells at y=72 through y=81 to be air.
                if (isAreaClear(player.method_51469(), livingEntity.method_19538().method_1031(0, teleportHeight - 2, 0), teleportHeight)) {
                    // This first spark is positioned before the target's move, so it marks the
                    // starting point.
                    SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2, 2, 2), 0x2ce8f5, 3, 1);

                    playSound(player, livingEntity.method_24515());
                    sparkVFX.method_23327(livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321());
                    world.method_8649(sparkVFX);

                    // Worked number: a target at y=64 is sent to y=72, which is the lowest cell
                    // the clear-area check tested.
                    livingEntity.method_20620(livingEntity.method_23317(), livingEntity.method_23318() + teleportHeight - 2, livingEntity.method_23321());
                    // The same effect, 20 ticks at amplifier 100 with all three boolean flags
                    // false, is applied to the caster in the 50 ms task.
                    livingEntity.method_6092(new class_1293(
                            class_1294.field_5906, 20, 100, false, false, false
                    ));

                    // The variable is reused for a fresh spark placed at the target's coordinates
                    // as read after the move call.
                    sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2, 2, 2), 0x2ce8f5, 3, 1);
                    sparkVFX.method_23327(livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321());
                    world.method_8649(sparkVFX);

                    new ScheduledTask() {
                        // Built when the task object is created during cast, but positioned and
                        // added to the world only when run executes.
                        final SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2, 2, 2), 0x2ce8f5, 3, 1);

                        @Override
                        public void run() {
                            playSound(player, livingEntity.method_24515());
                            // The caster goes 2 blocks above the target's current coordinates,
                            // with the target's method_43078 value and a fixed 90.0F as the last
                            // two arguments. Positions are read when the task runs, so target
                            // movement in those 50 ms is followed.
                            player.method_14251(player.method_51469(), livingEntity.method_23317(), livingEntity.method_23318() + 2, livingEntity.method_23321(), livingEntity.method_43078(), 90.0F);
                            player.method_6092(new class_1293(
                                    class_1294.field_5906, 20, 100, false, false, false
                            ));
                            sparkVFX.method_23327(player.method_23317(), player.method_23318(), player.method_23321());
                            world.method_8649(sparkVFX);
                        }
                    }.runTaskLater(50, TimeUnit.MILLISECONDS);

                    // Schedule slam logic
                    new ScheduledTask() {
                        @Override
                        public void run() {
                            // requireNonNull throws if nothing is registered under "heavy_blow".
                            // That ends this run before the landing poller below is scheduled.
                            Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("heavy_blow"))
                                    .onCast(player, 0);

                            new ScheduledTask() {
                                // t counts runs of the poller. cancel() is called once t reaches
                                // maxTicks, so without a landing the last check happens at t = 15,
                                // the sixteenth run, started with arguments 0 and 20 ms.
                                int t = 0;
                                final int maxTicks = 15;

                                @Override
                                public void run() {
                                    if (t >= maxTicks) cancel();

                                    // Until method_24828 on the target returns true, a run does
                                    // nothing but advance the counter.
                                    if (livingEntity.method_24828()) {
                                        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 2);
                                        class_243 targetPos = livingEntity.method_19538();

                                        livingEntity.method_6092(new class_1293(
                                                ModEffects.STUN, 20, 1));
                                        // entity and livingEntity are the same object, so the
                                        // sound sits at the target's block position.
                                        livingEntity.method_37908().method_8396(
                                                null,
                                                entity.method_24515(),
                                                ModSounds.IMPLODE,
                                                entity.method_5634(),
                                                2.0F,
                                                1.2F
                                        );

                                        SlamAttackMoveset.spawnShockwaveVFX(targetPos, livingEntity, entity);

                                        // The box is the target's bounding box grown by 5. The
                                        // filter keeps live entities other than the caster, so the
                                        // target itself is included.
                                        for (class_1309 toHurt : livingEntity.method_5770().method_8390(
                                                class_1309.class,
                                                livingEntity.method_5829().method_1014(5),
                                                e -> e != null && e.method_5805() && e != player)) {
                                            // Apply upward velocity
                                            if (toHurt != livingEntity) {
                                                toHurt.method_18800(0.0, 1.0, 0.0);
                                                toHurt.field_6037 = true;
                                            }
                                            // Every entity in the box, the target included, takes
                                            // getHPDamage(player) from a source built from the
                                            // caster; only the others are launched.
                                            toHurt.method_5643(player.method_48923().method_48812(player), getHPDamage(player));

                                        }
                                        // Cancelling after the first landing makes the burst fire
                                        // at most once per cast.
                                        cancel();
                                    }
                                    t++;
                                }
                            }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);
                        }
                    }.runTaskLater(250, TimeUnit.MILLISECONDS);
                    // Returned at once, before any scheduled step runs, so a later failure such as
                    // a missing "heavy_blow" does not change the result.
                    return new class_3545<>(true, 0L);
                }
                // Reached when any cell in the column above the target is not air.
                SoundUtils.error(player, 0.15f, false);
                player.method_7353(class_2561.method_43470("The area is not clear!").method_27692(class_124.field_1061), true);
                return new class_3545<>(false, 0L);
            }
        }
        // An ENTITY hit with a null entity returned false earlier, without this message.
        SoundUtils.error(player, 0.15f, false);
        player.method_7353(class_2561.method_43470("No entity found!").method_27692(class_124.field_1061), true);
        return new class_3545<>(false, 0L);
    }

    private void vfx(class_3222 player, class_243 pos) {
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        world.method_8396(null, pos, ModSounds.CLAP, player.method_5634(), 2.0F, 1);
    }

    /**
     * Walks teleportHeight cells straight up from initPosition, i = 0 to teleportHeight - 1, and
     * stops at the first non-air cell. A teleportHeight of 0 or less returns true at once.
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
        // Flooring before the int cast matters for negatives: x = -0.5 maps to block -1, where a
        // plain cast would give 0.
        class_2338 blockPos = new class_2338((int) Math.floor(position.method_10216()), (int) Math.floor(position.method_10214()), (int) Math.floor(position.method_10215()));
        // The cell counts as clear only when method_26215 on its block state returns true.
        return world.method_8320(blockPos).method_26215();
    }

}
