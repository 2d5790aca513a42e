package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class DamageMultiplierData {
    /**
     * Unlike the other setters, this takes the server player directly, so no cast can fail here.
     */
    public static void setDamageMultiplier(class_3222 serverPlayer, float multiplier) {
        IEntityDataSaver player = (IEntityDataSaver) serverPlayer;

        class_2487 tag = player.getPersistentData(); // Retrieve persistent NBT data
        tag.method_10548("damage_multiplier", multiplier); // Store the multiplier in the NBT tag
        syncDamageMultiplier(multiplier, serverPlayer);
    }

    /**
     * If no multiplier was ever stored this returns 0.0f, not 1.0f. RankData.setRank writes one
     * for every rank.
     */
    public static float getDamageMultiplier(IEntityDataSaver player) {
        class_2487 tag = player.getPersistentData(); // Retrieve persistent NBT data
        return tag.method_10583("damage_multiplier"); // Retrieve the multiplier
    }

    public static void syncDamageMultiplier(float multiplier, class_3222 player) {
        class_2540 buf = PacketByteBufs.create();
        // Sent as a float, so the client must read a float for this packet id.
        buf.method_52941(multiplier); // Add the damage multiplier to the buffer
        ServerPlayNetworking.send(player, ModPackets.SYNC_DAMAGE_MULTIPLIER_ID, buf);
    }

}
