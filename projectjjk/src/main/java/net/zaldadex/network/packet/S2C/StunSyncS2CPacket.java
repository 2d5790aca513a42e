/*
 * Copies a server-sent stun flag into the local player's persistent data under the key stun, on
 * the client thread.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class StunSyncS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        var stun = buf.readBoolean();
        client.execute(() -> {
            // If client.field_1724 is null when the task runs, the flag is dropped, not kept for
            // later.
            if (client.field_1724 != null) {((IEntityDataSaver) client.field_1724).getPersistentData().method_10556("stun", stun);}
        });
    }
}
