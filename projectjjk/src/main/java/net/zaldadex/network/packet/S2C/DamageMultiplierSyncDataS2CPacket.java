/*
 * Syncs the damage multiplier float into the player's persistent NBT as damage_multiplier and into
 * ClientData.damageMultiplier on the client thread.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.client.ClientData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class DamageMultiplierSyncDataS2CPacket {

    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        float damageMultiplier = buf.readFloat();

        client.execute(() -> {
            // Both stores sit inside the player check, so with no player the ClientData value also
            // keeps its old value.
            if (client.field_1724 != null) {

                ((IEntityDataSaver) client.field_1724).getPersistentData().method_10548("damage_multiplier", damageMultiplier);

                ClientData.damageMultiplier = damageMultiplier;
            }
        });

    }
}
