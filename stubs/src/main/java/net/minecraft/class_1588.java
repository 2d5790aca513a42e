package net.minecraft;

/** Stand-in for Minecraft's HostileEntity (yarn name), enough for the mod's code to run. */
public abstract class class_1588 extends class_1314 {

    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    /** createHostileAttributes: the mob attributes plus attack damage. */
    public static class_5132.class_5133 method_26918() {
        return class_1314.method_26828().method_26867(class_5134.field_23721);
    }

    @Override
    protected class_5132 defaultAttributes() {
        return method_26918().method_26866();
    }
}
