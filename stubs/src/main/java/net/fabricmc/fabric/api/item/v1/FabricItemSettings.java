package net.fabricmc.fabric.api.item.v1;

import net.minecraft.class_1792;
import net.minecraft.class_1814;

/** Stand-in for Fabric API's FabricItemSettings: Item.Settings with chainable setters. */
public class FabricItemSettings extends class_1792.class_1793 {
    public FabricItemSettings() {
        super();
    }

    /** How many of the item fit in one stack. */
    public FabricItemSettings maxCount(int maxCount) {
        method_7889(maxCount);
        return this;
    }

    public FabricItemSettings rarity(class_1814 rarity) {
        method_7894(rarity);
        return this;
    }
}
