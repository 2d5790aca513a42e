/*
 * Sends the class selection screen request to the using player from the server side only; on the
 * client the same use call only returns its result.
 */
package net.zaldadex.item.custom;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * Using the relic opens the class selection screen. The relic itself is consumed only when a class
 * is confirmed (SetInnateClassC2SPacket), not here.
 */
public class CursedRelicOfAffinityItem extends class_1792 {

    public CursedRelicOfAffinityItem(FabricItemSettings settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Only the server sends, and only to a server player, so the packet goes out once per use
        // even though the method runs on both sides.
        if (!world.field_9236 && user instanceof class_3222 player) {
            // Same empty packet as the selectclass command.
            ServerPlayNetworking.send(player, ModPackets.SHOW_CLASS_SELECTION_SCREEN_ID, PacketByteBufs.create());
        }
        // The stack is returned untouched, so nothing is used up here; the flag passed is true
        // only on the client.
        return class_1271.method_29237(user.method_5998(hand), world.field_9236);
    }
}
