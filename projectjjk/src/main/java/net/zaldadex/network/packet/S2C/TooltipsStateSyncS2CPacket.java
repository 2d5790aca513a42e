/*
 * Mirrors the server's tooltip toggle into ClientData.tooltipsState; the boolean is read on the
 * receiving thread and assigned later on the client thread.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.client.ClientData;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class TooltipsStateSyncS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        var state = buf.readBoolean();

        client.execute(() -> {
            ClientData.tooltipsState = state;
        });
    }
}
