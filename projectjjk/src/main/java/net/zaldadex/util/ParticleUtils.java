/*
 * Server-side particle helpers. spawnParticleForAll builds one packet and sends it to players of
 * the world who pass a range check. LineDrawer spreads a particle line over several calls to
 * tick(), keeping its progress in a counter between calls.
 */
package net.zaldadex.util;

import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2596;
import net.minecraft.class_2675;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.joml.Vector3f;

public class ParticleUtils {
    public static void spawnParticleForAll(class_3218 world, class_243 position, Vector3f offset, class_2394 particleType, float speed, int count) {
        // Does nothing when world.field_9236 is true.
        if (!world.field_9236) {

            class_2675 packet = new class_2675(
                    particleType, // The particle type
                    true,         // Whether to force render
                    position.field_1352, // X position
                    position.field_1351, // Y position
                    position.field_1350, // Z position
                    offset.x, // X offset
                    offset.y, // Y offset
                    offset.z, // Z offset
                    speed, // Speed
                    count   // Particle count
            );

            for (class_3222 player : world.method_18456()) {
                // Players in another world are skipped, as are those whose method_5649 value for
                // the point is 1048576 or more; every other player gets the same packet object.
                if (player.method_37908() == world && player.method_5649(position.field_1352, position.field_1351, position.field_1350) < 1048576D) {
                    player.field_13987.method_14364((class_2596) packet);
                }
            }
        }
    }
    public static class LineDrawer {
        private final class_3218 world;
        private final class_2394 particleType;
        private class_243 startPosition;
        private class_243 direction;
        private final double length;
        private final int duration; // Duration in ticks
        private double currentTick = 0;
        /**
         * The initializer is always replaced by the constructor's argument.
         */
        private int particleCount = 20; // total along the line

        public LineDrawer(class_3218 world, class_2394 particleType, class_243 startPosition, class_243 direction, double length, int duration, int particleCount) {
            this.world = world;
            this.particleType = particleType;
            this.startPosition = startPosition;
            this.direction = direction.method_1029();
            this.length = length;
            this.duration = duration;
            this.particleCount = particleCount;
        }
        public void tick(){
            // Integer division sets the batch size: 20 particles over 10 ticks gives 2 per call, 5
            // over 10 gives 0 and nothing is drawn, and a zero duration throws.
            for (int i=0; i<particleCount/duration; i++){
                class_243 renderPos = startPosition;
                renderPos = renderPos.method_1019(direction.method_1021(currentTick));
                world.method_14199(particleType, renderPos.field_1352, renderPos.field_1351, renderPos.field_1350, 1, 0, 0, 0, 0);
                // currentTick counts distance, not ticks: length 10 with 20 particles steps by
                // 0.5, drawing at 0 through 9.0 before the check below returns at 9.5.
                currentTick += length/particleCount;
                if (currentTick>=length-length/particleCount) return;
            }
        }

    }
}
