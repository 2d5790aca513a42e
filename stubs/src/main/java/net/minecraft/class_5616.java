package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's BlockEntityRendererFactories (yarn name): keeps the factory of each block entity type and
 * makes its renderer once, when the host first renders a block entity of that type.
 */
public class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new HashMap<>();
    private static final Map<class_2591<?>, class_827<?>> RENDERERS = new HashMap<>();

    /** register */
    public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> factory) {
        FACTORIES.put(type, factory);
    }

    /** The renderer of a block entity, or null when its type has no factory. */
    @SuppressWarnings("unchecked")
    public static <T extends class_2586> class_827<T> get(T blockEntity) {
        class_5614<?> factory = FACTORIES.get(blockEntity.method_11017());
        // Renderers are made once and kept for the process, while Minecraft makes them afresh on
        // every resource reload.
        return factory == null ? null : (class_827<T>) RENDERERS.computeIfAbsent(blockEntity.method_11017(),
                type -> factory.create(new class_5614.class_5615()));
    }
}
