/*
 * Syncs the op flag on the client thread. The NBT key op is written only when a player exists,
 * while ClientData.opState is set in every run of the task, so the HUD-side copy never depends on
 * the player.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.client.ClientData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class OpStateSyncS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        boolean state = buf.readBoolean();
        client.execute(() -> {
            if (client.field_1724 != null) {
                ((IEntityDataSaver) client.field_1724).getPersistentData().method_10556("op", state);
            }

            ClientData.opState = state;
        });
    }

}
