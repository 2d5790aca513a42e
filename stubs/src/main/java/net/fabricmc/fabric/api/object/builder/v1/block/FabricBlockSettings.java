package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_4970;

/** Stand-in for Fabric API's FabricBlockSettings: AbstractBlock.Settings with chainable setters. */
public class FabricBlockSettings extends class_4970.class_2251 {
    protected FabricBlockSettings(class_4970.class_2251 settings) {
        super(settings);
    }

    /** New settings with the values of the settings {@code block} was made with. */
    public static FabricBlockSettings copyOf(class_4970 block) {
        return copyOf(block.method_54095());
    }

    public static FabricBlockSettings copyOf(class_4970.class_2251 settings) {
        return new FabricBlockSettings(settings);
    }

    /** The time to break the block; -1 makes it unbreakable. Blast resistance is left as it was. */
    public FabricBlockSettings hardness(float hardness) {
        method_36557(hardness);
        return this;
    }

    public FabricBlockSettings nonOpaque() {
        method_22488();
        return this;
    }

    /** The light level the block gives in every state. */
    public FabricBlockSettings luminance(int luminance) {
        method_9631(state -> luminance);
        return this;
    }
}
