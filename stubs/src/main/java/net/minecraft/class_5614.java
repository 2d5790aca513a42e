package net.minecraft;

/** Stand-in for Minecraft's BlockEntityRendererFactory (yarn name), enough for the mod's code to run. */
@FunctionalInterface
public interface class_5614<T extends class_2586> {

    class_827<T> create(class_5615 context);

    /** Stand-in for BlockEntityRendererFactory.Context: only the type, nothing makes one. */
    public static class class_5615 {
    }
}
