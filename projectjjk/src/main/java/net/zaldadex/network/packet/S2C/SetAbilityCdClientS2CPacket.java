/*
 * Records, per ability identifier, when that ability's cooldown ends on the client.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.client.ClientData;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class SetAbilityCdClientS2CPacket {

    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        String abilityID = buf.method_19772();
        // The long read from the buffer is multiplied by 1000 and added to wall-clock milliseconds
        // at receipt; 5 read at time t gives t + 5000.
        long cooldownEndTime = System.currentTimeMillis() + buf.readLong() * 1000;
        client.execute(() -> ClientData.abilityCooldowns.put(abilityID, cooldownEndTime));
    }

}
