package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft's MemoryModuleType (yarn name), enough for the mod's code to run: a named
 * key for a brain memory, typed by the value it holds.
 */
public class class_4140<U> {
    /** ATTACK_TARGET: the entity a mob fights. */
    public static final class_4140<class_1309> field_22355 = new class_4140<>("attack_target");
    /** WALK_TARGET: where a mob walks to. */
    public static final class_4140<class_4142> field_18445 = new class_4140<>("walk_target");
    /** LOOK_TARGET: what a mob looks at. */
    public static final class_4140<class_4115> field_18446 = new class_4140<>("look_target");
    /** HURT_BY: the last damage source that hurt the mob. */
    public static final class_4140<class_1282> field_18451 = new class_4140<>("hurt_by");
    /** HURT_BY_ENTITY: the entity that last hurt the mob. */
    public static final class_4140<class_1309> field_18452 = new class_4140<>("hurt_by_entity");
    /** MOBS: the living entities around the mob, nearest first. */
    public static final class_4140<List<class_1309>> field_18441 = new class_4140<>("mobs");
    /** NEAREST_VISIBLE_PLAYER */
    public static final class_4140<class_1657> field_18444 = new class_4140<>("nearest_visible_player");
    /** ATTACK_COOLING_DOWN: present while a melee attack recovers. */
    public static final class_4140<Boolean> field_22475 = new class_4140<>("attack_cooling_down");

    private final String id;

    public class_4140(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // The bare name is given here, where the game prints the registry id, such as
        // minecraft:attack_target.
        return id;
    }
}
