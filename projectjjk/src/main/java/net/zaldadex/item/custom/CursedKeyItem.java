/*
 * A behaviourless item; its constructor only passes the settings to the base item.
 */
package net.zaldadex.item.custom;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;

/**
 * A plain key: it does nothing by itself. CursedDoorBlock checks for it in the main hand and
 * consumes it when the door opens.
 */
public class CursedKeyItem extends class_1792 {

    public CursedKeyItem(FabricItemSettings settings) {
        super(settings);
    }
}
