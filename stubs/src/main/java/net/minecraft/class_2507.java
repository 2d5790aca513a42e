package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** Stand-in for Minecraft's NbtIo (yarn name): compounds to and from the binary NBT format. */
public final class class_2507 {
    private static final int MAX_DEPTH = 512;

    private class_2507() {
    }

    /** writeCompound: type byte, empty name, payload. */
    public static void method_10628(class_2487 nbt, DataOutput out) throws IOException {
        out.writeByte(class_2520.field_33260);
        out.writeUTF("");
        nbt.method_10713(out);
    }

    /** readCompound. */
    public static class_2487 method_10627(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != class_2520.field_33260) {
            throw new IOException("Root tag must be a named compound tag, found type " + type);
        }
        in.readUTF();
        return (class_2487) readPayload(type, in, 0);
    }

    /** write: a compound to a file (uncompressed). */
    public static void method_10630(class_2487 nbt, Path path) throws IOException {
        Files.createDirectories(path.toAbsolutePath().getParent());
        try (OutputStream stream = Files.newOutputStream(path);
             DataOutputStream out = new DataOutputStream(new BufferedOutputStream(stream))) {
            method_10628(nbt, out);
        }
    }

    /** read: a compound from a file, or null when there is no file. */
    public static class_2487 method_10633(Path path) throws IOException {
        if (!Files.exists(path)) {
            return null;
        }
        try (InputStream stream = Files.newInputStream(path);
             DataInputStream in = new DataInputStream(new BufferedInputStream(stream))) {
            return method_10627(in);
        }
    }

    /** Reads the payload of an element of the given type. */
    public static class_2520 readPayload(byte type, DataInput in, int depth) throws IOException {
        if (depth > MAX_DEPTH) {
            throw new IOException("NBT tree is too deep");
        }
        switch (type) {
            case class_2520.field_33251:
                return class_2481.method_23233(in.readByte());
            case class_2520.field_33253:
                return class_2497.method_23247(in.readInt());
            case class_2520.field_33254:
                return class_2503.method_23251(in.readLong());
            case class_2520.field_33255:
                return class_2494.method_23244(in.readFloat());
            case class_2520.field_33256:
                return class_2489.method_23241(in.readDouble());
            case class_2520.field_33258:
                return class_2519.method_23256(in.readUTF());
            case class_2520.field_33259: {
                byte elementType = in.readByte();
                int size = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < size; i++) {
                    list.add(readPayload(elementType, in, depth + 1));
                }
                return list;
            }
            case class_2520.field_33260: {
                class_2487 compound = new class_2487();
                byte entryType;
                while ((entryType = in.readByte()) != class_2520.field_33250) {
                    String key = in.readUTF();
                    compound.method_10566(key, readPayload(entryType, in, depth + 1));
                }
                return compound;
            }
            case class_2520.field_33261: {
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = in.readInt();
                }
                return new class_2495(values);
            }
            // Short, byte-array and long-array payloads (types 2, 7 and 12) end here with an
            // IOException, though the game reads them.
            default:
                throw new IOException("Unsupported NBT type " + type);
        }
    }
}
