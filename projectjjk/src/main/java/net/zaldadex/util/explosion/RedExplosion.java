/*
 * Breaks the weak blocks of a sphere around a point. The power given at construction goes both to
 * the superclass and into the hardness limit, so one number sets how hard a block this blast can
 * remove.
 */
package net.zaldadex.util.explosion;

import net.minecraft.class_1927;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * The blast of Limitless Red: it breaks the blocks of a sphere up to a hardness equal to its
 * power. Red itself deals with the entities around it.
 */
public class RedExplosion extends class_1927 {
    private final class_3218 world;
    private final class_243 center;
    /**
     * power doubles as the hardness limit. Power 3.0 breaks hardness 3.0 but not 3.5, and blocks
     * with negative hardness always stay.
     */
    private final float power;

    /**
     * Unlike the other explosions, the owner must be a class_3222 rather than any class_1297.
     */
    public RedExplosion(class_3218 world, class_3222 owner, double x, double y, double z, float power) {
        super(world, owner, x, y, z, power, false, class_1927.class_4179.field_18687);
        this.world = world;
        this.center = new class_243(x, y, z);
        this.power = power;
    }

    /**
     * Replaces with air every block within radius of the center whose hardness lies between 0 and
     * the power. Nothing breaks without the mobGriefing rule or in the dungeon dimension.
     */
    public void explode(int radius) {
        if (!BlockOnlyExplosion.canBreakBlocks(world)) return;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // For radius 3, offset (2,2,1) at 9 is kept and (2,2,2) at 12 is dropped.
                    if (x * x + y * y + z * z > radius * radius) continue;

                    class_2338 pos = class_2338.method_49638(center.method_1031(x, y, z));
                    class_2680 state = world.method_8320(pos);
                    if (state.method_26215()) continue;

                    float hardness = state.method_26214(world, pos);
                    if (hardness < 0 || hardness > power) continue;

                    world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                }
            }
        }
    }
}
