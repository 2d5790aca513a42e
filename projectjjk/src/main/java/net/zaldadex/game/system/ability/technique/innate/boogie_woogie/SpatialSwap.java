/*
 * Swaps the caster with whatever a 30-block ray from its eyes hits. For a block, cast clears the
 * cell, makes a falling copy one block above the caster with the caster's velocity, and moves the
 * caster to the block's centre 20 ms later. For an entity, cast moves the target to the caster's
 * spot at once and moves the caster to the target's old spot 20 ms later. During that gap the
 * caster's method_5684 flag is set, then cleared. vfx and playSound mark the steps.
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
     * Ray length passed to RaycastUtils.performRaycast with the 0.5 that follows it.
     */
    double maxDistance = 30.0;

    public SpatialSwap() {
        super("spatial_swap",
                new class_2960("projectjjk", "textures/abilities/innate/boogie_woogie/spatial_swap.png"),
                "",
                class_2561.method_43470("Spatial Swap"),
                List.of(),
                0,
                1,
                25,
                AbilityType.INNATE
        );
        setDisplayName(class_2561.method_43470("Spatial Swap").method_27692(class_124.field_1078));
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1078, AbilityType.INNATE, true)
                .addDamage(this.getDamage())
                .addEmptyLine()
                .addDescription("Instantly exchange positions with any targeted entity or block within your line of sight, causing momentary blindness to the target.")
                .addEmptyLine()
                .addCost(this.getCost())
                .addCooldown(this.getCooldown())
                .addEmptyLine()
                .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        holdFunctions.add(new ThresholdFunctionPair(
                new IntervalThreshold(0), this::cast)
        );
        super.addHoldFunctions();
    }

    /**
     * The clap animation and sound start before the raycast, so they play even when the cast then
     * aborts. A hit that is neither BLOCK nor ENTITY skips both branches and still returns true;
     * the second value is always 0.
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        PlayerManager.serverPlayFPAnimation(player, "clap");
        playSound(player, player.method_24515());

        class_3218 world = player.method_51469();
        class_243 start = player.method_33571();
        class_243 direction = player.method_5720();
        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(player, player.method_51469(), start, direction, maxDistance, 0.5);

        if (hitResult.getType() == RaycastUtils.HitType.BLOCK) {
            class_2338 blockPos = hitResult.getPos();
            class_2248 block = player.method_51469().method_8320(blockPos).method_26204();
            if (block != null) {
                // A block whose method_36555 value is negative or 50 or more cancels the cast with false.
                if (block.method_36555() < 0.0f || block.method_36555() >= 50.0f)
                    return new class_3545<>(false, 0L);
            } else {
                // A null block aborts with false before the world is touched.
                return new class_3545<>(false, 0L);
            }

            // The cell is overwritten with the default state of class_2246.field_10124 using flag
            // 3. block was read beforehand, so the copy below still knows what stood here.
            world.method_8652(blockPos, class_2246.field_10124.method_9564(), 3);

            // Spawn the falling block
            class_2338 fallingBlockPos = player.method_24515();
            fallingBlockPos = fallingBlockPos.method_10069(0, 1, 0); // Offset by 1 block
            // The copy uses block.method_9564(), the block's default state, so state properties of
            // the block that was hit are not carried over.
            class_1540 fallingBlockEntity = class_1540.method_40005(world, fallingBlockPos, block.method_9564());
            fallingBlockEntity.method_18799(player.method_18798());
            vfx(player, player.method_19538());

            // blockPos is never reassigned, which lets the task capture it. The caster goes to
            // blockPos.method_46558(), with a spark there first.
            new ScheduledTask() {
                @Override
                public void run() {
                    vfx(player, blockPos.method_46558());
                    player.method_20620(blockPos.method_46558().method_10216(), blockPos.method_46558().method_10214(), blockPos.method_46558().method_10215());
                }}.runTaskLater(20, TimeUnit.MILLISECONDS);
        } else if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            class_1297 entity = hitResult.getEntity();
            if (entity == null) {
                return new class_3545<>(false, 0L);
            }
            // Both positions are read before the target moves. entityPos is captured, so the
            // caster lands where the target stood, not where the target is 20 ms later.
            class_243 entityPos = entity.method_19538();
            class_243 playerPos = player.method_19538();
            entity.method_20620(playerPos.field_1352, playerPos.field_1351, playerPos.field_1350);
            if (entity instanceof class_1309 livingEntity) {
                livingEntity.method_6092(new class_1293(class_1294.field_5919, 30, 1));
            }
            // The flag is true only from here until the scheduled task moves the caster and passes
            // false.
            player.method_5684(true);

            new ScheduledTask() {
                @Override
                public void run() {
                    player.method_20620(entityPos.method_10216(), entityPos.method_10214(), entityPos.method_10215());
                    player.method_5684(false);
                }}.runTaskLater(20, TimeUnit.MILLISECONDS);

        }
        return new class_3545<>(true, 0L);
    }

    /**
     * Creates and adds one new SparkVFX at pos in the caster's world, with the same fixed
     * arguments Showmaker and DisplacementBurst use.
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
        world.method_8396(null, pos, ModSounds.CLAP, player.method_5634(), 2.0F, 1);
    }
}
