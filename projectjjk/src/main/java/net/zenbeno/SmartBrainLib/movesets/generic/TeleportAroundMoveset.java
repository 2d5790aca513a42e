/*
 * Provides an idle teleport behaviour and two static helpers shared with
 * MaintainTargetDistanceTPMoveset. findFreeSpot searches a random ring around a centre for a
 * standable block, and teleport moves an entity there with sparks and a sound. start just chains
 * the two around the entity's own position.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

import org.jetbrains.annotations.Nullable;

/**
 * Idle wandering by teleport: a jump to a random free spot within range, with a spark where it
 * left and where it arrived.
 */
public class TeleportAroundMoveset<E extends class_1309> extends ExtendedBehaviour<E> {
    private final int range;

    public TeleportAroundMoveset(int range) {
        this.range = range;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        // Empty requirements, so this can start with no target in memory.
        return ObjectArrayList.of();
    }

    @Override
    protected void start(E entity) {
        // Centred on the entity itself with a minimum of 0, so a spot anywhere up to range away
        // qualifies.
        class_243 spot = findFreeSpot(entity.method_37908(), entity.method_19538(), 0, range, entity);
        if (spot != null) teleport(entity, spot);
    }

    /**
     * Moves the entity with a spark and a sound at both ends.
     */
    public static void teleport(class_1309 entity, class_243 to) {
        // Throws ClassCastException if the entity's world is not a class_3218.
        class_3218 world = (class_3218) entity.method_37908();
        // Sparks at the old position first; the order matters because the move changes
        // method_19538.
        ParticleUtils.spawnSparkVFX(world, entity.method_19538(), 0, 0, 0xFFFFFF, new class_243(2, 2, 2));
        entity.method_20620(to.field_1352, to.field_1351, to.field_1350);
        ParticleUtils.spawnSparkVFX(world, to, 0, 0, 0xFFFFFF, new class_243(2, 2, 2));
        // Played after the move, so method_24515 gives the arrival block.
        world.method_8396(null, entity.method_24515(), class_3417.field_14970, entity.method_5634(), 1f, 2f);
    }

    /**
     * A random spot between minDistance and maxDistance (horizontally) from center with two free
     * blocks over a solid one, searched a few blocks up and down; null after 16 failed tries.
     */
    @Nullable
    public static class_243 findFreeSpot(class_1937 world, class_243 center, double minDistance, double maxDistance, class_1309 entity) {
        for (int i = 0; i < 16; i++) {
            // Each try draws a fresh angle and distance from the entity's random.
            double angle = entity.method_6051().method_43058() * Math.PI * 2;
            // minDistance plus a random share of the gap: with 3 and 8, a draw of 0.4 gives 3 +
            // 0.4 * 5 = 5.
            double distance = minDistance + entity.method_6051().method_43058() * (maxDistance - minDistance);
            // Only x and z are offset; the column keeps the centre's height.
            class_2338 column = class_2338.method_49638(center.method_1031(Math.cos(angle) * distance, 0, Math.sin(angle) * distance));
            // Scans from 4 above to 4 below, so the highest fitting height in a column wins; 16
            // tries of 9 heights is at most 144 candidates.
            for (int dy = 4; dy >= -4; dy--) {
                class_2338 feet = column.method_10069(0, dy, 0);
                if (world.method_8320(feet).method_26215() && world.method_8320(feet.method_10069(0, 1, 0)).method_26215()
                        && !world.method_8320(feet.method_10069(0, -1, 0)).method_26215()) {
                    // Centred on the block in x and z; y is the block's own y.
                    return new class_243(feet.method_10263() + 0.5, feet.method_10264(), feet.method_10260() + 0.5);
                }
            }
        }
        return null;
    }
}
