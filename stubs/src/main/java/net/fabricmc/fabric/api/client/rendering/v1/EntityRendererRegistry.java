package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

/**
 * Stand-in for Fabric API's EntityRendererRegistry: the renderer factory of each entity type. Nothing is
 * drawn here, so the factories are only kept (one renderer would be made per type).
 */
public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new ConcurrentHashMap<>();

    private EntityRendererRegistry() {
    }

    public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
        FACTORIES.put(type, factory);
    }

    /** The factory registered for {@code type}, or null. */
    public static class_5617<?> get(class_1299<?> type) {
        return FACTORIES.get(type);
    }
}
