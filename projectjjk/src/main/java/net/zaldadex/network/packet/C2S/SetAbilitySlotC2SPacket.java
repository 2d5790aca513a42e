/*
 * Handles a client request to place an unlocked ability into a numbered key slot or regular slot,
 * then always tells the client to refresh its ability inventory screen.
 */
package net.zaldadex.network.packet.C2S;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.ability.ServerAbilityKeySlots;
import net.zaldadex.game.system.ability.ServerAbilitySlots;
import net.zaldadex.network.ModPackets;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class SetAbilitySlotC2SPacket {
    public static void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
        // The buffer is read in this order (ID string, slot index, key-slot flag) before the
        // server task is queued, so the lambda captures only the decoded values.
        String abilityID = buf.method_19772().trim();
        int index = buf.readInt();
        boolean isKeySlot = buf.readBoolean();

        server.execute(() -> {
            if (AbilityInventoryData.hasAbility(player, abilityID) ) {
                // Both kinds of slot are cleared of this ability before the add, whichever kind
                // the request targets.
                ServerAbilityKeySlots.removeAbility(player, abilityID);
                ServerAbilitySlots.removeAbility(player, abilityID);

                if (isKeySlot) {
                    ServerAbilityKeySlots.addAbility(player, abilityID, index);
                } else {
                    ServerAbilitySlots.addAbility(player, abilityID, index);
                }
            } else {
                player.method_43496(class_2561.method_43470("Error: You do do not have this ability unlocked!"));
            }

            // Sent with an empty payload after success and after the error message alike, so the
            // screen redraws either way.
            ServerPlayNetworking.send(player, ModPackets.REFRESH_ABILITY_INVENTORY_SCREEN, PacketByteBufs.create());
        });
    }
}
