/*
 * Carves a downward column of weak blocks under a point and appends each broken position to a list
 * that the caller supplies. The caller can then see exactly which blocks were removed.
 */
package net.zaldadex.util.explosion;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1927;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Breaks a vertical cylinder of weak blocks going down from the center (a crater), collecting the
 * positions it broke into affectedBlocks.
 */
public class CylinderExplosion extends class_1927 {
    private final class_3218 world;
    private final class_243 center;
    /**
     * The list belongs to the caller and is only ever appended to, never cleared. Reusing one list
     * across several explosions therefore accumulates the positions from all of them.
     */
    private final List<class_2338> affectedBlocks;

    public CylinderExplosion(class_3218 world, class_1297 entity, double x, double y, double z, float power, List<class_2338> affectedBlocks) {
        super(world, entity, x, y, z, power, false, class_1927.class_4179.field_18687);
        this.world = world;
        this.center = new class_243(x, y, z);
        this.affectedBlocks = affectedBlocks;
    }

    /**
     * Replaces with air every block within radius of the center's vertical axis, from the center's
     * layer down through height layers, whose hardness lies between 0 and breakThreshold. Nothing
     * breaks without the mobGriefing rule or in the dungeon dimension.
     */
    public void explode(int radius, int height, float breakThreshold) {
        if (!BlockOnlyExplosion.canBreakBlocks(world)) return;

        // y runs 0, −1, and so on down to −(height − 1). Height 3 covers the center's layer and
        // the two below it, and a height of 0 or less breaks nothing.
        for (int y = 0; y > -height; y--) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    // Only x and z are tested, so every layer is the same disc. Radius 1 gives 5
                    // columns per layer: the center and its four side neighbours.
                    if (x * x + z * z > radius * radius) continue;

                    class_2338 pos = class_2338.method_49638(center.method_1031(x, y, z));
                    class_2680 state = world.method_8320(pos);
                    if (state.method_26215()) continue;

                    float hardness = state.method_26214(world, pos);
                    if (hardness < 0 || hardness > breakThreshold) continue;

                    world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                    // A position is recorded only after its block was set to air. Blocks skipped
                    // for being air, too hard or unbreakable never appear, and each offset is
                    // visited once per call.
                    affectedBlocks.add(pos);
                }
            }
        }
    }
}
