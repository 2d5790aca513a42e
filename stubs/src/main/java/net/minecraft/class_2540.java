package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's PacketByteBuf (yarn name): a Netty ByteBuf that delegates to a wrapped
 * buffer, with the game's read/write helpers (var ints, UTF-8 strings with a var-int length, UUIDs,
 * vectors).
 */
public class class_2540 extends ByteBuf {
    private static final int DEFAULT_MAX_STRING_LENGTH = 32767;

    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    /** The wrapped buffer when a call returned it, so that chained calls stay on this one. */
    private ByteBuf self(ByteBuf result) {
        return result == parent ? this : result;
    }

    // ---- var ints ---------------------------------------------------------------------------

    /** writeVarInt: 7 bits a byte, low bits first, high bit set while more follow. */
    public class_2540 method_10804(int value) {
        int v = value;
        while ((v & ~0x7F) != 0) {
            parent.writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        parent.writeByte(v);
        return this;
    }

    /** readVarInt. */
    public int method_10816() {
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
        return method_10788(value, DEFAULT_MAX_STRING_LENGTH);
    }

    /** writeString with a maximum length in chars. */
    public class_2540 method_10788(String value, int maxLength) {
        if (value.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        parent.writeBytes(bytes);
        return this;
    }

    /** readString. */
    public String method_19772() {
        return method_10800(DEFAULT_MAX_STRING_LENGTH);
    }

    /** readString with a maximum length in chars. */
    public String method_10800(int maxLength) {
        int length = method_10816();
        if (length < 0 || length > maxLength * 3) {
            throw new IllegalArgumentException("The received encoded string buffer length is invalid: " + length);
        }
        if (length > parent.readableBytes()) {
            throw new IndexOutOfBoundsException("Not enough bytes in buffer, expected " + length + ", but got " + parent.readableBytes());
        }
        byte[] bytes = new byte[length];
        parent.readBytes(bytes);
        String value = new String(bytes, StandardCharsets.UTF_8);
        if (value.length() > maxLength) {
            throw new IllegalArgumentException("The received string is longer than maximum allowed (" + value.length() + " > " + maxLength + ")");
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

    // ---- ByteBuf, delegated to the wrapped buffer ----------------------------------------------

    @Override
    public io.netty.buffer.ByteBufAllocator alloc() {
        return parent.alloc();
    }

    @Override
    public byte[] array() {
        return parent.array();
    }

    @Override
    public int arrayOffset() {
        return parent.arrayOffset();
    }

    @Override
    public io.netty.buffer.ByteBuf asByteBuf() {
        return self(parent.asByteBuf());
    }

    @Override
    public io.netty.buffer.ByteBuf asReadOnly() {
        return self(parent.asReadOnly());
    }

    @Override
    public int bytesBefore(byte a0) {
        return parent.bytesBefore(a0);
    }

    @Override
    public int bytesBefore(int a0, byte a1) {
        return parent.bytesBefore(a0, a1);
    }

    @Override
    public int bytesBefore(int a0, int a1, byte a2) {
        return parent.bytesBefore(a0, a1, a2);
    }

    @Override
    public int capacity() {
        return parent.capacity();
    }

    @Override
    public io.netty.buffer.ByteBuf capacity(int a0) {
        return self(parent.capacity(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf clear() {
        return self(parent.clear());
    }

    @Override
    public int compareTo(io.netty.buffer.ByteBuf a0) {
        return parent.compareTo(a0);
    }

    @Override
    public io.netty.buffer.ByteBuf copy() {
        return self(parent.copy());
    }

    @Override
    public io.netty.buffer.ByteBuf copy(int a0, int a1) {
        return self(parent.copy(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf discardReadBytes() {
        return self(parent.discardReadBytes());
    }

    @Override
    public io.netty.buffer.ByteBuf discardSomeReadBytes() {
        return self(parent.discardSomeReadBytes());
    }

    @Override
    public io.netty.buffer.ByteBuf duplicate() {
        return self(parent.duplicate());
    }

    @Override
    public io.netty.buffer.ByteBuf ensureWritable(int a0) {
        return self(parent.ensureWritable(a0));
    }

    @Override
    public int ensureWritable(int a0, boolean a1) {
        return parent.ensureWritable(a0, a1);
    }

    @Override
    public boolean equals(Object a0) {
        return parent.equals(a0);
    }

    @Override
    public int forEachByte(int a0, int a1, io.netty.util.ByteProcessor a2) {
        return parent.forEachByte(a0, a1, a2);
    }

    @Override
    public int forEachByte(io.netty.util.ByteProcessor a0) {
        return parent.forEachByte(a0);
    }

    @Override
    public int forEachByteDesc(int a0, int a1, io.netty.util.ByteProcessor a2) {
        return parent.forEachByteDesc(a0, a1, a2);
    }

    @Override
    public int forEachByteDesc(io.netty.util.ByteProcessor a0) {
        return parent.forEachByteDesc(a0);
    }

    @Override
    public boolean getBoolean(int a0) {
        return parent.getBoolean(a0);
    }

    @Override
    public byte getByte(int a0) {
        return parent.getByte(a0);
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int a0, byte[] a1) {
        return self(parent.getBytes(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int a0, byte[] a1, int a2, int a3) {
        return self(parent.getBytes(a0, a1, a2, a3));
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1) {
        return self(parent.getBytes(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1, int a2) {
        return self(parent.getBytes(a0, a1, a2));
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int a0, io.netty.buffer.ByteBuf a1, int a2, int a3) {
        return self(parent.getBytes(a0, a1, a2, a3));
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int a0, java.io.OutputStream a1, int a2) throws java.io.IOException {
        return self(parent.getBytes(a0, a1, a2));
    }

    @Override
    public io.netty.buffer.ByteBuf getBytes(int a0, java.nio.ByteBuffer a1) {
        return self(parent.getBytes(a0, a1));
    }

    @Override
    public int getBytes(int a0, java.nio.channels.FileChannel a1, long a2, int a3) throws java.io.IOException {
        return parent.getBytes(a0, a1, a2, a3);
    }

    @Override
    public int getBytes(int a0, java.nio.channels.GatheringByteChannel a1, int a2) throws java.io.IOException {
        return parent.getBytes(a0, a1, a2);
    }

    @Override
    public char getChar(int a0) {
        return parent.getChar(a0);
    }

    @Override
    public CharSequence getCharSequence(int a0, int a1, java.nio.charset.Charset a2) {
        return parent.getCharSequence(a0, a1, a2);
    }

    @Override
    public double getDouble(int a0) {
        return parent.getDouble(a0);
    }

    @Override
    public double getDoubleLE(int a0) {
        return parent.getDoubleLE(a0);
    }

    @Override
    public float getFloat(int a0) {
        return parent.getFloat(a0);
    }

    @Override
    public float getFloatLE(int a0) {
        return parent.getFloatLE(a0);
    }

    @Override
    public int getInt(int a0) {
        return parent.getInt(a0);
    }

    @Override
    public int getIntLE(int a0) {
        return parent.getIntLE(a0);
    }

    @Override
    public long getLong(int a0) {
        return parent.getLong(a0);
    }

    @Override
    public long getLongLE(int a0) {
        return parent.getLongLE(a0);
    }

    @Override
    public int getMedium(int a0) {
        return parent.getMedium(a0);
    }

    @Override
    public int getMediumLE(int a0) {
        return parent.getMediumLE(a0);
    }

    @Override
    public short getShort(int a0) {
        return parent.getShort(a0);
    }

    @Override
    public short getShortLE(int a0) {
        return parent.getShortLE(a0);
    }

    @Override
    public short getUnsignedByte(int a0) {
        return parent.getUnsignedByte(a0);
    }

    @Override
    public long getUnsignedInt(int a0) {
        return parent.getUnsignedInt(a0);
    }

    @Override
    public long getUnsignedIntLE(int a0) {
        return parent.getUnsignedIntLE(a0);
    }

    @Override
    public int getUnsignedMedium(int a0) {
        return parent.getUnsignedMedium(a0);
    }

    @Override
    public int getUnsignedMediumLE(int a0) {
        return parent.getUnsignedMediumLE(a0);
    }

    @Override
    public int getUnsignedShort(int a0) {
        return parent.getUnsignedShort(a0);
    }

    @Override
    public int getUnsignedShortLE(int a0) {
        return parent.getUnsignedShortLE(a0);
    }

    @Override
    public boolean hasArray() {
        return parent.hasArray();
    }

    @Override
    public boolean hasMemoryAddress() {
        return parent.hasMemoryAddress();
    }

    @Override
    public int hashCode() {
        return parent.hashCode();
    }

    @Override
    public int indexOf(int a0, int a1, byte a2) {
        return parent.indexOf(a0, a1, a2);
    }

    @Override
    public java.nio.ByteBuffer internalNioBuffer(int a0, int a1) {
        return parent.internalNioBuffer(a0, a1);
    }

    @Override
    public boolean isContiguous() {
        return parent.isContiguous();
    }

    @Override
    public boolean isDirect() {
        return parent.isDirect();
    }

    @Override
    public boolean isReadOnly() {
        return parent.isReadOnly();
    }

    @Override
    public boolean isReadable() {
        return parent.isReadable();
    }

    @Override
    public boolean isReadable(int a0) {
        return parent.isReadable(a0);
    }

    @Override
    public boolean isWritable() {
        return parent.isWritable();
    }

    @Override
    public boolean isWritable(int a0) {
        return parent.isWritable(a0);
    }

    @Override
    public io.netty.buffer.ByteBuf markReaderIndex() {
        return self(parent.markReaderIndex());
    }

    @Override
    public io.netty.buffer.ByteBuf markWriterIndex() {
        return self(parent.markWriterIndex());
    }

    @Override
    public int maxCapacity() {
        return parent.maxCapacity();
    }

    @Override
    public int maxFastWritableBytes() {
        return parent.maxFastWritableBytes();
    }

    @Override
    public int maxWritableBytes() {
        return parent.maxWritableBytes();
    }

    @Override
    public long memoryAddress() {
        return parent.memoryAddress();
    }

    @Override
    public java.nio.ByteBuffer nioBuffer() {
        return parent.nioBuffer();
    }

    @Override
    public java.nio.ByteBuffer nioBuffer(int a0, int a1) {
        return parent.nioBuffer(a0, a1);
    }

    @Override
    public int nioBufferCount() {
        return parent.nioBufferCount();
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers() {
        return parent.nioBuffers();
    }

    @Override
    public java.nio.ByteBuffer[] nioBuffers(int a0, int a1) {
        return parent.nioBuffers(a0, a1);
    }

    @Override
    public java.nio.ByteOrder order() {
        return parent.order();
    }

    @Override
    public io.netty.buffer.ByteBuf order(java.nio.ByteOrder a0) {
        return self(parent.order(a0));
    }

    @Override
    public boolean readBoolean() {
        return parent.readBoolean();
    }

    @Override
    public byte readByte() {
        return parent.readByte();
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(byte[] a0) {
        return self(parent.readBytes(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(byte[] a0, int a1, int a2) {
        return self(parent.readBytes(a0, a1, a2));
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(int a0) {
        return self(parent.readBytes(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf a0) {
        return self(parent.readBytes(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf a0, int a1) {
        return self(parent.readBytes(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(io.netty.buffer.ByteBuf a0, int a1, int a2) {
        return self(parent.readBytes(a0, a1, a2));
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(java.io.OutputStream a0, int a1) throws java.io.IOException {
        return self(parent.readBytes(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf readBytes(java.nio.ByteBuffer a0) {
        return self(parent.readBytes(a0));
    }

    @Override
    public int readBytes(java.nio.channels.FileChannel a0, long a1, int a2) throws java.io.IOException {
        return parent.readBytes(a0, a1, a2);
    }

    @Override
    public int readBytes(java.nio.channels.GatheringByteChannel a0, int a1) throws java.io.IOException {
        return parent.readBytes(a0, a1);
    }

    @Override
    public char readChar() {
        return parent.readChar();
    }

    @Override
    public CharSequence readCharSequence(int a0, java.nio.charset.Charset a1) {
        return parent.readCharSequence(a0, a1);
    }

    @Override
    public double readDouble() {
        return parent.readDouble();
    }

    @Override
    public double readDoubleLE() {
        return parent.readDoubleLE();
    }

    @Override
    public float readFloat() {
        return parent.readFloat();
    }

    @Override
    public float readFloatLE() {
        return parent.readFloatLE();
    }

    @Override
    public int readInt() {
        return parent.readInt();
    }

    @Override
    public int readIntLE() {
        return parent.readIntLE();
    }

    @Override
    public long readLong() {
        return parent.readLong();
    }

    @Override
    public long readLongLE() {
        return parent.readLongLE();
    }

    @Override
    public int readMedium() {
        return parent.readMedium();
    }

    @Override
    public int readMediumLE() {
        return parent.readMediumLE();
    }

    @Override
    public io.netty.buffer.ByteBuf readRetainedSlice(int a0) {
        return self(parent.readRetainedSlice(a0));
    }

    @Override
    public short readShort() {
        return parent.readShort();
    }

    @Override
    public short readShortLE() {
        return parent.readShortLE();
    }

    @Override
    public io.netty.buffer.ByteBuf readSlice(int a0) {
        return self(parent.readSlice(a0));
    }

    @Override
    public short readUnsignedByte() {
        return parent.readUnsignedByte();
    }

    @Override
    public long readUnsignedInt() {
        return parent.readUnsignedInt();
    }

    @Override
    public long readUnsignedIntLE() {
        return parent.readUnsignedIntLE();
    }

    @Override
    public int readUnsignedMedium() {
        return parent.readUnsignedMedium();
    }

    @Override
    public int readUnsignedMediumLE() {
        return parent.readUnsignedMediumLE();
    }

    @Override
    public int readUnsignedShort() {
        return parent.readUnsignedShort();
    }

    @Override
    public int readUnsignedShortLE() {
        return parent.readUnsignedShortLE();
    }

    @Override
    public int readableBytes() {
        return parent.readableBytes();
    }

    @Override
    public int readerIndex() {
        return parent.readerIndex();
    }

    @Override
    public io.netty.buffer.ByteBuf readerIndex(int a0) {
        return self(parent.readerIndex(a0));
    }

    @Override
    public int refCnt() {
        return parent.refCnt();
    }

    @Override
    public boolean release() {
        return parent.release();
    }

    @Override
    public boolean release(int a0) {
        return parent.release(a0);
    }

    @Override
    public io.netty.buffer.ByteBuf resetReaderIndex() {
        return self(parent.resetReaderIndex());
    }

    @Override
    public io.netty.buffer.ByteBuf resetWriterIndex() {
        return self(parent.resetWriterIndex());
    }

    @Override
    public io.netty.buffer.ByteBuf retain() {
        return self(parent.retain());
    }

    @Override
    public io.netty.buffer.ByteBuf retain(int a0) {
        return self(parent.retain(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf retainedDuplicate() {
        return self(parent.retainedDuplicate());
    }

    @Override
    public io.netty.buffer.ByteBuf retainedSlice() {
        return self(parent.retainedSlice());
    }

    @Override
    public io.netty.buffer.ByteBuf retainedSlice(int a0, int a1) {
        return self(parent.retainedSlice(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setBoolean(int a0, boolean a1) {
        return self(parent.setBoolean(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setByte(int a0, int a1) {
        return self(parent.setByte(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int a0, byte[] a1) {
        return self(parent.setBytes(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int a0, byte[] a1, int a2, int a3) {
        return self(parent.setBytes(a0, a1, a2, a3));
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1) {
        return self(parent.setBytes(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1, int a2) {
        return self(parent.setBytes(a0, a1, a2));
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int a0, io.netty.buffer.ByteBuf a1, int a2, int a3) {
        return self(parent.setBytes(a0, a1, a2, a3));
    }

    @Override
    public int setBytes(int a0, java.io.InputStream a1, int a2) throws java.io.IOException {
        return parent.setBytes(a0, a1, a2);
    }

    @Override
    public io.netty.buffer.ByteBuf setBytes(int a0, java.nio.ByteBuffer a1) {
        return self(parent.setBytes(a0, a1));
    }

    @Override
    public int setBytes(int a0, java.nio.channels.FileChannel a1, long a2, int a3) throws java.io.IOException {
        return parent.setBytes(a0, a1, a2, a3);
    }

    @Override
    public int setBytes(int a0, java.nio.channels.ScatteringByteChannel a1, int a2) throws java.io.IOException {
        return parent.setBytes(a0, a1, a2);
    }

    @Override
    public io.netty.buffer.ByteBuf setChar(int a0, int a1) {
        return self(parent.setChar(a0, a1));
    }

    @Override
    public int setCharSequence(int a0, CharSequence a1, java.nio.charset.Charset a2) {
        return parent.setCharSequence(a0, a1, a2);
    }

    @Override
    public io.netty.buffer.ByteBuf setDouble(int a0, double a1) {
        return self(parent.setDouble(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setDoubleLE(int a0, double a1) {
        return self(parent.setDoubleLE(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setFloat(int a0, float a1) {
        return self(parent.setFloat(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setFloatLE(int a0, float a1) {
        return self(parent.setFloatLE(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setIndex(int a0, int a1) {
        return self(parent.setIndex(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setInt(int a0, int a1) {
        return self(parent.setInt(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setIntLE(int a0, int a1) {
        return self(parent.setIntLE(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setLong(int a0, long a1) {
        return self(parent.setLong(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setLongLE(int a0, long a1) {
        return self(parent.setLongLE(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setMedium(int a0, int a1) {
        return self(parent.setMedium(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setMediumLE(int a0, int a1) {
        return self(parent.setMediumLE(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setShort(int a0, int a1) {
        return self(parent.setShort(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setShortLE(int a0, int a1) {
        return self(parent.setShortLE(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf setZero(int a0, int a1) {
        return self(parent.setZero(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf skipBytes(int a0) {
        return self(parent.skipBytes(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf slice() {
        return self(parent.slice());
    }

    @Override
    public io.netty.buffer.ByteBuf slice(int a0, int a1) {
        return self(parent.slice(a0, a1));
    }

    @Override
    public String toString() {
        return parent.toString();
    }

    @Override
    public String toString(int a0, int a1, java.nio.charset.Charset a2) {
        return parent.toString(a0, a1, a2);
    }

    @Override
    public String toString(java.nio.charset.Charset a0) {
        return parent.toString(a0);
    }

    @Override
    public io.netty.buffer.ByteBuf touch() {
        return self(parent.touch());
    }

    @Override
    public io.netty.buffer.ByteBuf touch(Object a0) {
        return self(parent.touch(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf unwrap() {
        return self(parent.unwrap());
    }

    @Override
    public int writableBytes() {
        return parent.writableBytes();
    }

    @Override
    public io.netty.buffer.ByteBuf writeBoolean(boolean a0) {
        return self(parent.writeBoolean(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf writeByte(int a0) {
        return self(parent.writeByte(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(byte[] a0) {
        return self(parent.writeBytes(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(byte[] a0, int a1, int a2) {
        return self(parent.writeBytes(a0, a1, a2));
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf a0) {
        return self(parent.writeBytes(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf a0, int a1) {
        return self(parent.writeBytes(a0, a1));
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(io.netty.buffer.ByteBuf a0, int a1, int a2) {
        return self(parent.writeBytes(a0, a1, a2));
    }

    @Override
    public int writeBytes(java.io.InputStream a0, int a1) throws java.io.IOException {
        return parent.writeBytes(a0, a1);
    }

    @Override
    public io.netty.buffer.ByteBuf writeBytes(java.nio.ByteBuffer a0) {
        return self(parent.writeBytes(a0));
    }

    @Override
    public int writeBytes(java.nio.channels.FileChannel a0, long a1, int a2) throws java.io.IOException {
        return parent.writeBytes(a0, a1, a2);
    }

    @Override
    public int writeBytes(java.nio.channels.ScatteringByteChannel a0, int a1) throws java.io.IOException {
        return parent.writeBytes(a0, a1);
    }

    @Override
    public io.netty.buffer.ByteBuf writeChar(int a0) {
        return self(parent.writeChar(a0));
    }

    @Override
    public int writeCharSequence(CharSequence a0, java.nio.charset.Charset a1) {
        return parent.writeCharSequence(a0, a1);
    }

    @Override
    public io.netty.buffer.ByteBuf writeDouble(double a0) {
        return self(parent.writeDouble(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf writeDoubleLE(double a0) {
        return self(parent.writeDoubleLE(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf writeFloat(float a0) {
        return self(parent.writeFloat(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf writeFloatLE(float a0) {
        return self(parent.writeFloatLE(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf writeInt(int a0) {
        return self(parent.writeInt(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf writeIntLE(int a0) {
        return self(parent.writeIntLE(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf writeLong(long a0) {
        return self(parent.writeLong(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf writeLongLE(long a0) {
        return self(parent.writeLongLE(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf writeMedium(int a0) {
        return self(parent.writeMedium(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf writeMediumLE(int a0) {
        return self(parent.writeMediumLE(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf writeShort(int a0) {
        return self(parent.writeShort(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf writeShortLE(int a0) {
        return self(parent.writeShortLE(a0));
    }

    @Override
    public io.netty.buffer.ByteBuf writeZero(int a0) {
        return self(parent.writeZero(a0));
    }

    @Override
    public int writerIndex() {
        return parent.writerIndex();
    }

    @Override
    public io.netty.buffer.ByteBuf writerIndex(int a0) {
        return self(parent.writerIndex(a0));
    }
}
