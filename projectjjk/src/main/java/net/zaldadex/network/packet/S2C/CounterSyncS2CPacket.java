/*
 * Stores the counter state boolean in the player's persistent NBT under counter_state on the
 * client thread. Only NBT is updated; no ClientData field is touched.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class CounterSyncS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        boolean counter_state = buf.readBoolean();

        client.execute(() -> {
            // If no player exists when the task runs, the flag is discarded.
            if (client.field_1724 != null) {
                ((IEntityDataSaver) client.field_1724).getPersistentData()
                        .method_10556("counter_state", counter_state);
            }
        });
    }
}
