package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's BlockEntityRendererFactories (yarn name): the registered factories, by block entity type. */
public class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new LinkedHashMap<>();

    /** register */
    public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> factory) {
        FACTORIES.put(type, factory);
    }

    /** The registered factories (the host may create the renderers from them). */
    public static Map<class_2591<?>, class_5614<?>> getFactories() {
        return FACTORIES;
    }
}
