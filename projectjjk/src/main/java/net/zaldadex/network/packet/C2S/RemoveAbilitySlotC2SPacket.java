/*
 * Clears one ability slot for the sending player, choosing the key-slot store or the regular slot
 * store from a flag in the packet.
 */
package net.zaldadex.network.packet.C2S;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.game.system.ability.ServerAbilityKeySlots;
import net.zaldadex.game.system.ability.ServerAbilitySlots;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class RemoveAbilitySlotC2SPacket {
    public static void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
        // Read order is fixed: slot index, key-slot flag, then the sender's UUID; a UUID that does
        // not match drops the packet before anything is queued.
        int index = buf.readInt();
        boolean isKeySlot = buf.readBoolean();

        UUID uuid = buf.method_10790();
        if (!uuid.equals(player.method_5667())) { return; }

        server.execute(() -> {
            if (isKeySlot) {
                ServerAbilityKeySlots.removeAbility(player, index);
            } else {
                ServerAbilitySlots.removeAbility(player, index);
            }
        });
    }
}
