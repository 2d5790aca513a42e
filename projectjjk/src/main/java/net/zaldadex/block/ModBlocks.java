/*
 * Creates the mod's three blocks and registers them in class_7923.field_41175 under the
 * "projectjjk" namespace while the class initializes its static fields. CURSED_BLOCK and
 * CURSED_DOOR go through registerBlock, which also registers a class_1747 wrapper in
 * class_7923.field_41178 under the same name. RITUAL_BLOCK is registered directly and gets no such
 * entry. registerModBlocks only logs, but calling it forces the class to load, and that is what
 * runs the registrations.
 */
package net.zaldadex.block;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.zaldadex.ProjectJJK;
import net.zaldadex.block.custom.CursedDoorBlock;
import net.zaldadex.block.custom.RitualBlock;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_8177;

public class ModBlocks {

    public static final class_2248 CURSED_BLOCK = registerBlock("cursed_block",
            new class_2248(FabricBlockSettings.copyOf(class_2246.field_9987)
                    .hardness(50f)));

    /**
     * Registered straight into the registry rather than through registerBlock, so no matching
     * entry is added to field_41178. nonOpaque and luminance 15 apply only to this block.
     */
    public static final class_2248 RITUAL_BLOCK = class_2378.method_10230(class_7923.field_41175,
            new class_2960("projectjjk", "ritual_block"), new RitualBlock(FabricBlockSettings.copyOf(class_2246.field_9987)
                    .hardness(50f)
                    .nonOpaque()
                    .luminance(15)));

    public static final class_2248 CURSED_DOOR = registerBlock("cursed_door",
            new CursedDoorBlock(class_8177.field_42819, FabricBlockSettings.copyOf(class_2246.field_9987)
                    .hardness(50f)));
    /**
     * Registers the item entry first, then the block, both keyed "projectjjk:<name>", and returns
     * the result of method_10230 so it can be stored in a static field.
     */
    private static class_2248 registerBlock(String name, class_2248 block) {
        registerBlockItem(name, block);
        return class_2378.method_10230(class_7923.field_41175, new class_2960("projectjjk", name), block);
    }

    private static class_1792 registerBlockItem(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("projectjjk", name),
                new class_1747(block, new FabricItemSettings()));
    }

    /**
     * Has no work of its own: referencing ModBlocks makes the JVM run the static initializers
     * above, so this must be called before anything looks up these blocks.
     */
    public static void registerModBlocks() {
        ProjectJJK.LOGGER.info("Registering ModBlocks for projectjjk");
    }
}
