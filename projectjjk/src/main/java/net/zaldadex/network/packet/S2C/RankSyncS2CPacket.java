/*
 * Syncs the rank name string on the client thread into the player's persistent NBT under rank and
 * into ClientData.rank.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.Rank;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class RankSyncS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        String rank = buf.method_19772();
        client.execute(() -> {
            if (client.field_1724 != null) {
                ((IEntityDataSaver) client.field_1724).getPersistentData().method_10582("rank", rank);
            }

            // Rank.valueOf needs the exact constant name; a string that is not one of Rank's
            // constants throws IllegalArgumentException.
            ClientData.rank = Rank.valueOf(rank);
        });
    }

}
