/*
 * Keeps the client's set of wing-king UUIDs in step with the server: a UUID and a flag are read,
 * and on the client thread the UUID is added when the flag is true or removed when it is false.
 */
package net.zaldadex.network.packet.S2C;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.util.custom_renders.ModRenders;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class SetWingKingRenderS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        UUID uuid = buf.method_10790();
        var toRender = buf.readBoolean();
        client.execute(() -> {
            if (toRender) {ModRenders.wingKingEntities.add(uuid);} else {ModRenders.wingKingEntities.remove(uuid);}
        });
    }
}
