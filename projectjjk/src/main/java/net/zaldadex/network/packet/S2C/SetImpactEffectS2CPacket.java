/*
 * Receives an impact-frame index written by PlayerManager.playImpactFrameEffect, turns it back
 * into a frame with ImpactFrameRegistry.getFrameFromIndex and adds that effect to the client
 * overlay on the client thread.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrameOverlay;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrameRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class SetImpactEffectS2CPacket {
    public static void receive(class_310 client, class_634 handler,
                               class_2540 buf, PacketSender responseSender) {
        int impactEffect = buf.readInt();
        client.execute(() -> {
            ImpactFrameOverlay.addEffectToClient(ImpactFrameRegistry.getFrameFromIndex(impactEffect));
        });
    }
}
