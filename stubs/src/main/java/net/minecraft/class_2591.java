package net.minecraft;

import java.util.Set;

/**
 * Stand-in for Minecraft's BlockEntityType (yarn name): the type of a block entity; its factory and blocks are not
 * kept (blocks make their entities).
 */
public class class_2591<T extends class_2586> {
    public class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) {
    }

    /** Stand-in for BlockEntityType.BlockEntityFactory. */
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
