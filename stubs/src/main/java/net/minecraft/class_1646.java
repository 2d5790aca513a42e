package net.minecraft;

/** Stand-in for Minecraft's VillagerEntity (yarn name), enough for the mod's code to run (a plain passive mob). */
public class class_1646 extends class_1296 {

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected class_5132 defaultAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23719, 0.5)
                .method_26868(class_5134.field_23717, 48.0)
                .method_26866();
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 entity) {
        // Minecraft's createChild returns a new villager; this stub returns null.
        return null;
    }
}
