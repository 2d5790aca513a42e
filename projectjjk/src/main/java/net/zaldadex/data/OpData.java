/*
 * Keeps a boolean "op" flag in the player's persistent data and sends every change to that
 * player's client as a single boolean on OP_STATE_SYNC_ID.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class OpData {
    public static void toggleOp(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();

        // Toggling writes and sends the inverse of the stored flag, so two calls in a row restore
        // the original state.
        boolean op_state = nbt.method_10577("op");
        nbt.method_10556("op", !op_state);

        // Casting to class_3222 means both setters need a server-side player.
        syncOpState((class_3222) player, !op_state);
    }

    public static void setOpState(IEntityDataSaver player, boolean state) {
        class_2487 nbt = player.getPersistentData();

        nbt.method_10556("op", state);

        syncOpState((class_3222) player, state);
    }

    public static boolean getOpState(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        return nbt.method_10577("op");
    }

    public static void syncOpState(class_3222 player, boolean state) {
        class_2540 buffer = PacketByteBufs.create();
        buffer.method_52964(state);
        ServerPlayNetworking.send(player, ModPackets.OP_STATE_SYNC_ID, buffer);
    }
}
