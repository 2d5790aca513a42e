/*
 * Keeps a per-player selection index for the ability HUD in the player's persistent data under
 * ability_hud_pointer, and sends every change to that player's client. The index stays within 0 to
 * 7: stepping wraps around, while direct setting clamps. Each mutator writes the value before
 * sending it, so the stored and synced values match.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class AbilityHudPointerData {

    /**
     * Wraps forward: any value of 7 or more becomes 0, and any lower value goes up by one.
     */
    public static void nextPointer(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();

        int pointer = nbt.method_10550("ability_hud_pointer");

        if (pointer + 1 >= 8) {
            pointer = 0;
        } else {
            pointer++;
        }

        nbt.method_10569("ability_hud_pointer", pointer);
        // The cast requires the saver to be a class_3222; otherwise a ClassCastException is thrown
        // after the value has already been stored.
        syncPointer((class_3222) player, pointer);
    }

    /**
     * Wraps backward: 0 or below becomes 7, and any other value goes down by one.
     */
    public static void previousPointer(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();

        int pointer = nbt.method_10550("ability_hud_pointer");

        if (pointer - 1 < 0) {
            pointer = 7;
        } else {
            pointer--;
        }

        nbt.method_10569("ability_hud_pointer", pointer);
        syncPointer((class_3222) player, pointer);
    }

    /**
     * Clamps rather than wraps: -3 stores 0 and 12 stores 7.
     */
    public static void setPointer(IEntityDataSaver player, int ptr) {
        class_2487 nbt = player.getPersistentData();

        int pointer = ptr;

        if (pointer < 0) {
            pointer = 0;
        } else if (pointer > 7){
            pointer = 7;
        }

        nbt.method_10569("ability_hud_pointer", pointer);
        syncPointer((class_3222) player, pointer);
    }

    /**
     * Returns the stored value as it is, with no range check.
     */
    public static int getAbilityHudPointer(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        return nbt.method_10550("ability_hud_pointer");
    }

    /**
     * The payload is a single int, so the handler for ABILITY_HUD_POINTER_SYNC_ID must read
     * exactly one int.
     */
    public static void syncPointer(class_3222 player, int pointer) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_53002(pointer);

        ServerPlayNetworking.send(player, ModPackets.ABILITY_HUD_POINTER_SYNC_ID, buf);
    }
}
