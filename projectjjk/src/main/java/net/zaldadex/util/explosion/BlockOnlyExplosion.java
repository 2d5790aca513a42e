/*
 * Breaks weak blocks in a sphere around a point by setting them to air one at a time. It also
 * holds canBreakBlocks, the gate that the Blue, Cylinder and Red explosions call before touching
 * any block. That gate refuses client worlds, worlds whose mobGriefing rule is off, and the world
 * that equals the server's dungeon world.
 */
package net.zaldadex.util.explosion;

import net.zaldadex.world.dimension.ModDimensions;
import net.minecraft.class_1297;
import net.minecraft.class_1927;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.server.MinecraftServer;

/**
 * Like CustomDamageExplosion without the entity damage: it only breaks the weak blocks of a
 * sphere.
 */
public class BlockOnlyExplosion extends class_1927 {
    /**
     * Kept in fields of its own because explode and canBreakBlocks work from this world and
     * center.
     */
    private final class_1937 world;
    private final class_243 center;

    public BlockOnlyExplosion(class_1937 world, class_1297 entity, double x, double y, double z, float power) {
        super(world, entity, x, y, z, power, false, class_1927.class_4179.field_18687);
        this.world = world;
        this.center = new class_243(x, y, z);
    }

    /**
     * Replaces with air every block within radius of the center whose hardness lies between 0 and
     * breakThreshold. Nothing breaks on the client, without the mobGriefing rule, or in the
     * dungeon dimension.
     */
    public void explode(int radius, float breakThreshold) {
        if (!canBreakBlocks(world)) return;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // The sphere test uses squared lengths. For radius 2, offset (1,1,1) at 3 is
                    // kept and (2,1,0) at 5 is skipped. Radius 0 checks only the center, and a
                    // negative radius checks nothing.
                    if (x * x + y * y + z * z > radius * radius) continue;

                    class_2338 pos = class_2338.method_49638(center.method_1031(x, y, z));
                    class_2680 state = world.method_8320(pos);
                    // Air is skipped before the hardness lookup.
                    if (state.method_26215()) continue;

                    float hardness = state.method_26214(world, pos);
                    // Blocks with negative hardness are never broken, whatever the threshold. With
                    // breakThreshold 1.5, hardness 0.5 and 1.5 break but 2.0 stays. A threshold of
                    // 0 breaks only blocks of hardness exactly 0.
                    if (hardness < 0 || hardness > breakThreshold) continue;

                    world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                }
            }
        }
    }

    /** Whether an explosion in world may break blocks (the other explosions ask it too). */
    static boolean canBreakBlocks(class_1937 world) {
        if (world.field_9236) return false;
        if (!world.method_8450().method_8355(class_1928.field_19388)) return false;
        MinecraftServer server = world.method_8503();
        // Without a server there is nothing to compare against, so the answer is true.
        if (server != null) {
            class_1937 dungeonWorld = server.method_3847(ModDimensions.DUNGEON_LEVEL);
            // A missing dungeon world counts as "not the dungeon"; otherwise the two worlds must
            // differ by equals.
            return dungeonWorld == null || !dungeonWorld.equals(world);
        }
        return true;
    }
}
