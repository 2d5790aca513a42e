package net.zaldadex.world.dimension;

import net.minecraft.class_1937;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ModDimensions {

    public static final class_5321<class_1937> DUNGEON_LEVEL = class_5321.method_29179(class_7924.field_41223,
            new class_2960("projectjjk", "dungeon_dim"));
    /**
     * This identifier's path carries no file extension, so lookups must use the exact same
     * path.
     */
    public static final class_5321<class_2874> DUNGEON_DIM_TYPE = class_5321.method_29179(class_7924.field_41241,
            new class_2960("projectjjk", "dungeon_dim_type"));

}
