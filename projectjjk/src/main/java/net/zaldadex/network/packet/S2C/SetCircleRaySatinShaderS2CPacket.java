/*
 * Starts or restarts a Satin shader effect and sets the three circle ray colors. The packet holds
 * five ints in order: effect ordinal, duration, circle color, inner circle color and inner light
 * color.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.util.SatinUtil;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class SetCircleRaySatinShaderS2CPacket {

    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender sender) {
        int shaderEffect = buf.readInt();
        // The duration read is scaled by 50; a value of 40 becomes 2000.
        int duration = buf.readInt() * 50;
        int circleColor = buf.readInt();
        int innerCircleColor = buf.readInt();
        int innerLightColor = buf.readInt();

        client.execute(() -> {
            long time = SatinUtil.normalizedTime();

            // Any existing entry for this effect is replaced with a fresh start time from
            // normalizedTime and the scaled duration.
            SatinUtil.currentEffects.remove(SatinUtil.ShaderEffect.fromOrdinal(shaderEffect));
            SatinUtil.currentEffects.put(SatinUtil.ShaderEffect.fromOrdinal(shaderEffect), new SatinUtil.EffectData(time, duration));

            // Packed RGB ints are turned into vectors by rgbIntToVectorfArray and stored in slots
            // 0 to 2 in packet order.
            SatinUtil.circleRayColors[0] = SatinUtil.rgbIntToVectorfArray(circleColor);
            SatinUtil.circleRayColors[1] = SatinUtil.rgbIntToVectorfArray(innerCircleColor);
            SatinUtil.circleRayColors[2] = SatinUtil.rgbIntToVectorfArray(innerLightColor);
        });
    }
}
