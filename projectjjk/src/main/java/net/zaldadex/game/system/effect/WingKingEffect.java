package net.zaldadex.game.system.effect;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_4081;

/**
 * Effect of Wing King: LivingEntityMixin and EffectManagerTick check for it. When a player gets it,
 * every player of the world is told to draw the wings; EffectManagerTick tells them to stop once it
 * is gone.
 */
public class WingKingEffect extends class_1291 {
    public WingKingEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
    }

    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        if (entity instanceof class_3222 player) {
            class_2540 buf = PacketByteBufs.create().method_10797(player.method_5667()).method_52964(true);
            for (class_3222 p : player.method_51469().method_18456()) {
                ServerPlayNetworking.send(p, ModPackets.SET_WING_KING_RENDER, PacketByteBufs.copy(buf));
            }
        }
        super.method_52520(entity, amplifier);
    }

}
