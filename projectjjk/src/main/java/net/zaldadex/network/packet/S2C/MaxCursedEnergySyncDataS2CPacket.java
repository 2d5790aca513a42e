/*
 * Mirrors the maximum cursed energy int into the player's persistent NBT as max_cursed_energy and
 * into ClientData.maxCursedEnergy on the client thread, keeping both copies in step.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.client.ClientData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class MaxCursedEnergySyncDataS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        int maxCursedEnergy = buf.readInt();
        client.execute(() -> {
            ((IEntityDataSaver) client.field_1724).getPersistentData().method_10569("max_cursed_energy", maxCursedEnergy);
            ClientData.maxCursedEnergy = maxCursedEnergy;
        });
    }
}
