/*
 * Plays a first-person animation named by the server, as sent by
 * PlayerManager.serverPlayFPAnimation, with the lookup and playback done on the client thread.
 */
package net.zaldadex.network.packet.S2C;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.ProjectJJKClient;
import net.zaldadex.util.fpanim.IAnimation;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class SetFPAnimationS2CPacket {
    public static void receive(class_310 client, class_634 handler,
                               class_2540 buf, PacketSender responseSender) {
        String animationName = buf.method_19772();
        client.execute(() -> {

            IAnimation anim = ProjectJJKClient.fpAnimator.getAnimations().get(animationName);

            // Names not registered with fpAnimator are ignored rather than passed to
            // playAnimation.
            if (anim == null) {
                return;
            }

            ProjectJJKClient.fpAnimator.playAnimation(animationName);
        });
    }
}
