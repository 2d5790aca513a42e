/*
 * Runs an ability's release behaviour on the server thread when a client sends that ability's
 * identifier, provided the ability exists and passes the same ownership check as the hold packet.
 */
package net.zaldadex.network.packet.C2S;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public class TriggerOnReleaseFunctionC2SPacket {
    public static void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
        String abilityID = buf.method_19772();
        // Looked up before the task is queued; if this returns null, the check below drops the
        // request without telling the player.
        Ability ability = AbilityRegistry.getAbilityByIdentifier(abilityID);

        server.execute(() -> {
            // Only an ability the player owns, or one hidden from the inventory, runs
            if (ability != null && (AbilityInventoryData.hasAbility(player, abilityID) || !ability.isShowInInventory())) {
                ability.onRelease(player);

            }
        });
    }
}
