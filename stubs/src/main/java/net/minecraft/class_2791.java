package net.minecraft;

/** Stand-in for Minecraft's Chunk (yarn name): a 16x16 column of a world. */
public abstract class class_2791 {
    private final class_1937 world;
    private final class_1923 pos;

    protected class_2791(class_1937 world, class_1923 pos) {
        this.world = world;
        this.pos = pos;
    }

    /** getPos */
    public class_1923 method_12004() {
        return pos;
    }

    /** getBlockState */
    public class_2680 method_8320(class_2338 blockPos) {
        return world.method_8320(blockPos);
    }
}
