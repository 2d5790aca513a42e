package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's AbstractClientPlayerEntity (yarn name), enough for the mod's code to run. */
public abstract class class_742 extends class_1657 {
    protected class_742(class_1937 world, UUID uuid, String name) {
        super(world, uuid, name);
    }
}
