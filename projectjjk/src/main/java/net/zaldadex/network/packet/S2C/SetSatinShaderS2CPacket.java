/*
 * Reads an effect ordinal and a length, then on the client thread stores a fresh EffectData
 * stamped with the current normalized time under that effect, replacing any entry already there.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.util.SatinUtil;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class SetSatinShaderS2CPacket {
    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        var shaderEffect = buf.readInt();
        // The sent count is multiplied by 50, so 20 becomes 1000.
        var duration = buf.readInt()*50;
        client.execute(() -> {
            var time = SatinUtil.normalizedTime();
            SatinUtil.currentEffects.remove(SatinUtil.ShaderEffect.fromOrdinal(shaderEffect));
            SatinUtil.currentEffects.put(SatinUtil.ShaderEffect.fromOrdinal(shaderEffect), new SatinUtil.EffectData(time, duration));
        });
    }
}
