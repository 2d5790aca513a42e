/*
 * Stores the int sent by the server as the client's ability HUD pointer.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.client.ClientData;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class AbilityHudPointerSyncS2CPacket {

    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        // Written straight from receive, not queued through client.execute like most sibling
        // handlers.
        ClientData.abilityHudPointer = buf.readInt();
    }

}
