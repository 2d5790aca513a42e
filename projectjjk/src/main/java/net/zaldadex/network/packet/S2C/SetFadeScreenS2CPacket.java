/*
 * Sets ClientData.fadeScreen to the boolean sent by the server, applied on the client thread.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.client.ClientData;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class SetFadeScreenS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        boolean bool = buf.readBoolean();

        client.execute(() -> {
            ClientData.fadeScreen = bool;
        });
    }
}
