package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class GlowingColorDataSyncS2CPacket {

    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        // Read before client.execute so the task captures a plain int. The whole int is stored
        // unchanged, and nothing is stored if no player is loaded.
        int color = buf.readInt();
        client.execute(() -> {
            if (client.field_1724 != null) {
                // Access the player's data saver
                IEntityDataSaver entityDataSaver = (IEntityDataSaver) client.field_1724;
                // Get the persistent data (NBT compound)
                class_2487 persistentData = entityDataSaver.getPersistentData();
                // Store the RGB value into the NBT
                persistentData.method_10569("GlowingColor", color);
            }
        });
    }
}
