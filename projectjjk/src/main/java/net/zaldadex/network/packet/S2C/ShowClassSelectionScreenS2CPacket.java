/*
 * Opens a new ClassSelectionScreen on the client thread; the packet carries no payload, so nothing
 * is read from buf and each packet builds a fresh screen instance.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.gui.ClassSelectionScreen;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class ShowClassSelectionScreenS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        client.execute(()-> class_310.method_1551().method_1507(new ClassSelectionScreen()));
    }
}
