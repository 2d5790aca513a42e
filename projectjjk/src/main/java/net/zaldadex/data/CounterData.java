/*
 * Holds a per-player counter flag under counter_state in persistent data; the setter writes the
 * flag and then sends it to the client.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class CounterData {
    /**
     * Changes nothing besides the stored flag and its sync, and the cast requires the saver to be
     * a class_3222.
     */
    public static void setCounter(IEntityDataSaver player, boolean state) {
        class_2487 nbt = player.getPersistentData();

        nbt.method_10556("counter_state", state);
        syncCounter((class_3222) player, state);
    }

    public static boolean isCounterState(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        return nbt.method_10577("counter_state");
    }

    /**
     * The payload is one boolean, sent on COUNTER_SYNC_ID.
     */
    public static void syncCounter(class_3222 player, boolean state) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_52964(state);

        ServerPlayNetworking.send(player, ModPackets.COUNTER_SYNC_ID, buf);
    }
}
