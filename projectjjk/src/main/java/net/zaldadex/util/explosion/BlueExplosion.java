/*
 * Scans a sphere around center offset by offset and returns the occupied block positions in scan
 * order: x outermost, then y, then z. It only reads the world; nothing is changed here.
 */
package net.zaldadex.util.explosion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1927;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * The pull of Limitless Blue: it finds the blocks of a sphere and leaves it to its caller (the
 * Blue orb) which of them to take.
 */
public class BlueExplosion extends class_1927 {
    private final class_3218 world;
    private final class_243 center;

    public BlueExplosion(class_3218 world, class_1297 entity, double x, double y, double z, float power) {
        super(world, entity, x, y, z, power, false, class_1927.class_4179.field_18687);
        this.world = world;
        this.center = new class_243(x, y, z);
    }

    /**
     * The positions of the non-air blocks within radius of the center. Empty without the
     * mobGriefing rule or in the dungeon dimension, so nothing is taken there.
     */
    public List<class_2338> explode(int radius) {
        List<class_2338> positions = new ArrayList<>();
        // The list is created before the gate, so a refused scan still returns an empty,
        // modifiable list rather than null.
        if (!BlockOnlyExplosion.canBreakBlocks(world)) return positions;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // For radius 1 only the center and its six face neighbours, with squared
                    // length at most 1, remain. Edge and corner offsets, at 2 and 3, are left out.
                    if (x * x + y * y + z * z > radius * radius) continue;

                    class_2338 pos = class_2338.method_49638(center.method_1031(x, y, z));
                    // Unlike the breaking explosions there is no hardness filter, so unbreakable
                    // blocks are listed too; any such filtering is up to the caller.
                    if (!world.method_8320(pos).method_26215()) {
                        positions.add(pos);
                    }
                }
            }
        }
        return positions;
    }
}
