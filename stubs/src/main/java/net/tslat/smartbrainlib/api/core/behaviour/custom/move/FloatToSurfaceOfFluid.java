package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import net.minecraft.class_1314;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * Stand-in for SmartBrainLib's FloatToSurfaceOfFluid: while the mob is in water or lava it is
 * pushed up (0.04 blocks per tick more upward velocity each tick, up to 0.2).
 */
public class FloatToSurfaceOfFluid<E extends class_1314> extends ExtendedBehaviour<E> {
    public FloatToSurfaceOfFluid() {
        noTimeout();
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return isInFluid(entity);
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return isInFluid(entity);
    }

    @Override
    protected void start(E entity) {
        rise(entity);
    }

    @Override
    protected void tick(E entity) {
        rise(entity);
    }

    /** In water or lava: a non-solid block named water or lava at the mob's feet or eyes. */
    protected boolean isInFluid(E entity) {
        return isFluid(entity, entity.method_24515()) || isFluid(entity, class_2338.method_49638(entity.method_33571()));
    }

    private static boolean isFluid(class_1314 entity, class_2338 pos) {
        class_2248 block = entity.method_37908().method_8320(pos).method_26204();
        class_2960 id = class_7923.field_41175.method_10221(block);
        // Only blocks whose id path is water or lava count here, so waterlogged blocks do not,
        // unlike Minecraft's fluid-state checks such as isInWater and isInLava.
        return id != null && (id.method_12832().equals("water") || id.method_12832().equals("lava"));
    }

    private void rise(E entity) {
        class_243 velocity = entity.method_18798();
        if (velocity.field_1351 < 0.2) {
            entity.method_18799(new class_243(velocity.field_1352, Math.min(0.2, velocity.field_1351 + 0.04), velocity.field_1350));
        }
    }
}
