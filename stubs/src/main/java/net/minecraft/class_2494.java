package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for Minecraft's NbtFloat (yarn name): an immutable float NBT value. */
public class class_2494 extends class_2514 {
    private final float value;

    private class_2494(float value) {
        this.value = value;
    }

    /** of. */
    public static class_2494 method_23244(float value) {
        // Always makes a new object. The real method reuses one instance for zero.
        return new class_2494(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public byte method_10711() {
        return 5;
    }

    @Override
    public void method_10713(DataOutput out) throws IOException {
        out.writeFloat(value);
    }

    @Override
    public String method_10714() {
        return value + "f";
    }
}
