/*
 * Holds only four vanilla blocks; every other block of the game's Blocks is missing here.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft's Blocks (yarn name): the vanilla blocks the code and the flat world use,
 * with their hardness and blast resistance, registered under "minecraft:<name>".
 */
public class class_2246 {
    /** AIR */
    public static final class_2248 field_10124 = register("air", class_4970.class_2251.method_9637().method_26250().method_9634());
    /** STONE */
    public static final class_2248 field_10340 = register("stone", class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f).method_29292());
    /** BEDROCK */
    public static final class_2248 field_9987 = register("bedrock", class_4970.class_2251.method_9637().method_9629(-1.0f, 3600000.0f));
    /** OBSIDIAN */
    public static final class_2248 field_10540 = register("obsidian", class_4970.class_2251.method_9637().method_9629(50.0f, 1200.0f).method_29292());

    private static class_2248 register(String name, class_4970.class_2251 settings) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", name), new class_2248(settings));
    }

    /** Loads this class, which registers the blocks above (the game does this at bootstrap). */
    public static void bootstrap() {
    }
}
