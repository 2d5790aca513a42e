/*
 * Spawns one tinted particle at a position sent by the server, reading position, color and an
 * optional age from the buffer and doing the spawn itself on the client thread.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.joml.Vector3f;

public class SpawnColorFlashEffectS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        class_243 pos = buf.method_52996();
        Vector3f color = buf.method_49069();
        int age = buf.readInt();

        class_702 particleManager = client.field_1713;

        client.execute(() -> {
            class_703 particle = particleManager.method_3056(
                    class_2398.field_17909,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    0.0, 0.0, 0.0
            );

            // method_3056 may hand back null, in which case there is nothing to color or age.
            if (particle == null) return;

            particle.method_3084(color.x, color.y, color.z);
            // An age of zero or below keeps whatever age the particle was created with.
            if (age > 0) particle.method_3077(age);
        });


    }
}
