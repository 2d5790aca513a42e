package net.minecraft;

/** Stand-in for Minecraft's IronGolemEntity (yarn name), enough for the mod's code to run (a strong plain mob). */
public class class_1439 extends class_1314 {

    public class_1439(class_1299<? extends class_1439> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected class_5132 defaultAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23721, 15.0)
                .method_26866();
    }
}
