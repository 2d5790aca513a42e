/*
 * Mirrors the current cursed energy int into the player's persistent NBT as cursed_energy and into
 * ClientData.cursedEnergy on the client thread, so NBT-based and ClientData readers agree.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.client.ClientData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class CursedEnergySyncDataS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        int cursedEnergyValue = buf.readInt();
        client.execute(() -> {
            ((IEntityDataSaver) client.field_1724).getPersistentData().method_10569("cursed_energy", cursedEnergyValue);
            ClientData.cursedEnergy = cursedEnergyValue;
        });

    }
}
