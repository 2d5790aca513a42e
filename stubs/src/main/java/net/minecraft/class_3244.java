package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ServerPlayNetworkHandler (yarn name), enough for the mod's code to run:
 * the player's side of the connection. Packets sent with method_14364 go to {@link #packetSink}
 * (the default drops them).
 */
public class class_3244 {
    /** Where sent packets go; the host or the networking stand-in may replace it. */
    public static volatile PacketSink packetSink = (handler, packet) -> { };

    public final class_3222 field_14140; // player
    private final MinecraftServer server;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** sendPacket */
    public void method_14364(class_2596<?> packet) {
        packetSink.accept(this, packet);
    }

    /** Receives every packet sent through a handler. */
    @FunctionalInterface
    public interface PacketSink {
        void accept(class_3244 handler, class_2596<?> packet);
    }
}
