package net.minecraft;

/** Stand-in for Minecraft's Chunk (yarn name): a 16x16 column of a world. */
public abstract class class_2791 {
    private final class_1923 pos;

    protected class_2791(class_1937 world, class_1923 pos) {
        this.pos = pos;
    }

    /** getPos */
    public class_1923 method_12004() {
        return pos;
    }
}
