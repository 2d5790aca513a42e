/*
 * Keeps none of its constructor arguments and does nothing, unlike the game's explosion, which
 * stores them and can damage entities and break blocks.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's Explosion (yarn name), enough for the mod's code to run: the mod's
 * explosions extend it and do their own work, so it keeps nothing.
 */
public class class_1927 {
    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, boolean createFire, class_4179 destructionType) {
        this(world, entity, x, y, z, power, createFire, destructionType, new ArrayList<>());
    }

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, boolean createFire, class_4179 destructionType, List<class_2338> affectedBlocks) {
    }

    /** Stand-in for Explosion.DestructionType. */
    public enum class_4179 {
        /** KEEP */
        field_18685,
        /** DESTROY */
        field_18686,
        /** DESTROY_WITH_DECAY */
        field_18687,
        /** TRIGGER_BLOCK */
        field_47326;
    }
}
