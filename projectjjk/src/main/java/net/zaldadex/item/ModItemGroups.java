/*
 * Builds four item groups and registers them into the class_7923.field_44687 registry while the
 * class is statically initialized. Each group is keyed by a projectjjk name, labelled through
 * class_2561.method_43471 with an itemGroup.projectjjk key and filled by an entries callback. None
 * of this happens until the class is loaded; registerItemGroups exists so a caller can force that
 * load, and it only logs. Building the groups reads fields of ModItems and ModBlocks, so those
 * classes are initialized first if they are not already.
 */
package net.zaldadex.item;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.zaldadex.ProjectJJK;
import net.zaldadex.block.ModBlocks;
import net.minecraft.class_1761;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItemGroups {
    /**
     * Static fields initialize in textual order, so the groups register as eggs, NPCs, items, then
     * blocks; each field stores the value class_2378.method_10230 returns.
     */
    private static final class_1761 JJK_EGGS = class_2378.method_10230(
            class_7923.field_44687,
            new class_2960("projectjjk", "jjk_eggs"),
            FabricItemGroup.builder().method_47320(ModItems.DUMMY_SPAWN_EGG::method_7854).method_47321(class_2561.method_43471("itemGroup.projectjjk.jjk_eggs")).method_47317((displayContext, entries) -> {
                // The callback reads these fields only when it runs, unlike the bound method
                // reference above, whose receiver DUMMY_SPAWN_EGG is evaluated and null-checked as
                // soon as the builder is set up.
                entries.method_45421(ModItems.DUMMY_SPAWN_EGG);
                entries.method_45421(ModItems.GRADE4_CURSED_SPIRIT1_EGG);
                entries.method_45421(ModItems.GRADE4_CURSED_SPIRIT2_EGG);
                entries.method_45421(ModItems.GRADE4_CURSED_SPIRIT3_EGG);
                entries.method_45421(ModItems.GRADE3_CURSED_SPIRIT1_EGG);
                entries.method_45421(ModItems.GRADE3_CURSED_SPIRIT2_EGG);
                entries.method_45421(ModItems.GRADE3_CURSED_SPIRIT3_EGG);
                entries.method_45421(ModItems.GRADE2_CURSED_SPIRIT1_EGG);
                entries.method_45421(ModItems.GRADE2_CURSED_SPIRIT2_EGG);
                entries.method_45421(ModItems.GRADE1_CURSED_SPIRIT1_EGG);
                // Entries go in call order, grade 4 down to grade 1, with the special-grade egg
                // last.
                entries.method_45421(ModItems.GRADE_SPECIAL_CURSED_SPIRIT1_EGG);
            }).method_47324());

    /**
     * Same construction as JJK_EGGS, with KENTO_NANAMI_SPAWN_EGG as both the method-reference
     * receiver and the first of five entries.
     */
    private static final class_1761 JJK_NPCS = class_2378.method_10230(
            class_7923.field_44687,
            new class_2960("projectjjk", "jjk_npcs"),
            FabricItemGroup.builder().method_47320(ModItems.KENTO_NANAMI_SPAWN_EGG::method_7854).method_47321(class_2561.method_43471("itemGroup.projectjjk.jjk_npcs")).method_47317((displayContext, entries) -> {
                entries.method_45421(ModItems.KENTO_NANAMI_SPAWN_EGG);
                entries.method_45421(ModItems.NOBARA_KUGISAKI_SPAWN_EGG);
                entries.method_45421(ModItems.TODO_AOI_SPAWN_EGG);
                entries.method_45421(ModItems.CHOSO_SPAWN_EGG);
                entries.method_45421(ModItems.TOGE_INUMAKI_SPAWN_EGG);
            }).method_47324());

    private static final class_1761 JJK_ITEMS = class_2378.method_10230(
            class_7923.field_44687,
            new class_2960("projectjjk", "jjk_items"),
            FabricItemGroup.builder().method_47320(ModItems.CURSED_RELIC_OF_AFFINITY::method_7854).method_47321(class_2561.method_43471("itemGroup.projectjjk.jjk_items")).method_47317((displayContext, entries) -> {
                entries.method_45421(ModItems.CURSED_RELIC_OF_AFFINITY);
                entries.method_45421(ModItems.JUJUTSU_PROMOTION_LETTER);
                entries.method_45421(ModItems.CURSED_KEY);
            }).method_47324());

    /**
     * Here the method-reference receiver is ModBlocks.CURSED_BLOCK.method_8389(), so that call
     * runs, and ModBlocks is initialized, while the builder is being set up.
     */
    private static final class_1761 JKK_BLOCKS = class_2378.method_10230(
            class_7923.field_44687,
            new class_2960("projectjjk", "jjk_blocks"),
            FabricItemGroup.builder().method_47320(ModBlocks.CURSED_BLOCK.method_8389()::method_7854).method_47321(class_2561.method_43471("itemGroup.projectjjk.jjk_blocks")).method_47317((displayContext, entries) -> {
                entries.method_45421(ModBlocks.CURSED_BLOCK);
                // The callback mixes sources: RITUAL_BLOCK comes from ModItems, where it is a
                // RitualBlockItem wrapping ModBlocks.RITUAL_BLOCK, while the other two entries
                // come from ModBlocks.
                entries.method_45421(ModItems.RITUAL_BLOCK);
                entries.method_45421(ModBlocks.CURSED_DOOR);
            }).method_47324());

    /**
     * Calling this triggers static initialization of the class, so the four registrations above
     * run on the first call, and only once.
     */
    public static void registerItemGroups() {
        ProjectJJK.LOGGER.info("Registering Mod Item Groups for projectjjk");
    }
}
