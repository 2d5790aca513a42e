package net.zaldadex.network.packet.S2C;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class GlowingDataSyncS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {

        // Read the number of entities being sent
        int size = buf.readInt();

        // Convert the list of UUIDs to an NBTList
        class_2499 uuidList = new class_2499();

        // Exactly size UUIDs follow the count. The list is built here, before client.execute, so
        // the task never touches the buffer.
        for (int i = 0; i < size; i++) {
            UUID uuid = buf.method_10790();
            uuidList.add(class_2512.method_25929(uuid));
        }

        // The stored list replaces the previous one entirely; a count of zero clears all glowing
        // entities.
        client.execute(() -> {
            if (client.field_1724 != null) {
                // Access the player's data saver
                IEntityDataSaver entityDataSaver = (IEntityDataSaver) client.field_1724;
                // Get the persistent data (NBT compound)
                class_2487 persistentData = entityDataSaver.getPersistentData();
                // Store the list into the player's persistent data
                persistentData.method_10566("GlowingEntities", uuidList);
            }
        });
    }

}
