package net.minecraft;

/** Stand-in for Minecraft's EntityRenderDispatcher (yarn name): hands out the player renderer, enough for the mod's code to run. */
public class class_898 {
    private final class_1007 playerRenderer = new class_1007(new class_5617.class_5618());

    /** getRenderer: the player renderer for players, the only entities the mod asks about. */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        return entity instanceof class_742 ? (class_897<? super T>) (class_897<?>) playerRenderer : null;
    }

    /** getLight: the world's light level at the entity, packed as block light and sky light. */
    public int method_23839(class_1297 entity, float tickDelta) {
        int level = entity.method_37908().method_22339(entity.method_24515());
        return level << 4 | level << 20;
    }
}
