/*
 * Mirrors the resting cursed energy regen rate into the player's persistent NBT as
 * ce_rest_regen_rate and into ClientData.restRegenCE on the client thread, keeping both copies
 * equal.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.client.ClientData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class CERestRegenRateSyncDataS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        int value = buf.readInt();

        client.execute(() -> {
            ((IEntityDataSaver) client.field_1724).getPersistentData().method_10569("ce_rest_regen_rate", value);
            ClientData.restRegenCE = value;
        });
    }
}
