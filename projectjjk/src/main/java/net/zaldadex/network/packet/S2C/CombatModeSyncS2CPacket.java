/*
 * Applies the combat mode flag on the client thread, writing it to the player's persistent NBT as
 * combat_mode and to ClientData.isUsingAbilityHud.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.client.ClientData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class CombatModeSyncS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        boolean combat_state = buf.readBoolean();

        client.execute(() -> {
            // Without a player both writes are skipped, so the HUD flag keeps its old value.
            if (client.field_1724 != null) {
                ((IEntityDataSaver) client.field_1724).getPersistentData()
                        .method_10556("combat_mode", combat_state);
                ClientData.isUsingAbilityHud = combat_state;
            }
        });
    }
}
