/*
 * Keeps a running experience total under "jjk_total_exp" in the player's persistent data and sends
 * the new total to that player's client after each add or set.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class XPData {
    /**
     * The methods below spell this key out literally, so a rename has to change both.
     */
    private static final String XP_KEY = "jjk_total_exp";

    public static void addPlayerXP(IEntityDataSaver player, int xp) {
        class_2487 nbt = player.getPersistentData();
        int current_exp = nbt.method_10550("jjk_total_exp");

        // No clamping: a negative xp lowers the total, and a sum past Integer.MAX_VALUE wraps to a
        // negative number.
        int new_exp = current_exp + xp;
        nbt.method_10569("jjk_total_exp", new_exp);

        syncXp((class_3222) player, new_exp);
    }
    public static void setPlayerXP(IEntityDataSaver player, int xp) {
        class_2487 nbt = player.getPersistentData();

        nbt.method_10569("jjk_total_exp", xp);
        syncXp((class_3222) player, xp);
    }


    public static int getPlayerTotalXP(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();

        return nbt.method_10550("jjk_total_exp");
    }

    public static void syncXp(class_3222 player, int xp) {
        class_2540 buffer = PacketByteBufs.create();
        buffer.method_53002(xp);
        ServerPlayNetworking.send(player, ModPackets.XP_SYNC_ID, buffer);
    }
}
