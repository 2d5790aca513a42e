package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for Minecraft's NbtInt (yarn name): an immutable int NBT value. */
public class class_2497 extends class_2514 {
    private final int value;

    private class_2497(int value) {
        this.value = value;
    }

    /** of. */
    public static class_2497 method_23247(int value) {
        // Always makes a new object. The real method shares cached instances for small values.
        return new class_2497(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public byte method_10711() {
        return 3;
    }

    @Override
    public void method_10713(DataOutput out) throws IOException {
        out.writeInt(value);
    }

    @Override
    public String method_10714() {
        return value + "";
    }
}
