/*
 * Replaces the client's list of selectable innate classes with the server's: an int count, then
 * that many identifier strings, each resolved through InnateClassRegistry.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.client.ClientData;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zaldadex.game.system.class_selection.InnateClassRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

import java.util.ArrayList;
import java.util.List;

public class SendInnateClassesS2CPacket {

    public static void receive(class_310 client, class_634 clientPlayNetworkHandler, class_2540 buf, PacketSender packetSender) {

        int total_size = buf.readInt();
        List<InnateClass> received = new ArrayList<>();

        for (int i = 0; i < total_size; i++) {
            InnateClass innate = InnateClassRegistry.getClassByIdentifier(buf.method_19772());
            // Identifiers that resolve to null are skipped, so the list may be shorter than
            // total_size.
            if (innate != null) {
                received.add(innate);
            }
        }

        client.execute(() -> {
            // Clearing and then adding everything on the client thread swaps the whole list at
            // once; a count of zero leaves it empty.
            ClientData.classes.clear();
            ClientData.classes.addAll(received);
        });

    }

}
