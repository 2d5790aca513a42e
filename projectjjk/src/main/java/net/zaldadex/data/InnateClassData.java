/*
 * Saves the player's innate class ID as a string under "innate_class" in persistent data and sends
 * it to the client on INNATE_CLASS_SYNC_ID.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class InnateClassData {
    public static void setClass(IEntityDataSaver player, String classID) {
        class_2487 nbt = player.getPersistentData();
        nbt.method_10582("innate_class", classID);
        // The holder is cast to class_3222, so setClass only works on a server-side player.
        syncData((class_3222) player, classID);
    }

    public static String getClass(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        // Returns null, not an empty string, when no class was ever set; RankData passes that
        // result straight to the registry.
        if (nbt.method_10545("innate_class")) {
            return nbt.method_10558("innate_class");
        }
        return null;
    }

    public static void syncData(class_3222 player, String classID) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(classID);
        ServerPlayNetworking.send(player, ModPackets.INNATE_CLASS_SYNC_ID, buf);
    }
}
