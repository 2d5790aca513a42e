/*
 * Tracks a per-player cursor for the ability pop-up menu under ability_popup_menu_pointer. The
 * menu size is supplied by each caller rather than stored. Every change is written first and then
 * sent to the client together with that size.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class AbilityPopUpMenuPointerData {

    /**
     * Wraps forward within maxSize: with maxSize 5, pointer 4 becomes 0.
     */
    public static void nextPointer(IEntityDataSaver player, int maxSize) {
        class_2487 nbt = player.getPersistentData();

        int pointer = nbt.method_10550("ability_popup_menu_pointer");

        if (pointer + 1 >= maxSize) {
            pointer = 0;
        } else {
            pointer++;
        }

        nbt.method_10569("ability_popup_menu_pointer", pointer);
        syncPointer((class_3222) player, pointer, maxSize);
    }

    /**
     * Wraps backward: with maxSize 5, pointer 0 becomes 4.
     */
    public static void previousPointer(IEntityDataSaver player, int maxSize) {
        class_2487 nbt = player.getPersistentData();

        int pointer = nbt.method_10550("ability_popup_menu_pointer");

        if (pointer - 1 < 0) {
            pointer = maxSize - 1;
        } else {
            pointer--;
        }

        nbt.method_10569("ability_popup_menu_pointer", pointer);
        syncPointer((class_3222) player, pointer, maxSize);
    }

    /**
     * Out-of-range values wrap to the opposite end instead of clamping: with maxSize 5, 7 stores 0
     * and -2 stores 4.
     */
    public static void setPointer(IEntityDataSaver player, int ptr, int maxSize) {
        class_2487 nbt = player.getPersistentData();

        int pointer = ptr;

        if (pointer >= maxSize) {
            pointer = 0;
        } else if (pointer < 0){
            pointer = maxSize - 1;
        }

        nbt.method_10569("ability_popup_menu_pointer", pointer);
        syncPointer((class_3222) player, pointer, maxSize);
    }

    public static int getPointer(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        return nbt.method_10550("ability_popup_menu_pointer");
    }

    /**
     * Sends two ints, pointer first and then maxSize, so the client receives the menu size with
     * each update.
     */
    public static void syncPointer(class_3222 player, int pointer, int maxSize) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_53002(pointer);
        buf.method_53002(maxSize);

        ServerPlayNetworking.send(player, ModPackets.ABILITY_POPUP_MENU_OVERLAY_POINTER_SYNC_ID, buf);
    }
}
