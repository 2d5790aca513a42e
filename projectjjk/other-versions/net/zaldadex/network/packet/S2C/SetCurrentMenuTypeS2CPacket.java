/*
 * Reads an int from the server and, on the client thread, turns it into a PopUpType with
 * fromOrdinal and makes it the popup overlay's current menu.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenuOverlay;
import net.zaldadex.hud.popup_menu.AbilityPopUpRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class SetCurrentMenuTypeS2CPacket {

    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {

        int type = buf.readInt();

        client.execute(() -> {
            // The int is an ordinal, so server and client must list PopUpType in the same order.
            AbilityPopUpRegistry.PopUpType popUpType = AbilityPopUpRegistry.PopUpType.fromOrdinal(type);
            AbilityPopUpMenuOverlay.setCurrentMenu(popUpType);
        });

    }

}
