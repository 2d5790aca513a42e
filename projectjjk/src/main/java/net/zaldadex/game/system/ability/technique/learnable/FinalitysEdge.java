/*
 * Runs a timed five-strike melee combo for a player. cast starts a repeating ScheduledTask that
 * advances a step counter every 20 ms. On steps 0, 2, 4 and 6 it raycasts ahead and shows a slash
 * effect with sound, on steps 1 and 5 it shows flash effects, and on step 10 it hands off to the
 * ability registered as heavy_blow. On every run, each living entity in the most recent raycast
 * list is damaged and lightly knocked back, so that list is state carried across runs. playSound
 * layers four sounds, and two private helpers build and spawn the effect entities in the player's
 * server world.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.slash_effect.ImpactSlash64VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

public class FinalitysEdge extends Ability {
    public FinalitysEdge() {
        super("finalitys_edge", new class_2960("projectjjk", "textures/abilities/learnable/finalitys_edge.png"),
                "", class_2561.method_43470(""), new ArrayList<>(), 0.5f, 20f, 60f, Ability.AbilityType.LEARNED);

        setDisplayName(class_2561.method_43470("Finality's Edge").method_10862(class_2583.field_24360.method_10977(class_124.field_1065)));
        // The damage, cost and cooldown lines come from the base-class getters, so they follow
        // whatever the super call stored rather than being written here.
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1065, AbilityType.LEARNED, true)
                .addDamage(getDamage()).addEmptyLine()
                .addDescription("Delivers a rapid 5-punch combo, alternating left and right punches four times before landing a powerful forward strike for a massive blow.")
                .addEmptyLine().addCost(getCost()).addCooldown(getCooldown())
                .addEmptyLine().build());
    }
    @Override
    public void addHoldFunctions() {
        // Adds cast with a zero interval threshold ahead of whatever the base class then adds, so
        // this pair comes first in holdFunctions.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player)
    {
        // An anonymous task keeps its own step counter and hit list, so each cast gets independent
        // state that lives until the task is cancelled.
        new ScheduledTask() {
            int t = 0;
            final int maxTicks = 11;
            // Replaced only on raycast steps and read on every run, so a list stays in use until
            // the next raycast step overwrites it.
            List<RaycastUtils.HitResult> hitResults = new ArrayList<>();
            @Override
            public void run() {
                // t counts up from 0 by one per run, so steps 0 through 10 are handled before t
                // reaches 11; at 20 ms per run, that is about 220 ms of combo.
                if (t >= maxTicks)
                {
                    cancel();
                }

                // 1st hit
                if (t == 0)
                {
                    // Casts 4 blocks from the eye along the look vector with a 0.5 width and keeps
                    // every hit, not just the first.
                    hitResults = RaycastUtils.performRaycastList(player, player.method_51469(), player.method_33571(), player.method_5720(), 4, 0.5);
                    // Places the slash 1.5 blocks above the feet and 1.2 blocks ahead along the
                    // look vector. Here the head yaw is flipped by 180 with roll +25.
                    spawnImpactSlashVFX(player, new class_243(player.method_23317(), player.method_23318() + 1.5, player.method_23321()).method_1019(player.method_5720().method_1021(1.2f)), 180f + player.method_5791(), player.method_36455(), 25f);
                    playSound(player, player.method_24515());
                    // Swings the main hand so each strike shows an arm animation.
                    player.method_23667(class_1268.field_5808, true);
                }

                // 1st
                if (t == 1)
                {
                    // Puts the flash and spark 2 blocks ahead, farther out than the slash at 1.2,
                    // so it reads as the impact point of the preceding hit.
                    spawnImpactVFX(player, new class_243(player.method_23317(), player.method_23318() + 1.5, player.method_23321()).method_1019(player.method_5720().method_1021(2f)), player.method_36454() + 180f, player.method_36455() - 90f);
                }

                // 2nd hit
                if (t == 2)
                {
                    hitResults = RaycastUtils.performRaycastList(player, player.method_51469(), player.method_33571(), player.method_5720(), 4, 0.5);
                    // Uses the unflipped head yaw with pitch mirrored as 180 minus pitch and roll
                    // -25. Together with steps 4 (flipped, -25) and 6 (unflipped, +25), the four
                    // slashes cycle through four orientations to suggest alternating punches.
                    spawnImpactSlashVFX(player, new class_243(player.method_23317(), player.method_23318() + 1.5, player.method_23321()).method_1019(player.method_5720().method_1021(1.2f)), player.method_5791(), 180f - player.method_36455(), -25f);
                    playSound(player, player.method_24515());
                    player.method_23667(class_1268.field_5808, true);
                }

                // 3rd hit
                if (t == 4)
                {
                    hitResults = RaycastUtils.performRaycastList(player, player.method_51469(), player.method_33571(), player.method_5720(), 4, 0.5);
                    spawnImpactSlashVFX(player, new class_243(player.method_23317(), player.method_23318() + 1.5, player.method_23321()).method_1019(player.method_5720().method_1021(1.2f)), 180f + player.method_5791(), player.method_36455(), -25f);
                    playSound(player, player.method_24515());
                    player.method_23667(class_1268.field_5808, true);
                }

                // 2nd
                if (t == 5)
                {
                    spawnImpactVFX(player, new class_243(player.method_23317(), player.method_23318() + 1.5, player.method_23321()).method_1019(player.method_5720().method_1021(2f)), player.method_36454() + 180f, player.method_36455() - 90f);
                }

                // 4th hit
                if (t == 6)
                {
                    hitResults = RaycastUtils.performRaycastList(player, player.method_51469(), player.method_33571(), player.method_5720(), 4, 0.5);
                    spawnImpactSlashVFX(player, new class_243(player.method_23317(), player.method_23318() + 1.5, player.method_23321()).method_1019(player.method_5720().method_1021(1.2f)), player.method_5791(), 180f - player.method_36455(), 25f);
                    playSound(player, player.method_24515());
                    player.method_23667(class_1268.field_5808, true);
                }

                // Heavy blow
                if (t == 10)
                {
                    // Delegates the finisher to the ability registered under heavy_blow.
                    // requireNonNull throws if no such id is registered, and that would abort this
                    // run.
                    Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("heavy_blow")).onCast(player, 0L);
                }

                // Runs on every step, so the list from step 0 is applied on steps 0 and 1, the
                // list from step 2 on steps 2 and 3, and so on; the list from step 6 is applied on
                // every run from 6 onward.
                if (hitResults != null)
                {
                    for (RaycastUtils.HitResult hitResult : hitResults)
                    {
                        if (hitResult.getType() == RaycastUtils.HitType.ENTITY)
                        {
                            class_1297 entity = hitResult.getEntity();

                            // Only living entities are damaged; other entity hits in the list are
                            // ignored.
                            if (entity instanceof class_1309 livingEntity)
                            {
                                // Apply damage to the hit entity
                                livingEntity.method_5643(ModDamageTypes.of(player.method_5770(), ModDamageTypes.FINALITYS_EDGE, player),
                                        getHPDamage(player));
                                // The vector from the entity toward the player is what the
                                // knockback call pushes away from. For example, a player at x=0
                                // and an entity at x=2 give xRatio -2, which sends the entity
                                // further along +x.
                                double xRatio = player.method_23317() - entity.method_23317();
                                double zRatio = player.method_23321() - entity.method_23321();

                                livingEntity.method_6005(0.08, xRatio, zRatio);
                            }
                        }
                    }
                }
                // Incremented last so every check above compares against the current step.
                t++;
            }
        }.runTaskTimer(0L, 20L, TimeUnit.MILLISECONDS);

        // Returns as soon as the task is scheduled; the strikes and damage happen later on the
        // task's runs.
        return new class_3545<>(true, 0L);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();

        // A null player argument sends each sound to everyone nearby, including the caster. The
        // four layers differ only in volume and pitch.
        world.method_8396(null, pos, ModSounds.EXPLODE, player.method_5634(), 0.5f, 2f);
        world.method_8396(null, pos, class_3417.field_15016, player.method_5634(), 0.5f, 2f);
        world.method_8396(null, pos, class_3417.field_14706, player.method_5634(), 0.5f, 1f);
        world.method_8396(null, pos, class_3417.field_14999, player.method_5634(), 1f, 1f);
    }

    /**
     * Spawns a flat white slash, 3.5 wide by 1 high, at pos. Yaw and pitch orient it, and roll
     * sets its Z spin.
     */
    private void spawnImpactSlashVFX(class_3222 player, class_243 pos, float yaw, float pitch, float roll) {
        ImpactSlash64VFX vfx = new ImpactSlash64VFX(ModEntities.IMPACT_SLASH64_VFX,
                player.method_51469(),
                new class_243(3.5, 1, 3.5), 0xFFFFFF);

        vfx.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        vfx.setRot(yaw, pitch);
        vfx.setSpinZ(roll);

        player.method_51469().method_8649(vfx);
    }

    /**
     * Spawns a flash and a spark at the same spot with the same rotation, the spark slightly
     * larger at 2.5 against 2.
     */
    private void spawnImpactVFX(class_3222 player, class_243 pos, float yaw, float pitch) {

        Flash32VFX flash_vfx = new Flash32VFX(ModEntities.FLASH32_VFX,
                player.method_51469(),
                new class_243(2, 2, 2), 0xFFFFFF);
        SparkVFX spark_vfx = new SparkVFX(ModEntities.SPARK_VFX,
                player.method_51469(),
                new class_243(2.5, 2.5, 2.5), 0xFFFFFF);

        flash_vfx.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        flash_vfx.setRot(yaw, pitch);

        spark_vfx.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        spark_vfx.setRot(yaw, pitch);

        player.method_51469().method_8649(flash_vfx);
        player.method_51469().method_8649(spark_vfx);
    }
}
