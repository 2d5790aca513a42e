package net.minecraft;

/** Stand-in for Minecraft's ClientWorld (yarn name): the client's view of a world (isClient is true). */
public class class_638 extends class_1937 {

    /** The client's copy of the world with this key. */
    public class_638(class_5321<class_1937> registryKey) {
        super(registryKey, true);
    }
}
