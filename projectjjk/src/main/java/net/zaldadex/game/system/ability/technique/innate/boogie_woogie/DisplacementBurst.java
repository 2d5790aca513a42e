/*
 * Swaps an entity hit by a 30-block ray from the player's eyes with whichever other entity lies
 * closest to the player inside the player's bounding box grown by 10. addHoldFunctions registers
 * cast. cast moves the ray target onto the neighbour's position at once and sends the neighbour to
 * the target's old position 20 ms later through a ScheduledTask. vfx and playSound mark both ends
 * of the swap. Failure paths return a pair whose first value is false.
 */
package net.zaldadex.game.system.ability.technique.innate.boogie_woogie;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.PlayerManager;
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
     * Ray length passed to RaycastUtils.performRaycast, together with the 0.5 that follows it
     * there.
     */
    double maxDistance = 30.0;

    public DisplacementBurst() {
        super("displacement_burst",
                new class_2960("projectjjk", "textures/abilities/innate/boogie_woogie/displacement_burst.png"),
                "",
                class_2561.method_43470(""),
                List.of(),
                0,
                1,
                80,
                AbilityType.INNATE
        );
        setDisplayName(class_2561.method_43470("Displacement Burst").method_27692(class_124.field_1078));
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1078, AbilityType.INNATE, true)
                .addDamage(this.getDamage())
                .addEmptyLine()
                .addDescription("Instantly exchange positions with any targeted entity or block within your line of sight, with any entity nearby you within a 10 block radius.")
                .addEmptyLine()
                .addCost(this.getCost())
                .addCooldown(this.getCooldown())
                .addEmptyLine()
                .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        // The pair wrapping cast is added to holdFunctions before super.addHoldFunctions() runs,
        // so it precedes anything the superclass adds.
        holdFunctions.add(new ThresholdFunctionPair(
                new IntervalThreshold(0), this::cast)
        );
        super.addHoldFunctions();
    }

    /**
     * The first value of the pair is true only after both the ray target and a neighbour were
     * found and moved. The second value is 0 on every path.
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        PlayerManager.serverPlayFPAnimation(player, "clap");

        class_3218 world = player.method_51469();
        class_243 start = player.method_33571();
        class_243 direction = player.method_5720();
        class_1297 entity = null;
        class_1297 nearbyEntity = null;
        // Gathered before the raycast and filtered only against the caster, so the list can still
        // hold the ray target itself; the loop below skips it.
        List<class_1297> entities = world.method_8390(class_1297.class, player.method_5829().method_1014(10), entity1 -> entity1 != player);

        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(player, player.method_51469(), start, direction, maxDistance, 0.5);
        // An ENTITY hit whose entity is null aborts with false and no message.
        if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            entity = hitResult.getEntity();
            if (entity == null) {
                return new class_3545<>(false, 0L);
            }
        }
        // Sort entities by distance from player
        entities.sort((a, b) -> {
            double distA = a.method_19538().method_1022(player.method_19538());
            double distB = b.method_19538().method_1022(player.method_19538());
            return Double.compare(distA, distB);
        });

        // Pick the closest entity other than the target; none while the target is a creative or spectator player
        for (class_1297 e : entities) {
            // Worked case: target T at 4 blocks, sorted list [A at 2, T at 4]. A is picked,
            // because only T itself is skipped.
            if (entity == e) continue;
            if (entity instanceof class_1657 p && (p.method_7325() || p.method_7337())) continue;

            nearbyEntity = e; // found a valid nearby entity
            break;
        }
        if (entity != null && nearbyEntity != null) {
            // Both positions are read before any move. If entityPos were read after the target's
            // move below, the neighbour would be sent back to its own spot.
            class_243 entityPos = entity.method_19538();
            class_243 nearbyPos = nearbyEntity.method_19538();
            // The sound plays at the caster's block position, not at either swapped entity.
            playSound(player, player.method_24515());
            entity.method_20620(nearbyPos.field_1352, nearbyPos.field_1351, nearbyPos.field_1350);
            vfx(player, nearbyPos);
            if (entity instanceof class_1309 livingEntity) {
                // Only living targets get the 30-tick effect at amplifier 1; other entities are
                // just moved.
                livingEntity.method_6092(new class_1293(class_1294.field_5919, 30, 1));
            }

            // The copy is needed because nearbyEntity is reassigned in the loop, and the anonymous
            // task may only capture effectively final locals.
            final class_1297 finalNearbyEntity = nearbyEntity;
            // For the 20 ms before this runs, the target and the neighbour both stand at
            // nearbyPos. The spark at entityPos appears together with the neighbour's move.
            new ScheduledTask() {
                @Override
                public void run() {
                    vfx(player, entityPos);
                    finalNearbyEntity.method_20620(entityPos.method_10216(), entityPos.method_10214(), entityPos.method_10215());
                }}.runTaskLater(20, TimeUnit.MILLISECONDS);

        } else {
            // Reached when the ray found no entity or when no neighbour qualified. A ray that hits
            // a block or nothing leaves entity null, so this message shows even when entities are
            // nearby.
            class_2561 message = class_2561.method_43470("No nearby entity to swap with!")
                    .method_27692(class_124.field_1054);
            player.method_7353(message, true);
            return new class_3545<>(false, 0L);
        }
        return new class_3545<>(true, 0L);
    }

    /**
     * Each call creates and adds one new SparkVFX at pos in the caster's world, with the same
     * size, colour and numeric arguments used across these abilities.
     */
    private void vfx(class_3222 player, class_243 pos) {
        class_3218 world = player.method_51469();
        SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2, 2, 2), 0x2ce8f5, 3, 1);
        sparkVFX.method_23327(pos.method_10216(), pos.method_10214(), pos.method_10215());
        world.method_8649(sparkVFX);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        world.method_8396(null, pos, ModSounds.CLAP, player.method_5634(), 4.0F, 1);
    }
}
