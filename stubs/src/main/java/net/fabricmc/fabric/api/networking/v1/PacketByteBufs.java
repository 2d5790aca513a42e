package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;
import net.minecraft.class_2540;

/** Stand-in for Fabric API's PacketByteBufs: makers of PacketByteBufs over heap buffers. */
public final class PacketByteBufs {
    private PacketByteBufs() {
    }

    /** A new, growable, empty buffer. */
    public static class_2540 create() {
        return new class_2540(Unpooled.buffer());
    }

    /** An empty buffer with no room to write. */
    public static class_2540 empty() {
        return new class_2540(Unpooled.EMPTY_BUFFER);
    }

    /** A copy of the readable bytes of {@code buf}; the copy is independent of the original. */
    public static class_2540 copy(class_2540 buf) {
        return new class_2540(buf.copy());
    }
}
