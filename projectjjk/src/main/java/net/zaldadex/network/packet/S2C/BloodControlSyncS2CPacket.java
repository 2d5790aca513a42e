/*
 * Stores the blood control type string from the server in the player's persistent NBT under
 * blood_control_type, on the client thread.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.ProjectJJK;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_746;

public class BloodControlSyncS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        String type = buf.method_19772();

        client.execute(() -> {
            class_746 player = client.field_1724;

            // If the player field is null when the task runs, the value is lost and only an error
            // is logged.
            if (player != null) {
                IEntityDataSaver dataSaver = (IEntityDataSaver) player;
                dataSaver.getPersistentData().method_10582("blood_control_type", type);
            } else {
                ProjectJJK.LOGGER.error("Player is null in BloodControlSyncS2CPacket.receive()");
            }
        });
    }
}
