/*
 * Server-side world helpers: reading a boolean game rule, spawning a lightning entity, and lifting
 * rings of blocks around a point. createRippleEffect runs a repeating ScheduledTask that turns
 * blocks in ever larger circles into falling block entities held with method_5875(true). After
 * each ring it schedules a second task that sets method_5875(false) on every block listed so far.
 */
package net.zaldadex.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1540;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class ModUtils {
    /**
     * Both overloads read the boolean game rule field_19388; this one reaches the world through
     * the player.
     */
    public static boolean isMobGriefingEnabled(class_3222 player) {
        class_1928 gameRules = player.method_51469().method_8450();
        return gameRules.method_8355(class_1928.field_19388);
    }

    public static boolean isMobGriefingEnabled(class_3218 world) {
        class_1928 gameRules = world.method_8450();
        return gameRules.method_8355(class_1928.field_19388);
    }

    public static void spawnLightning(class_1937 world, double x, double y, double z, boolean effectOnly) {
        // Nothing is spawned when field_9236 is set; effectOnly is passed straight to
        // method_29498.
        if (!world.field_9236) {
            class_1538 lightningBolt = new class_1538(class_1299.field_6112, world);
            lightningBolt.method_23327(x, y, z);
            lightningBolt.method_29498(effectOnly);
            world.method_8649(lightningBolt);
        }
    }

    /**
     * Pairs a cleared position with the falling block entity spawned from it.
     */
    record RippleBlock(class_2338 originalPos, class_1540 block) {}

    public static void createRippleEffect(class_3218 world, class_2338 startPos, class_243 incomingVector, int radius){
        // Check for block damage
        if(!isMobGriefingEnabled(world)) return;

        ScheduledTask rippleTask = new ScheduledTask() {
            int startingRadius = 1;
            final int maxRadius = radius;
            // Normalizing (0, 1, 0) leaves it unchanged, so every block is pushed straight up at
            // (0, 0.4, 0) and placed 0.2 above its position.
            final class_243 velocityDirection = new class_243(0, 1, 0).method_1029().method_1021(0.4);
            final List<RippleBlock> blocks = new ArrayList<>();

            @Override
            public void run() {
                // Each run handles one ring, from radius 1 to radius minus 1. With radius 4, rings
                // 1, 2 and 3 are lifted at 0, 50 and 100 ms, and the run at 150 ms cancels the
                // task; a radius of 1 or less cancels on the first run.
                if (startingRadius < maxRadius) {
                    List<class_2338> blockPositions = MathUtils.generateCircle(startPos, startingRadius);

                    for (class_2338 blockPos : blockPositions) {
                        class_2680 blockState = world.method_8320(new class_2338(blockPos));
                        // Only blocks for which method_26215 is false and whose method_26214 value
                        // lies between 0 and 2 inclusive are lifted. The position is set to
                        // field_10124's default state with flag 3, and the falling copy is built
                        // from the saved state.
                        if (!blockState.method_26215() && blockState.method_26214(world, blockPos) <= 2 && blockState.method_26214(world, blockPos) >= 0) {
                            world.method_8652(new class_2338(blockPos), class_2246.field_10124.method_9564(), 3);

                            class_243 fbPos = class_243.method_24954(blockPos).method_1019(velocityDirection.method_1021(0.5));
                            class_1540 fallingBlockEntity = class_1540.method_40005(world, new class_2338(blockPos), blockState);
                            fallingBlockEntity.field_7193 = false;
                            fallingBlockEntity.method_23327(fbPos.field_1352, fbPos.field_1351, fbPos.field_1350);
                            fallingBlockEntity.method_5875(true);
                            fallingBlockEntity.method_18800(velocityDirection.field_1352, velocityDirection.field_1351, velocityDirection.field_1350);
                            fallingBlockEntity.field_6037 = true;

                            blocks.add(new RippleBlock(new class_2338(blockPos), fallingBlockEntity));
                        }
                    }

                    // Let the lifted blocks fall again shortly after
                    ScheduledTask releaseTask = new ScheduledTask() {
                        @Override
                        public void run() {
                            for (RippleBlock block : blocks) {
                                block.block.method_5875(false);
                            }
                            blocks.clear();
                        }
                    };
                    // The list is shared and cleared by whichever release runs first, so a release
                    // acts on every ring added by then, not only the ring just lifted.
                    releaseTask.runTaskLater(100L, TimeUnit.MILLISECONDS);

                    ++startingRadius;
                } else {
                    this.cancel();
                }
            }
        };
        rippleTask.runTaskTimer(0L, 50L, TimeUnit.MILLISECONDS);
    }
}
