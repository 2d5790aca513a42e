package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for Minecraft's NbtLong (yarn name): an immutable long NBT value. */
public class class_2503 extends class_2514 {
    private final long value;

    private class_2503(long value) {
        this.value = value;
    }

    /** of. */
    public static class_2503 method_23251(long value) {
        // Always builds a new instance, whereas the game's of reuses cached instances for small
        // values.
        return new class_2503(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public byte method_10711() {
        return 4;
    }

    @Override
    public void method_10713(DataOutput out) throws IOException {
        out.writeLong(value);
    }

    @Override
    public String method_10714() {
        return value + "L";
    }
}
