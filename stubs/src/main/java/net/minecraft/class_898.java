package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

/**
 * Stand-in for Minecraft's EntityRenderDispatcher (yarn name): hands out the player renderer, and for other entities
 * the renderer made once from the factory registered for their type (null when there is none).
 */
public class class_898 {
    private final class_1007 playerRenderer = new class_1007(new class_5617.class_5618());
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

    /** getRenderer */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        if (entity instanceof class_742) {
            return (class_897<? super T>) (class_897<?>) playerRenderer;
        }
        class_5617<?> factory = EntityRendererRegistry.get(entity.method_5864());
        return factory == null ? null : (class_897<? super T>) renderers.computeIfAbsent(entity.method_5864(),
                type -> factory.create(new class_5617.class_5618()));
    }

    /** getLight: the world's light level at the entity, packed as block light and sky light. */
    public int method_23839(class_1297 entity, float tickDelta) {
        int level = entity.method_37908().method_22339(entity.method_24515());
        // One level fills both block and sky light here; Minecraft packs a block light and a sky
        // light read separately.
        return level << 4 | level << 20;
    }
}
