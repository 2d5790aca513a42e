/*
 * Refreshes the combat HUD values held in ClientData from four values sent in the order name,
 * health, class, energy.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.client.ClientData;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class UpdateCombatHUDS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        // All four are read with the same call, method_19772, so health and energy share the
        // name's encoding; any change to this order has to be mirrored by the sender.
        var entityName = buf.method_19772();
        var entityHealth = buf.method_19772();
        var entityClass = buf.method_19772();
        var entityEnergy = buf.method_19772();
        client.execute(()->{
            ClientData.entityName = entityName;
            ClientData.entityHealth = entityHealth;
            ClientData.entityClass = entityClass;
            ClientData.entityEnergy = entityEnergy;
        });
    }
}
