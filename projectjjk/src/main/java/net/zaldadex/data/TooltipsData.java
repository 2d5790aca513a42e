/*
 * Stores a "toggle_tooltips" boolean in the player's persistent data, flips it on request and
 * sends the new value to that player's client on TOOLTIPS_STATE_SYNC_ID.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class TooltipsData {
    public static void toggleTooltips(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();

        // The inverse of the stored flag is both written and sent, so client and server agree
        // after each toggle and two toggles restore the original state.
        boolean tooltips_state = nbt.method_10577("toggle_tooltips");
        nbt.method_10556("toggle_tooltips", !tooltips_state);

        syncToolTips((class_3222) player, !tooltips_state);
    }
    public static boolean getTooltipsState(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        return nbt.method_10577("toggle_tooltips");
    }
    public static void syncToolTips(class_3222 player, boolean state) {
        class_2540 buffer = PacketByteBufs.create();
        buffer.method_52964(state);
        ServerPlayNetworking.send(player, ModPackets.TOOLTIPS_STATE_SYNC_ID, buffer);
    }
}
