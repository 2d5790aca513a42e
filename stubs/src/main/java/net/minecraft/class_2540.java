/*
 * Wraps the Netty buffer instead of extending ByteBuf as the game's class does, so only the
 * ByteBuf methods shown here are reachable, and the var-int helpers are private.
 */
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's PacketByteBuf (yarn name): a wrapped Netty ByteBuf, with the game's
 * read/write helpers (var ints, UTF-8 strings with a var-int length, UUIDs, vectors).
 */
public class class_2540 {
    private static final int MAX_STRING_LENGTH = 32767;

    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    // ---- var ints ---------------------------------------------------------------------------

    /** writeVarInt: 7 bits a byte, low bits first, high bit set while more follow. */
    private void method_10804(int value) {
        int v = value;
        while ((v & ~0x7F) != 0) {
            parent.writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        parent.writeByte(v);
    }

    /** readVarInt. */
    private int method_10816() {
        int result = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new RuntimeException("VarInt too big");
            }
            byte b = parent.readByte();
            result |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
    }

    // ---- strings ----------------------------------------------------------------------------

    /** writeString: UTF-8 bytes after their var-int length. */
    public class_2540 method_10814(String value) {
        // Checks only the character count and throws IllegalArgumentException; the game also
        // refuses a string whose UTF-8 bytes exceed three times the limit, and throws Netty's
        // EncoderException.
        if (value.length() > MAX_STRING_LENGTH) {
            throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + MAX_STRING_LENGTH + ")");
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        parent.writeBytes(bytes);
        return this;
    }

    /** readString. */
    public String method_19772() {
        int length = method_10816();
        // These checks throw IllegalArgumentException and IndexOutOfBoundsException where the game
        // throws Netty's DecoderException.
        if (length < 0 || length > MAX_STRING_LENGTH * 3) {
            throw new IllegalArgumentException("The received encoded string buffer length is invalid: " + length);
        }
        if (length > parent.readableBytes()) {
            throw new IndexOutOfBoundsException("Not enough bytes in buffer, expected " + length + ", but got " + parent.readableBytes());
        }
        byte[] bytes = new byte[length];
        parent.readBytes(bytes);
        String value = new String(bytes, StandardCharsets.UTF_8);
        if (value.length() > MAX_STRING_LENGTH) {
            throw new IllegalArgumentException("The received string is longer than maximum allowed (" + value.length() + " > " + MAX_STRING_LENGTH + ")");
        }
        return value;
    }

    /** writeUuid: two longs. */
    public class_2540 method_10797(UUID uuid) {
        parent.writeLong(uuid.getMostSignificantBits());
        parent.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    /** readUuid. */
    public UUID method_10790() {
        return new UUID(parent.readLong(), parent.readLong());
    }

    // ---- vectors ------------------------------------------------------------------------------

    /** writeVec3d: three doubles. */
    public void method_52955(class_243 vec) {
        parent.writeDouble(vec.field_1352);
        parent.writeDouble(vec.field_1351);
        parent.writeDouble(vec.field_1350);
    }

    /** readVec3d. */
    public class_243 method_52996() {
        return new class_243(parent.readDouble(), parent.readDouble(), parent.readDouble());
    }

    /** writeVector3f: three floats. */
    public void method_49068(Vector3f vec) {
        parent.writeFloat(vec.x());
        parent.writeFloat(vec.y());
        parent.writeFloat(vec.z());
    }

    /** readVector3f. */
    public Vector3f method_49069() {
        return new Vector3f(parent.readFloat(), parent.readFloat(), parent.readFloat());
    }

    // ---- ByteBuf methods under their game names (returning this buffer) -----------------------

    /** clear. */
    public class_2540 method_52931() {
        parent.clear();
        return this;
    }

    /** writeBoolean. */
    public class_2540 method_52964(boolean value) {
        parent.writeBoolean(value);
        return this;
    }

    /** writeInt. */
    public class_2540 method_53002(int value) {
        parent.writeInt(value);
        return this;
    }

    /** writeLong. */
    public class_2540 method_52974(long value) {
        parent.writeLong(value);
        return this;
    }

    /** writeFloat. */
    public class_2540 method_52941(float value) {
        parent.writeFloat(value);
        return this;
    }

    // ---- ByteBuf methods the callers use, on the wrapped buffer -------------------------------

    /** A copy of the readable bytes. */
    public ByteBuf copy() {
        return parent.copy();
    }

    public boolean readBoolean() {
        return parent.readBoolean();
    }

    public int readInt() {
        return parent.readInt();
    }

    public float readFloat() {
        return parent.readFloat();
    }

    public long readLong() {
        return parent.readLong();
    }
}
