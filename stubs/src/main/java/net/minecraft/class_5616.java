package net.minecraft;

/**
 * Stand-in for Minecraft's BlockEntityRendererFactories (yarn name): registering a factory is accepted and
 * dropped, since no block entity is rendered here.
 */
public class class_5616 {
    /** register */
    public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> factory) {
    }
}
