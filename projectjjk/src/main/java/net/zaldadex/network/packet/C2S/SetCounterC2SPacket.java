/*
 * Stores the counter state sent by the client in the player's persistent data, then on the server
 * thread sends the same boolean back on COUNTER_SYNC_ID.
 */
package net.zaldadex.network.packet.C2S;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.data.CounterData;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class SetCounterC2SPacket {
    public static void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
        boolean counter_state = buf.readBoolean();

        // Unlike the combat-mode handler, no sender UUID is read or compared; the flag is written
        // as received.
        CounterData.setCounter((IEntityDataSaver) player, counter_state);

        server.execute(() -> {
            class_2540 buffer = PacketByteBufs.create();
            buffer.method_52964(counter_state);
            ServerPlayNetworking.send(player, ModPackets.COUNTER_SYNC_ID, buffer);
        });
    }
}
