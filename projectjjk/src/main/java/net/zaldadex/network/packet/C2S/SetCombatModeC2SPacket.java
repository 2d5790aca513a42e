/*
 * Sets the sender's combat-mode flag in persistent data and echoes the new value back to that
 * client on COMBAT_MODE_SYNC_ID so its view matches.
 */
package net.zaldadex.network.packet.C2S;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.data.CombatModeData;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class SetCombatModeC2SPacket {
    public static void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
        // The flag comes before the UUID in the payload; a UUID that is not the sender's discards
        // the packet.
        boolean combatMode = buf.readBoolean();


        UUID uuid = buf.method_10790();
        if (!uuid.equals(player.method_5667())) { return; }

        // Stored at once on the receiving thread, while the echo is queued on the server thread.
        CombatModeData.setCombatMode((IEntityDataSaver) player, combatMode);

        server.execute(() -> {
            class_2540 buffer = PacketByteBufs.create();
            buffer.method_52964(combatMode);
            ServerPlayNetworking.send(player, ModPackets.COMBAT_MODE_SYNC_ID, buffer);
        });
    }
}
