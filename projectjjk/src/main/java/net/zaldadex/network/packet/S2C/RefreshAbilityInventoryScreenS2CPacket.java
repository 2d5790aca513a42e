/*
 * Refreshes tooltips in the ability inventory screen held in ClientData, on the client thread.
 * Regular slots are refreshed with false and keybind slots with true. The packet carries no
 * payload.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.client.ClientData;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class RefreshAbilityInventoryScreenS2CPacket {

    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        client.execute(() -> {
            // With no screen stored, nothing happens.
            if (ClientData.abilityInventoryScreen != null) {
                for (int i = 0; i < ClientData.abilityInventoryScreen.slots.size(); i++) {
                    ClientData.abilityInventoryScreen.slots.get(i).updateTooltips(false);
                }

                for (int i = 0; i < ClientData.abilityInventoryScreen.keybind_slots.size(); i++) {
                    ClientData.abilityInventoryScreen.keybind_slots.get(i).updateTooltips(true);
                }
            }
        });
    }

}
