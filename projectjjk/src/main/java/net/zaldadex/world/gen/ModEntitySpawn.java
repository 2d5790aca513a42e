/*
 * Registers natural spawning for the mod's cursed creatures and spirits in every overworld biome.
 * addEntitySpawn() calls one private method per entity type. Each method adds a Fabric biome spawn
 * entry (weight, then minimum and maximum group size) in the class_1311.field_6302 group. It also
 * registers a JJKEntity placement predicate through class_1317.method_20637. The three
 * animal-named types use canSpawnOnSurface, and the seven spirit types use canSpawnOnSurfaceNight.
 */
package net.zaldadex.world.gen;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_2902;

public class ModEntitySpawn {

    /**
     * Each call adds every biome spawn entry again, so this belongs in one-time setup.
     */
    public static void addEntitySpawn() {
        registerCursedSheepEntity();
        registerCursedCowEntity();
        registerCursedPigEntity();

        registerGrade3CursedSpirit1Entity();
        registerGrade3CursedSpirit2Entity();
        registerGrade3CursedSpirit3Entity();

        registerGrade2CursedSpirit1Entity();
        registerGrade2CursedSpirit2Entity();

        registerGrade1CursedSpirit1Entity();

        registerGradeSpecialCursedSpirit1Entity();
    }

    /**
     * Weight 50 with groups of 1 to 4. Weights compete with every other entry of the same group in
     * a biome, so against a weight-10 spirit this type is picked five times as often.
     */
    private static void registerCursedSheepEntity() {
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, ModEntities.CURSED_SHEEP_ENTITY,
                50, 1, 4);

        // The class_1317.class_1319 and class_2902.class_2903 arguments are identical for every
        // type in this class; only the predicate differs between animals and spirits.
        class_1317.method_20637(ModEntities.CURSED_SHEEP_ENTITY, class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203, JJKEntity::canSpawnOnSurface);
    }

    private static void registerCursedCowEntity() {
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, ModEntities.CURSED_COW_ENTITY,
                50, 1, 4);

        class_1317.method_20637(ModEntities.CURSED_COW_ENTITY, class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203, JJKEntity::canSpawnOnSurface);
    }

    private static void registerCursedPigEntity() {
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, ModEntities.CURSED_PIG_ENTITY,
                50, 1, 4);

        class_1317.method_20637(ModEntities.CURSED_PIG_ENTITY, class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203, JJKEntity::canSpawnOnSurface);
    }

    /**
     * Grade 3 entries use weight 10 with groups of 3 to 4, except spirit 3, which spawns 4 to 6 at
     * once.
     */
    private static void registerGrade3CursedSpirit1Entity() {
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY,
                10, 3, 4);

        class_1317.method_20637(ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203, JJKEntity::canSpawnOnSurfaceNight);
    }

    private static void registerGrade3CursedSpirit2Entity() {
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, ModEntities.GRADE_3_CURSED_SPIRIT_2_ENTITY,
                10, 3, 4);

        class_1317.method_20637(ModEntities.GRADE_3_CURSED_SPIRIT_2_ENTITY, class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203, JJKEntity::canSpawnOnSurfaceNight);
    }

    private static void registerGrade3CursedSpirit3Entity() {
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, ModEntities.GRADE_3_CURSED_SPIRIT_3_ENTITY,
                10, 4, 6);

        class_1317.method_20637(ModEntities.GRADE_3_CURSED_SPIRIT_3_ENTITY, class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203, JJKEntity::canSpawnOnSurfaceNight);
    }

    /**
     * Grade 2 and grade 1 entries keep weight 10 but always spawn alone, because the minimum and
     * maximum group size are both 1.
     */
    private static void registerGrade2CursedSpirit1Entity() {
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, ModEntities.GRADE_2_CURSED_SPIRIT_1_ENTITY,
                10, 1, 1);

        class_1317.method_20637(ModEntities.GRADE_2_CURSED_SPIRIT_1_ENTITY, class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203, JJKEntity::canSpawnOnSurfaceNight);
    }

    private static void registerGrade2CursedSpirit2Entity() {
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, ModEntities.GRADE_2_CURSED_SPIRIT_2_ENTITY,
                10, 1, 1);

        class_1317.method_20637(ModEntities.GRADE_2_CURSED_SPIRIT_2_ENTITY, class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203, JJKEntity::canSpawnOnSurfaceNight);
    }

    private static void registerGrade1CursedSpirit1Entity() {
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, ModEntities.GRADE_1_CURSED_SPIRIT_1_ENTITY,
                10, 1, 1);

        class_1317.method_20637(ModEntities.GRADE_1_CURSED_SPIRIT_1_ENTITY, class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203, JJKEntity::canSpawnOnSurfaceNight);
    }

    /**
     * Weight 1 is the lowest in this class: against a single weight-50 entry it is chosen about
     * once in 51 picks between the two, and always alone.
     */
    private static void registerGradeSpecialCursedSpirit1Entity() {
        BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, ModEntities.GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY,
                1, 1, 1);

        class_1317.method_20637(ModEntities.GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY, class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203, JJKEntity::canSpawnOnSurfaceNight);
    }

}
