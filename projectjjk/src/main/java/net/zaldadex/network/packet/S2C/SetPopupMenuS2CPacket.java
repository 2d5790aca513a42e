/*
 * Opens or closes the client's ability pop-up menu according to a single boolean, true meaning
 * open, as sent by PlayerManager.setMenuStateFromServer; the boolean is read first and the change
 * is made on the client thread.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenuOverlayClient;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class SetPopupMenuS2CPacket {
    public static void receive(class_310 client, class_634 handler,
                               class_2540 buf, PacketSender responseSender) {
        boolean state = buf.readBoolean();
        client.execute(() -> {
            if(state) {
                AbilityPopUpMenuOverlayClient.openMenu();
            } else {
                AbilityPopUpMenuOverlayClient.closeMenu();
            }

        });
    }
}
