package net.zaldadex.data;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2520;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class GlowingData {
    public static final String GLOWING_TAG = "GlowingEntities";
    public static final String GLOWING_COLOR_TAG = "GlowingColor";

    // Method to set the glowing color in the player's data
    public static void setGlowingColor(IEntityDataSaver player, int color) {
        class_2487 nbt = player.getPersistentData();
        nbt.method_10569(GLOWING_COLOR_TAG, color);
        // Only server players get a packet. Other data savers just keep the value in NBT.
        if (player instanceof class_3222) {
            syncGlowingColor((class_3222) player, color);
        }
    }

    /**
     * Unset reads as 0 through the explicit check rather than relying on the tag default.
     */
    public static int getGlowingColor(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        if (nbt.method_10545(GLOWING_COLOR_TAG)) {
            return nbt.method_10550(GLOWING_COLOR_TAG);
        }
        return 0;  // Default color
    }

    // Method to set the glowing entities in the player's data
    public static void setGlowing(IEntityDataSaver player, List<UUID> entityUUIDs) {
        class_2487 nbt = player.getPersistentData();
        class_2499 uuidList = new class_2499();

        // Add each UUID to the list as an NBT element
        for (UUID uuid : entityUUIDs) {
            // Each UUID is stored as an int array element, which the typed read below depends on.
            uuidList.add(class_2512.method_25929(uuid));
        }

        nbt.method_10566(GLOWING_TAG, uuidList);
        if (player instanceof class_3222) {
            syncGlowing((class_3222) player, entityUUIDs);
        }
    }

    // Method to get the glowing entities from the player's data
    public static List<UUID> getGlowingEntities(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        if (nbt.method_10545(GLOWING_TAG)) {
            class_2499 uuidList = nbt.method_10554(GLOWING_TAG, 11);  // 11 is the int array tag type that UUIDs are stored as
            List<UUID> uuids = new ArrayList<>();

            // Convert each NBT element back into a UUID
            for (class_2520 nbtElement : uuidList) {
                uuids.add(class_2512.method_25930(nbtElement));
            }
            return uuids;
        }
        return new ArrayList<>();  // Default empty list
    }

    /**
     * Wire format is the count as an int, then each UUID in list order. The client must read them
     * in this same sequence.
     */
    public static void syncGlowing(class_3222 player, List<UUID> glowingEntities) {
        class_2540 buffer = new class_2540(Unpooled.buffer());

        // Write the number of glowing entities
        buffer.method_53002(glowingEntities.size());

        // Write each UUID to the buffer
        for (UUID uuid : glowingEntities) {
            buffer.method_10797(uuid);
        }

        ServerPlayNetworking.send(player, ModPackets.SYNC_GLOWING_DATA, buffer);
    }

    public static void syncGlowingColor(class_3222 player, int color) {
        class_2540 buffer = new class_2540(Unpooled.buffer());

        // The color is sent as a raw int, unchanged from what was stored.
        buffer.method_53002(color);

        ServerPlayNetworking.send(player, ModPackets.SYNC_GLOWING_COLOR_DATA, buffer);
    }
}
