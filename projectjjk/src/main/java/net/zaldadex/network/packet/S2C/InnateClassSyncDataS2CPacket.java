/*
 * Applies the innate class identifier on the client thread. It goes into the player's persistent
 * NBT under innate_class and into ClientData.innateClass, and a sound is played at the player with
 * volume and pitch 1.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.client.ClientData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_634;

public class InnateClassSyncDataS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        String classID = buf.method_19772();
        client.execute(() -> {
            if (client.field_1724 != null) {
                ((IEntityDataSaver) client.field_1724).getPersistentData().method_10582("innate_class", classID);
            }

            // Set outside the player checks, so ClientData updates even when the NBT write and the
            // sound are skipped.
            ClientData.innateClass = classID;
            if (client.field_1724 != null) {
                client.field_1724.method_17356(class_3417.field_14709, class_3419.field_15245, 1.0F, 1.0F);
            }
        });
    }
}
