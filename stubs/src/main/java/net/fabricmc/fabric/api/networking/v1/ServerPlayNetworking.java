package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Fabric API's ServerPlayNetworking: the server's receivers of client payloads by channel, and
 * sending to a player. Delivery is in process, through {@link LocalNetwork}.
 */
public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new ConcurrentHashMap<>();

    private ServerPlayNetworking() {
    }

    /** Binds {@code handler} to {@code channel}; false (and nothing changes) when the channel is already bound. */
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static PlayChannelHandler getReceiver(class_2960 channel) {
        return RECEIVERS.get(channel);
    }

    /** Sends a copy of {@code buf} to the client of {@code player}; it is handled on the game thread. */
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        // In this stub the payload never leaves the JVM: LocalNetwork queues it, drops it when no
        // connection is open or another player is connected, and hands it to the client receiver
        // only when runPending is called. Fabric API sends it as a packet over the player's
        // network connection.
        LocalNetwork.sendToClient(player, channel, buf);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf,
                PacketSender responseSender);
    }
}
