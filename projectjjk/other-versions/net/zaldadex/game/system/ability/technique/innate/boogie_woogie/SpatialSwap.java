/*
 * Implements a position-swap ability. After a clap sound, a raycast of up to maxDistance blocks
 * picks the partner. A block with hardness from 0 up to below 50 is set to air, and 20 ms later
 * the caster is moved to that block's position. An entity is moved to the caster's feet at once,
 * and 20 ms later the caster is moved to where the entity stood. The result is (true, 0) unless a
 * null entity or block, or the hardness test, rejects the hit, so a raycast miss also reports
 * success.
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
import net.minecraft.class_1540;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

public class SpatialSwap extends Ability {

    /**
     * Raycast range in blocks. It is an instance field, unlike Showmaker's static constant.
     */
    double maxDistance = 30;

    public SpatialSwap() {
        super("spatial_swap",
                new class_2960("projectjjk", "textures/abilities/innate/boogie_woogie/spatial_swap.png"),
                "",
                class_2561.method_43470("Spatial Swap"),
                List.of(),
                0f,
                1,
                25,
                AbilityType.INNATE
        );

        setDisplayName(class_2561.method_43470("Spatial Swap")
                .method_27692(class_124.field_1078));

        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1078, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription("Instantly exchange positions with any targeted entity or block within your line of sight, causing momentary blindness to the target.")
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        ProjectJJKClient.fpAnimator.serverPlayAnimation(player, "clap");
        // The sound plays at the caster's feet before the raycast, so it is heard even when
        // nothing is hit.
        playSound(player, player.method_24515());

        class_3218 world = player.method_51469();
        class_243 start = player.method_33571();
        class_243 direction = player.method_5720();

        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(
                player, player.method_51469(), start, direction, maxDistance, 0.5
        );

        if (hitResult.getType() == RaycastUtils.HitType.BLOCK) {

            class_2338 blockPos = hitResult.getPos();
            class_2248 block = player.method_51469().method_8320(blockPos).method_26204();

            // The hardness test below accepts values from 0 up to 49.9 and refuses 50 and above as
            // well as negative values.
            if (block == null) return new class_3545<>(false, 0L);
            // Unbreakable blocks report a negative hardness
            if (block.method_36555() < 0 || block.method_36555() >= 50) return new class_3545<>(false, 0L);

            // The swapped block drops as a falling block above the caster
            world.method_8652(blockPos, class_2246.field_10124.method_9564(), 3);
            // The falling block is placed one block above the caster's feet.
            class_2338 fallingBlockPos = player.method_24515();
            fallingBlockPos = fallingBlockPos.method_10069(0, 1, 0);
            class_1540 fallingBlockEntity = class_1540.method_40005(world, fallingBlockPos, block.method_9564());

            // Copies the caster's current velocity onto the falling block.
            fallingBlockEntity.method_18799(player.method_18798());
            // Marks the caster's starting point before the delayed move.
            vfx(player, player.method_19538());

            new ScheduledTask() {
                @Override
                public void run() {
                    // The spark and the move both use the removed block's spot, now air, so the
                    // caster does not land inside a solid block.
                    vfx(player, blockPos.method_46558());
                    player.method_20620(blockPos.method_46558().field_1352, blockPos.method_46558().field_1351, blockPos.method_46558().field_1350);
                }
            }.runTaskLater(20, TimeUnit.MILLISECONDS);
        } else if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            class_1297 entity = hitResult.getEntity();

            if (entity == null) return new class_3545<>(false, 0L);

            // Both positions are captured before either move, so the caster still goes to the
            // entity's pre-swap spot.
            class_243 entityPos = entity.method_19538();
            class_243 playerPos = player.method_19538();
            entity.method_20620(playerPos.field_1352, playerPos.field_1351, playerPos.field_1350);

            // Only living entities get the 30-tick effect at amplifier 1. Other entities are only
            // moved.
            if (entity instanceof class_1309 living)
                living.method_6092(new class_1293(class_1294.field_5919, 30, 1));

            // This flag is set true for the 20 ms between the two moves and reset to false by the
            // scheduled task.
            player.method_5684(true);

            new ScheduledTask() {
                @Override
                public void run() {
                    player.method_20620(entityPos.method_10216(), entityPos.method_10214(), entityPos.method_10215());
                    player.method_5684(false);
                }
            }.runTaskLater(20, TimeUnit.MILLISECONDS);
        }
        return new class_3545<>(true, 0L);
    }

    /**
     * Spawns one spark at pos. It is used at both ends of a block swap.
     */
    private void vfx(class_3222 player, class_243 pos) {
        class_3218 world = player.method_51469();
        SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(2, 2, 2), 2943221, 3, 1);
        sparkVFX.method_23327(pos.method_10216(), pos.method_10214(), pos.method_10215());
        world.method_8649(sparkVFX);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        // null as the excluded player means the caster also hears the clap.
        world.method_8396(null, pos, ModSounds.CLAP, player.method_5634(), 2f, 1f);
    }
}
