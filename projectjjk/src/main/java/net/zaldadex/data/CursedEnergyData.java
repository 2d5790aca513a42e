/*
 * Stores a player's cursed energy, its cap, a regeneration timeout and two regeneration rates as
 * int entries in the persistent compound from IEntityDataSaver, and mirrors each change to that
 * player's client. Each setter clamps its input, writes the entry, then hands the stored value to
 * a sync method that sends one int on its own packet ID. Setters cast the holder to class_3222, so
 * they only work on a server-side player. setMaxEnergy and setEnergy work together so the current
 * amount is trimmed when the cap drops.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class CursedEnergyData {
    public static void setEnergy(IEntityDataSaver player, int amount) {
        class_2487 nbt = player.getPersistentData();
        // Clamps to the range 0 to the stored cap: with a cap of 250, 300 becomes 250 and -5
        // becomes 0; with a cap of 0 every amount ends as 0.
        if (amount <= 0) amount = 0;
        else if (amount >= player.getPersistentData().method_10550("max_cursed_energy")) amount = player.getPersistentData().method_10550("max_cursed_energy");
        nbt.method_10569("cursed_energy", amount);
        // The client gets the clamped value, not the one requested.
        syncCursedEnergy(amount, (class_3222) player);
    }
    public static void setMaxEnergy(IEntityDataSaver player, int amount) {
        class_2487 nbt = player.getPersistentData();
        int cursed_energy = nbt.method_10550("cursed_energy");

        // Negative caps become 0, which through setEnergy also empties the current amount.
        amount = Math.max(amount, 0);
        // The current amount is trimmed before the new cap is written, so setEnergy still clamps
        // against the old cap; with cap 1000, energy 700 and a new cap of 400, energy becomes 400
        // and then the cap becomes 400.
        if (cursed_energy > amount) setEnergy(player, amount);
        nbt.method_10569("max_cursed_energy", amount);
        syncMaxCursedEnergy(amount, (class_3222) player);
    }
    public static void setRegenTimeout(IEntityDataSaver player, int amount) {
        class_2487 nbt = player.getPersistentData();
        // The timeout and both regen rates are floored at 0 but have no upper bound.
        amount = Math.max(0, amount);
        nbt.method_10569("ce_regen_timeout", amount);

        syncRegenTimeout(amount, (class_3222) player);
    }
    public static void setBaseRegenRate(IEntityDataSaver player, int amount) {
        class_2487 nbt = player.getPersistentData();
        amount = Math.max(0, amount);
        nbt.method_10569("ce_regen_rate", amount);


        syncBaseRegenRate(amount,(class_3222) player);
    }
    public static void setRestRegenRate(IEntityDataSaver player, int amount) {
        class_2487 nbt = player.getPersistentData();
        amount = Math.max(0, amount);
        nbt.method_10569("ce_rest_regen_rate", amount);

        syncRestRegenRate(amount, (class_3222) player);
    }
    /**
     * The getters return the stored entries as they are, with no clamping or defaults of their
     * own.
     */
    public static int getRestRegenRate(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        return nbt.method_10550("ce_rest_regen_rate");
    }
    public static int getBaseRegenRate(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        return nbt.method_10550("ce_regen_rate");
    }
    public static int getRegenTimeout(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        return nbt.method_10550("ce_regen_timeout");
    }
    public static int getEnergy(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        return nbt.method_10550("cursed_energy");
    }
    public static int getMaxEnergy(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        return nbt.method_10550("max_cursed_energy");
    }

    /**
     * Each sync method packs a single int, so the client handler for the matching ID must read
     * exactly one int.
     */
    public static void syncBaseRegenRate(int value, class_3222 player) {
        class_2540 buffer = PacketByteBufs.create();
        buffer.method_53002(value);
        ServerPlayNetworking.send(player, ModPackets.CE_BASE_REGEN_RATE_SYNC_ID, buffer);
    }
    public static void syncRestRegenRate(int value, class_3222 player) {
        class_2540 buffer = PacketByteBufs.create();
        buffer.method_53002(value);
        ServerPlayNetworking.send(player, ModPackets.CE_REST_REGEN_RATE_SYNC_ID, buffer);
    }
    public static void syncRegenTimeout(int timeout, class_3222 player) {
        class_2540 buffer = PacketByteBufs.create();
        buffer.method_53002(timeout);
        ServerPlayNetworking.send(player, ModPackets.CE_REGEN_TIMEOUT_SYNC_ID, buffer);
    }
    public static void syncMaxCursedEnergy(int max_energy, class_3222 player) {
        class_2540 buffer = PacketByteBufs.create();
        buffer.method_53002(max_energy);
        ServerPlayNetworking.send(player, ModPackets.MAX_CURSED_ENERGY_SYNC_ID, buffer);
    }
    public static void syncCursedEnergy(int cursed_energy, class_3222 player) {
        class_2540 buffer = PacketByteBufs.create();
        buffer.method_53002(cursed_energy);
        ServerPlayNetworking.send(player, ModPackets.CURSED_ENERGY_SYNC_ID, buffer);
    }
}
