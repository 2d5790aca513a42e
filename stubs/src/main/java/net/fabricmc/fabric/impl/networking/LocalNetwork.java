package net.fabricmc.fabric.impl.networking;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the play connection between the one server and the one client of this JVM (part of the
 * Fabric networking stand-in). A sent payload is copied at once; the receiver's handler is queued and runs
 * when the game thread calls {@link #runPending()} (the host does it every tick). A payload on a channel with
 * no receiver, or to a player that is not connected, is dropped.
 */
public final class LocalNetwork {
    private static final Logger LOGGER = LoggerFactory.getLogger("LocalNetwork");
    private static final Queue<Runnable> PENDING = new ConcurrentLinkedQueue<>();

    private static volatile Connection connection;

    private LocalNetwork() {
    }

    /** The two ends of the play connection. */
    public record Connection(MinecraftServer server, class_3222 player, class_3244 serverHandler,
            class_310 client, class_634 clientHandler) {
    }

    /** Opens the connection; the host calls it before it fires the join events. */
    public static void connect(MinecraftServer server, class_3222 player, class_3244 serverHandler,
            class_310 client, class_634 clientHandler) {
        connection = new Connection(server, player, serverHandler, client, clientHandler);
    }

    /** Opens the connection of {@code player}, whose network handler knows the server. */
    public static void connect(class_3222 player, class_310 client, class_634 clientHandler) {
        class_3244 serverHandler = player.field_13987;
        connect(serverHandler.getServer(), player, serverHandler, client, clientHandler);
    }

    /** Closes the connection and drops the payloads not yet handled. */
    public static void disconnect() {
        connection = null;
        PENDING.clear();
    }

    /**
     * Runs the queued handler calls, including those queued while running (replies), until none is left.
     * A handler that throws is logged and the rest still run. Returns how many ran.
     */
    public static int runPending() {
        int count = 0;
        Runnable task;
        while ((task = PENDING.poll()) != null) {
            count++;
            try {
                task.run();
            } catch (RuntimeException e) {
                LOGGER.error("Error handling a packet", e);
            }
        }
        return count;
    }

    /** The sender the server side of a connection uses: to the client of {@code player}. */
    public static PacketSender serverSender(class_3222 player) {
        return (channel, buf) -> sendToClient(player, channel, buf);
    }

    /** The sender the client side uses: to the server. */
    public static PacketSender clientSender() {
        return LocalNetwork::sendToServer;
    }

    public static void sendToClient(class_3222 player, class_2960 channel, class_2540 buf) {
        Connection target = connection;
        if (target == null || target.player() != player) {
            return;
        }
        class_2540 copy = PacketByteBufs.copy(buf);
        PENDING.add(() -> deliverToClient(target, channel, copy));
    }

    /** A game packet to the client of {@code player}: its client network handler applies it. */
    @SuppressWarnings("unchecked")
    public static void sendPacket(class_3222 player, class_2596<?> packet) {
        Connection target = connection;
        if (target != null && target.player() == player) {
            PENDING.add(() -> ((class_2596<class_2602>) packet).method_11054(target.clientHandler()));
        }
    }

    public static void sendToServer(class_2960 channel, class_2540 buf) {
        Connection target = connection;
        if (target == null) {
            return;
        }
        class_2540 copy = PacketByteBufs.copy(buf);
        PENDING.add(() -> deliverToServer(target, channel, copy));
    }

    private static void deliverToClient(Connection target, class_2960 channel, class_2540 buf) {
        ClientPlayNetworking.PlayChannelHandler handler = ClientPlayNetworking.getReceiver(channel);
        if (handler == null || connection != target) {
            return;
        }
        handler.receive(target.client(), target.clientHandler(), buf, clientSender());
    }

    private static void deliverToServer(Connection target, class_2960 channel, class_2540 buf) {
        ServerPlayNetworking.PlayChannelHandler handler = ServerPlayNetworking.getReceiver(channel);
        if (handler == null || connection != target) {
            return;
        }
        handler.receive(target.server(), target.player(), target.serverHandler(), buf, serverSender(target.player()));
    }
}
