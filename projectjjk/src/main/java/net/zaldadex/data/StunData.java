/*
 * Keeps a boolean "stun" flag in the player's persistent data; setStun writes it and sends the
 * same value to that player's client on STUN_SYNC_ID, while isStunned reads the stored flag.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class StunData {
    public static void setStun(IEntityDataSaver player, boolean state) {
        class_2487 nbt = player.getPersistentData();

        nbt.method_10556("stun", state);

        // The cast means setStun needs a server-side player.
        syncStun((class_3222) player, state);
    }
    public static boolean isStunned(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();

        return nbt.method_10577("stun");
    }
    public static void syncStun(class_3222 player, boolean state) {
        class_2540 buffer = PacketByteBufs.create();
        buffer.method_52964(state);
        ServerPlayNetworking.send(player, ModPackets.STUN_SYNC_ID, buffer);
    }
}
