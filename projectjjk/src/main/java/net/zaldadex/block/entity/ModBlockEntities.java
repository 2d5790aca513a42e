/*
 * Creates the ritual block's block entity type and registers it as
 * "projectjjk:ritual_block_entity" in class_7923.field_41181, tied to ModBlocks.RITUAL_BLOCK. The
 * type is stored in a mutable static field that stays null until registerAllBlockEntities runs.
 */
package net.zaldadex.block.entity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.zaldadex.block.ModBlocks;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {

    public static class_2591<RitualBlockEntity> RITUAL_BLOCK_ENTITY;

    public static void registerAllBlockEntities() {
        // Reading ModBlocks.RITUAL_BLOCK here loads ModBlocks if needed. This call must come
        // before any RitualBlockEntity is built, because its constructor reads this field.
        RITUAL_BLOCK_ENTITY = class_2378.method_10230(class_7923.field_41181, new class_2960("projectjjk", "ritual_block_entity"),
                FabricBlockEntityTypeBuilder.create(RitualBlockEntity::new, ModBlocks.RITUAL_BLOCK).build());
    }
}
