/*
 * Swaps the entity the caster looks at with the entity closest to the caster. cast plays a clap
 * animation, raycasts up to maxDistance blocks from the eyes, and collects every other entity
 * within ten blocks of the caster's box. The nearest one that is not the target becomes the
 * partner. The target is moved at once and given a status effect, and the partner is moved to the
 * target's old spot by a task run 20 ms later. vfx marks each spot with a spark. If no pair is
 * found, cast returns false and the caster sees a hint.
 */
package net.zaldadex.game.system.ability.technique.innate.boogie_woogie;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJKClient;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

public class DisplacementBurst extends Ability {

    /**
     * Raycast reach in blocks. The ten-block search for a swap partner is separate and fixed
     * inside cast.
     */
    double maxDistance = 30;

    public DisplacementBurst() {
        // The base constructor takes its stats in the order damage, cost, cooldown, type, so here
        // damage is 0, cost 1 and cooldown 80.
        super(
                "displacement_burst",
                new class_2960("projectjjk", "textures/abilities/innate/boogie_woogie/displacement_burst.png"),
                "",
                class_2561.method_43470(""),
                List.of(),
                0.0f,
                1,
                80.0f,
                AbilityType.INNATE
        );

        setDisplayName(class_2561.method_43470("Displacement Burst").method_27692(class_124.field_1078));
        setDescription(
                new DescriptionBuilder()
                        .addTitle(getDisplayName().getString(), class_124.field_1078, AbilityType.INNATE, true)
                        .addDamage(getDamage())
                        .addEmptyLine()
                        .addDescription("Instantly exchange positions with any targeted entity or block within your line of sight, with any entity nearby you within a 10 block radius.")
                        .addEmptyLine()
                        .addCost(getCost())
                        .addCooldown(getCooldown())
                        .addEmptyLine()
                        .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        // IntervalThreshold(0) attaches cast at the start of the hold. It is added before the base
        // method runs.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));

        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        // The animation plays before any check, so a cast that finds no pair still shows the clap.
        ProjectJJKClient.fpAnimator.serverPlayAnimation(player, "clap");

        class_3218 world = player.method_51469();

        class_243 start = player.method_33571();
        class_243 direction = player.method_5720();

        class_1297 entity = null;
        class_1297 nearbyEntity = null;

        // The box is the caster's bounding box grown by 10 on every side, so the search area is a
        // cube. The filter drops only the caster, so the raycast target can appear in this list.
        List<class_1297> entities = world.method_8390(class_1297.class, player.method_5829().method_1014(10.0), e -> e != player);

        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(player, player.method_51469(), start, direction, maxDistance, 0.5);

        // Only an ENTITY hit sets entity. A block hit or a miss leaves it null, which ends in the
        // no-swap branch below.
        if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            entity = hitResult.getEntity();

            if (entity == null) return new class_3545<>(false, 0L);
        }

        // Closest entities first
        entities.sort((e1, e2) -> {
            // Straight-line distances between positions. For example, entities 7 and 3 blocks away
            // sort as 3 first, then 7.
            double d1 = e1.method_19538().method_1022(player.method_19538());
            double d2 = e2.method_19538().method_1022(player.method_19538());
            return Double.compare(d1, d2);
        });

        for (class_1297 e : entities) {
            // After sorting, the first entity that is not the target is the nearest valid partner.
            if (entity != e) {
                // This guard tests the raycast target, not e. If the target is a player for whom
                // method_7337 or method_7325 is true, every candidate is skipped, nearbyEntity
                // stays null and the cast fails.
                if (entity instanceof class_1657) if (((class_1657) entity).method_7337() || entity.method_7325()) continue;
                nearbyEntity = e;
                break;
            }
        }

        if (entity != null && nearbyEntity != null) {
            // Both positions are read before either entity moves, so the delayed task still sends
            // the partner to the target's original spot.
            class_243 entityPos = entity.method_19538();
            class_243 nearbyPos = nearbyEntity.method_19538();

            playSound(player, player.method_24515());

            entity.method_20620(nearbyPos.field_1352, nearbyPos.field_1351, nearbyPos.field_1350);
            vfx(player, nearbyPos);

            if (entity instanceof class_1309 living) {
                // Duration 30 ticks is one and a half seconds at 20 ticks per second. Amplifier 1
                // means effect level two.
                living.method_6092(new class_1293(class_1294.field_5919, 30, 1));
            }

            // Move the nearby entity to the target's old position shortly after
            class_1297 finalNearbyEntity = nearbyEntity;
            new ScheduledTask() {
                @Override
                public void run() {
                    vfx(player, entityPos);
                    finalNearbyEntity.method_20620(entityPos.method_10216(), entityPos.method_10214(), entityPos.method_10215());
                }
            }.runTaskLater(20, TimeUnit.MILLISECONDS);
        } else {
            class_2561 message = class_2561.method_43470("No nearby entity to swap with!").method_27692(class_124.field_1054);
            player.method_7353(message, true);
            return new class_3545<>(false, 0L);
        }

        // The second value is 0 on success as well as on failure.
        return new class_3545<>(true, 0L);
    }

    private void vfx(class_3222 player, class_243 pos) {
        class_3218 world = player.method_51469();
        // The spark entity is created at the origin, then moved to pos by the next line and added
        // to the world.
        SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2, 2, 2), 0x2ce8f5, 3, 1);
        sparkVFX.method_23327(pos.method_10216(), pos.method_10214(), pos.method_10215());
        world.method_8649(sparkVFX);
    }


    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        // A null first argument excludes no player from hearing the sound. It plays CLAP in the
        // caster's sound category at volume 4 and pitch 1.
        world.method_8396(null, pos, ModSounds.CLAP, player.method_5634(), 4, 1);
    }
}
