/*
 * Sets the player's stun flag to the value the client sent and echoes it back on STUN_SYNC_ID from
 * the server thread, so the client state follows the stored one.
 */
package net.zaldadex.network.packet.C2S;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.data.StunData;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class SetStunC2SPacket {
    public static void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
        boolean stun = buf.readBoolean();

        // No UUID is read, so the flag always applies to the sending player; it is written before
        // the echo is queued.
        StunData.setStun((IEntityDataSaver) player, stun);

        server.execute(() -> {
            class_2540 buffer = PacketByteBufs.create();
            buffer.method_52964(stun);
            ServerPlayNetworking.send(player, ModPackets.STUN_SYNC_ID, buffer);
        });
    }
}
