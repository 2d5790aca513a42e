package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

/**
 * Stand-in for Fabric API's ClientPlayNetworking: the client's receivers of server payloads by channel, and
 * sending to the server. Delivery is in process, through {@link LocalNetwork}.
 */
public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new ConcurrentHashMap<>();

    private ClientPlayNetworking() {
    }

    /** Binds {@code handler} to {@code channel}; false (and nothing changes) when the channel is already bound. */
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static PlayChannelHandler getReceiver(class_2960 channel) {
        return RECEIVERS.get(channel);
    }

    /** Sends a copy of {@code buf} to the server; it is handled on the game thread. */
    public static void send(class_2960 channel, class_2540 buf) {
        LocalNetwork.sendToServer(channel, buf);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
