package net.minecraft;

/** Stand-in for Minecraft's EntityRendererFactory (yarn name), enough for the mod's code to run. */
@FunctionalInterface
public interface class_5617<T extends class_1297> {

    class_897<T> create(class_5618 context);

    /** Stand-in for EntityRendererFactory.Context: only the type, nothing makes one. */
    public static class class_5618 {
    }
}
