/*
 * Lets the ritual block be held and placed as an item; the block and settings are passed straight
 * to the base block item.
 */
package net.zaldadex.item.custom;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1747;
import net.minecraft.class_2248;

/**
 * The item that places ModBlocks.RITUAL_BLOCK, which is registered without a block item of its own.
 */
public class RitualBlockItem extends class_1747 {

    public RitualBlockItem(class_2248 block, FabricItemSettings settings) {
        super(block, settings);
    }
}
