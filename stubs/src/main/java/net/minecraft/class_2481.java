package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for Minecraft's NbtByte (yarn name): an immutable byte NBT value. */
public class class_2481 extends class_2514 {
    private final byte value;

    private class_2481(byte value) {
        this.value = value;
    }

    /** of. */
    public static class_2481 method_23233(byte value) {
        // Always makes a new object. The real method hands out shared cached instances.
        return new class_2481(value);
    }

    /** of: 1 for true, 0 for false. */
    public static class_2481 method_23234(boolean value) {
        return new class_2481((byte) (value ? 1 : 0));
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public byte method_10711() {
        return 1;
    }

    @Override
    public void method_10713(DataOutput out) throws IOException {
        out.writeByte(value);
    }

    @Override
    public String method_10714() {
        return value + "b";
    }
}
