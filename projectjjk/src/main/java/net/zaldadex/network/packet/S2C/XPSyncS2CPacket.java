/*
 * Writes the integer the server sent under jjk_total_exp in the local player's persistent data,
 * doing the write on the client thread.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class XPSyncS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        int xp = buf.readInt();

        client.execute(() -> {
            ((IEntityDataSaver) client.field_1724).getPersistentData().method_10569("jjk_total_exp", xp);
        });
    }
}
