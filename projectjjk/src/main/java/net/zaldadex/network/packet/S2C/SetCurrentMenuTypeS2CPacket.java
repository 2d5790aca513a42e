/*
 * Receives the pop-up menu type ordinal written by PlayerManager.setCurrentMenuFromServer and, on
 * the client thread, maps it back through PopUpType.fromOrdinal and makes it the overlay's current
 * menu.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenuOverlayClient;
import net.zaldadex.hud.popup_menu.AbilityPopUpRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class SetCurrentMenuTypeS2CPacket {
    public static void receive(class_310 client, class_634 handler,
                               class_2540 buf, PacketSender responseSender) {
        int type = buf.readInt();
        client.execute(() -> {
            AbilityPopUpRegistry.PopUpType popUpType = AbilityPopUpRegistry.PopUpType.fromOrdinal(type);
            AbilityPopUpMenuOverlayClient.setCurrentMenuClient(popUpType);
        });
    }
}
