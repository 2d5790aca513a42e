package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class SetGlowingEntityToPlayerS2CPacket {
    /**
     * Has no effect beyond moving the buffer past its payload. Client state is left unchanged.
     */
    public static void receive(class_310 client, class_634 handler,
                               class_2540 buf, PacketSender responseSender) {
        // Consume the two UUIDs of the payload; they are not used yet
        buf.method_10790();
        buf.method_10790();
    }
}
