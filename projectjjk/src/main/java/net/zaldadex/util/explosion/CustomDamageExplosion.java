/*
 * Applies an explosion by hand: explode damages and pushes nearby living entities, then clears a
 * sphere of blocks around the stored center. The superclass receives the position and power, but
 * explode reads only the fields set in this constructor. Entity damage always happens first; block
 * clearing depends on a world rule check and is skipped entirely in the dungeon dimension.
 */
package net.zaldadex.util.explosion;

import java.util.List;

import net.zaldadex.world.dimension.ModDimensions;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1927;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class CustomDamageExplosion extends class_1927 {
    private final class_1937 world;
    private final class_243 center;
    private final class_1282 damageSource;
    private final double damage;
    private final class_3222 owner;

    public CustomDamageExplosion(class_1937 world, class_1297 entity, double x, double y, double z, float power, class_1282 damageSource, double damage, class_3222 owner) {
        super(world, entity, x, y, z, power, false, class_1927.class_4179.field_18687);
        this.world = world;
        this.center = new class_243(x, y, z);
        this.damageSource = damageSource;
        this.damage = damage;
        this.owner = owner;
    }

    public void explode(int radius, float breakThreshold) {
        // The search box is a zero-size box at the center grown by radius on every side, so it is
        // a cube that reaches past the block sphere's corners.
        List<class_1309> entities = world.method_8390(class_1309.class, new class_238(center, center).method_1014(radius),
                candidate -> candidate != null && candidate.method_5805() && candidate != owner && !candidate.method_7325());

        for (class_1309 entity : entities) {
            entity.method_5643(damageSource, (float) damage);
            // Adds the offset from the center, passed through method_1029 and scaled by 0.5, to
            // the entity's current velocity.
            entity.method_18799(
                    entity.method_18798().method_1019(
                            entity.method_19538().method_1020(center).method_1029().method_1021(0.5D)
                    )
            );
            entity.field_6037 = true;
        }

        if (world.method_8450().method_8355(class_1928.field_19388)) {
            MinecraftServer server = world.method_8503();
            if (server != null) {
                // This check runs after entities are already damaged, so a blast here still hurts
                // entities but leaves blocks intact.
                class_1937 dungeon_world = server.method_3847(ModDimensions.DUNGEON_LEVEL);
                if (dungeon_world != null && dungeon_world.equals(world)) {
                    return;
                }
            }
            for (int x = -radius; x <= radius; x++) {
                for (int y = -radius; y <=radius; y++) {
                    for (int z = -radius; z <=radius; z++) {
                        // Keeps only offsets inside the sphere: at radius 2, (1,1,1) sums to 3 and
                        // is cleared, while (2,1,0) sums to 5 and is kept.
                        if (x * x + y * y + z * z <= radius * radius) {
                            class_2338 pos = class_2338.method_49638(center.method_1031(x, y, z));
                            class_2680 state = world.method_8320(pos);
                            if (state.method_26215()) {
                                continue;
                            }
                            // Blocks whose method_26214 value exceeds breakThreshold or is
                            // negative stay; the rest become class_2246.field_10124 with flag 3.
                            if (state.method_26214(world, pos) > breakThreshold) {
                                continue;
                            }
                            if (state.method_26214(world, pos) < 0) {
                                continue;
                            }

                            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                        }
                    }
                }
            }
        }
    }
}
