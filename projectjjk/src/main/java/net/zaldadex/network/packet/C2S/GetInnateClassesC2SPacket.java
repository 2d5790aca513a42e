/*
 * Answers a client query with the server's list of innate class ids. On the server thread it
 * fetches them from ServerData, writes them into a new buffer and sends it back on
 * SEND_INNATE_CLASSES_ID.
 */
package net.zaldadex.network.packet.C2S;

import java.util.ArrayList;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.zaldadex.server.ServerData;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class GetInnateClassesC2SPacket {
    public static void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
        server.execute(() -> {
            ArrayList<String> innateClasses = ServerData.getInnateClasses();

            class_2540 buffer = PacketByteBufs.create();

            // The count goes first so the client knows how many strings follow; an empty list
            // sends only a zero.
            buffer.method_53002(innateClasses.size());
            for (String innateClass : innateClasses) {
                buffer.method_10814(innateClass);
            }

            ServerPlayNetworking.send(player, ModPackets.SEND_INNATE_CLASSES_ID, buffer);
        });
    }
}
