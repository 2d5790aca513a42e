package net.minecraft;

/** Stand-in for Minecraft's BlockEntityProvider (yarn name): a block that has a block entity. */
public interface class_2343 {

    /** createBlockEntity */
    class_2586 method_10123(class_2338 pos, class_2680 state);

    /** getTicker: what ticks the block entity each world tick, or null. */
    default <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return null;
    }
}
