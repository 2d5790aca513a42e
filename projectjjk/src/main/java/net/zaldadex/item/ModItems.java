/*
 * Creates the mod's items and registers each one into the class_7923.field_41178 registry through
 * registerItem. This happens in static field initializers, which run once, in declaration order,
 * when the class is first initialized. The items are class_1826 spawn eggs tied to ModEntities
 * types with two color values each, three custom item classes configured with a stack size and a
 * class_1814 rarity, and a RitualBlockItem tied to ModBlocks.RITUAL_BLOCK. registerModItems only
 * logs; calling it is what forces the initialization, and loading this class also initializes
 * ModEntities and ModBlocks.
 */
package net.zaldadex.item;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.zaldadex.ProjectJJK;
import net.zaldadex.block.ModBlocks;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.item.custom.CursedKeyItem;
import net.zaldadex.item.custom.CursedRelicOfAffinityItem;
import net.zaldadex.item.custom.JujutsuPromotionLetterItem;
import net.zaldadex.item.custom.RitualBlockItem;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {
    /**
     * Each egg passes an entity type from ModEntities and two hex color values to class_1826. The
     * string name, not the field name, becomes the registered id, so renaming a field keeps the
     * id.
     */
    public static final class_1792 DUMMY_SPAWN_EGG = registerItem("dummy_spawn_egg",
            new class_1826(ModEntities.DUMMY_ENTITY, 0xE4A672, 0xB86F50, new FabricItemSettings()));

    /**
     * All six NPC eggs use 0x000000 for both color values.
     */
    public static final class_1792 GOJO_SATORU_TEEN_SPAWN_EGG = registerItem("gojo_satoru_teen_spawn_egg",
            new class_1826(ModEntities.GOJO_SATORU_TEEN_ENTITY, 0x000000, 0x000000, new FabricItemSettings()));

    public static final class_1792 KENTO_NANAMI_SPAWN_EGG = registerItem("kento_nanami_spawn_egg",
            new class_1826(ModEntities.KENTO_NANAMI_ENTITY, 0x000000, 0x000000, new FabricItemSettings()));

    public static final class_1792 NOBARA_KUGISAKI_SPAWN_EGG = registerItem("nobara_kugisaki_spawn_egg",
            new class_1826(ModEntities.NOBARA_KUGISAKI_ENTITY, 0x000000, 0x000000, new FabricItemSettings()));

    public static final class_1792 TODO_AOI_SPAWN_EGG = registerItem("todo_aoi_spawn_egg",
            new class_1826(ModEntities.TODO_AOI_ENTITY, 0x000000, 0x000000, new FabricItemSettings()));

    public static final class_1792 CHOSO_SPAWN_EGG = registerItem("choso_spawn_egg",
            new class_1826(ModEntities.CHOSO_ENTITY, 0x000000, 0x000000, new FabricItemSettings()));

    public static final class_1792 TOGE_INUMAKI_SPAWN_EGG = registerItem("toge_inumaki_spawn_egg",
            new class_1826(ModEntities.TOGE_INUMAKI_ENTITY, 0x000000, 0x000000, new FabricItemSettings()));

    /**
     * Field and registry names differ: GRADE4_CURSED_SPIRIT1_EGG registers as
     * grade4_cursed_spirit1_spawn_egg and spawns CURSED_PIG_ENTITY. Eggs of one grade share one
     * color pair, for example 0x90ee90 and 0x4acf9c for all three grade 4 eggs.
     */
    public static final class_1792 GRADE4_CURSED_SPIRIT1_EGG = registerItem("grade4_cursed_spirit1_spawn_egg",
            new class_1826(ModEntities.CURSED_PIG_ENTITY, 0x90ee90, 0x4acf9c, new FabricItemSettings()));

    public static final class_1792 GRADE4_CURSED_SPIRIT2_EGG = registerItem("grade4_cursed_spirit2_spawn_egg",
            new class_1826(ModEntities.CURSED_COW_ENTITY, 0x90ee90, 0x4acf9c, new FabricItemSettings()));

    public static final class_1792 GRADE4_CURSED_SPIRIT3_EGG = registerItem("grade4_cursed_spirit3_spawn_egg",
            new class_1826(ModEntities.CURSED_SHEEP_ENTITY, 0x90ee90, 0x4acf9c, new FabricItemSettings()));

    /**
     * Grade 3 eggs share 0x87ceeb and 0x4e98b3, and grade 2 eggs below share 0xffa500 and
     * 0xffa854.
     */
    public static final class_1792 GRADE3_CURSED_SPIRIT1_EGG = registerItem("grade3_cursed_spirit1_spawn_egg",
            new class_1826(ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, 0x87ceeb, 0x4e98b3, new FabricItemSettings()));

    public static final class_1792 GRADE3_CURSED_SPIRIT2_EGG = registerItem("grade3_cursed_spirit2_spawn_egg",
            new class_1826(ModEntities.GRADE_3_CURSED_SPIRIT_2_ENTITY, 0x87ceeb, 0x4e98b3, new FabricItemSettings()));

    public static final class_1792 GRADE3_CURSED_SPIRIT3_EGG = registerItem("grade3_cursed_spirit3_spawn_egg",
            new class_1826(ModEntities.GRADE_3_CURSED_SPIRIT_3_ENTITY, 0x87ceeb, 0x4e98b3, new FabricItemSettings()));

    public static final class_1792 GRADE2_CURSED_SPIRIT1_EGG = registerItem("grade2_cursed_spirit1_spawn_egg",
            new class_1826(ModEntities.GRADE_2_CURSED_SPIRIT_1_ENTITY, 0xffa500, 0xffa854, new FabricItemSettings()));

    public static final class_1792 GRADE2_CURSED_SPIRIT2_EGG = registerItem("grade2_cursed_spirit2_spawn_egg",
            new class_1826(ModEntities.GRADE_2_CURSED_SPIRIT_2_ENTITY, 0xffa500, 0xffa854, new FabricItemSettings()));

    public static final class_1792 GRADE1_CURSED_SPIRIT1_EGG = registerItem("grade1_cursed_spirit1_spawn_egg",
            new class_1826(ModEntities.GRADE_1_CURSED_SPIRIT_1_ENTITY, 0xdc143c, 0xd72900, new FabricItemSettings()));

    /**
     * This is the only graded egg whose second color is 0x000000.
     */
    public static final class_1792 GRADE_SPECIAL_CURSED_SPIRIT1_EGG = registerItem("grade_special_cursed_spirit1_spawn_egg",
            new class_1826(ModEntities.GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY, 0xffd700, 0x000000, new FabricItemSettings()));

    /**
     * maxCount(1) stops the relic from stacking; the relic and JUJUTSU_PROMOTION_LETTER share one
     * class_1814 constant, while CURSED_KEY uses a different one.
     */
    public static final class_1792 CURSED_RELIC_OF_AFFINITY = registerItem("cursed_relic_of_affinity",
            new CursedRelicOfAffinityItem(new FabricItemSettings().maxCount(1).rarity(class_1814.field_8904)));

    /**
     * The letter stacks to 64, whereas the relic and the key each stack to 1.
     */
    public static final class_1792 JUJUTSU_PROMOTION_LETTER = registerItem("jujutsu_promotion_letter",
            new JujutsuPromotionLetterItem(new FabricItemSettings().maxCount(64).rarity(class_1814.field_8904)));

    public static final class_1792 CURSED_KEY = registerItem("cursed_key",
            new CursedKeyItem(new FabricItemSettings().maxCount(1).rarity(class_1814.field_8903)));

    /**
     * Reading ModBlocks.RITUAL_BLOCK here initializes ModBlocks if needed; this item takes default
     * settings, and ModItemGroups lists it, not the block, in its blocks group.
     */
    public static final class_1792 RITUAL_BLOCK = registerItem("ritual_block",
            new RitualBlockItem(ModBlocks.RITUAL_BLOCK, new FabricItemSettings()));

    /**
     * Registers item under new class_2960("projectjjk", name) and returns what
     * class_2378.method_10230 returns, which each field stores; every name passed in this class is
     * distinct.
     */
    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("projectjjk", name), item);
    }

    /**
     * The first call initializes the class and so runs each registerItem call above exactly once;
     * later calls only log.
     */
    public static void registerModItems() {
        ProjectJJK.LOGGER.info("Registering Mod Items for projectjjk");
    }
}
