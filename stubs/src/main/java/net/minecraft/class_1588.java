package net.minecraft;

/** Stand-in for Minecraft's HostileEntity (yarn name), enough for the mod's code to run. */
public abstract class class_1588 extends class_1314 {

    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }
}
