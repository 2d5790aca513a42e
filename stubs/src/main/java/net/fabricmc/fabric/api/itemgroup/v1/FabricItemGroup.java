package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1761;

/** Stand-in for Fabric API's FabricItemGroup: the way a mod starts building an item group. */
public final class FabricItemGroup {
    private FabricItemGroup() {
    }

    /** A new ItemGroup.Builder; the caller sets the name, icon and entries and builds it. */
    public static class_1761.class_7913 builder() {
        return new class_1761.class_7913();
    }
}
