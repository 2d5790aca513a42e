/*
 * Stores a player's ability loadout as an NBT list under "abilities" in persistent data, one
 * compound with an "ability_id" string per slot, and sends the whole list to that player's client
 * after each write. Slots are positional: removal writes the id "empty" in place, and
 * clearAbilities refills the list with MAX_ABILITY_COUNT empty slots. addAbility and
 * removeAbility(index) overwrite an existing position, so the list needs an entry there already,
 * such as those clearAbilities writes.
 */
package net.zaldadex.game.system.ability;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class ServerAbilitySlots {

    /**
     * Bounds addAbility's index and sets how many slots clearAbilities writes;
     * removeAbility(index) checks against the list's size instead.
     */
    private static final int MAX_ABILITY_COUNT = 8; // Max number of abilities allowed.

    /**
     * An unknown id throws IllegalArgumentException before anything is read. With no "abilities"
     * list the call does nothing. If the id already sits in any slot, the call returns without
     * writing or syncing. Example: with eight empty slots, index 3 replaces slot 3 and eight ids
     * are sent.
     */
    public static void addAbility(class_3222 player, String abilityID, int index) {
        if (!AbilityRegistry.abilityExists(abilityID)) {
            throw new IllegalArgumentException("Ability ID (" + abilityID + ") does not exist.");
        }

        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        // 9 and 10 are the NBT type ids for list and compound.
        if (nbt.method_10573("abilities", 9)) {
            class_2499 abilitiesList = nbt.method_10554("abilities", 10);

            // Check if ability already exists in the list (prevent duplicates)
            for (int i = 0; i < abilitiesList.size(); i++) {
                class_2487 abilityData = abilitiesList.method_10602(i);
                if (abilityData.method_10558("ability_id").equals(abilityID)) {
                    return; // Ability already exists
                }
            }

            // Validate and ensure the index is in bounds
            if (index >= 0 && index < MAX_ABILITY_COUNT) {
                class_2487 abilityData = new class_2487();
                abilityData.method_10582("ability_id", abilityID);
                abilitiesList.method_10606(index, abilityData);
                nbt.method_10566("abilities", abilitiesList);

                syncClient(player, abilitiesList);
            } else {
                throw new IndexOutOfBoundsException("Ability index (" + index + ") is out of bounds.");
            }
        }
    }

    /**
     * Blanks one slot with the "empty" id; a missing list throws IllegalStateException rather than
     * being created.
     */
    public static void removeAbility(class_3222 player, int index) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        if (nbt.method_10573("abilities", 9)) {
            class_2499 abilitiesList = nbt.method_10554("abilities", 10);

            // Validate and ensure the index is in bounds
            if (index >= 0 && index <= abilitiesList.size()) {
                class_2487 emptyAbility = new class_2487();
                emptyAbility.method_10582("ability_id", "empty");
                abilitiesList.method_10606(index, emptyAbility);
                nbt.method_10566("abilities", abilitiesList);

                syncClient(player, abilitiesList);
            } else {
                throw new IndexOutOfBoundsException("Ability index (" + index + ") is out of bounds.");
            }
        } else {
            throw new IllegalStateException("Player does not have an abilities list.");
        }
    }

    /**
     * Blanks every matching slot, not only the first, and syncs once per match; with no match
     * nothing is written or sent.
     */
    public static void removeAbility(class_3222 player, String abilityID) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        if (nbt.method_10573("abilities", 9)) {
            class_2499 abilitiesList = nbt.method_10554("abilities", 10);

            for (int i = 0; i < abilitiesList.size(); i++) {
                class_2487 abilityData = abilitiesList.method_10602(i);
                if (abilityData.method_10558("ability_id").equals(abilityID)) {
                    class_2487 emptyAbility = new class_2487();
                    emptyAbility.method_10582("ability_id", "empty");
                    abilitiesList.method_10606(i, emptyAbility);
                    nbt.method_10566("abilities", abilitiesList);

                    syncClient(player, abilitiesList);
                }
            }
        } else {
            throw new IllegalStateException("Player does not have an abilities list.");
        }
    }

    /**
     * Creates and stores an empty list when the key is absent, but adds no slots, so
     * clearAbilities is still needed before slot writes.
     */
    public static class_2499 getAbilityList(class_3222 player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        if (nbt.method_10573("abilities", 9)) {
            return nbt.method_10554("abilities", 10);
        } else {
            nbt.method_10566("abilities", new class_2499());
            return nbt.method_10554("abilities", 10);
        }
    }

    /**
     * Clears the list and appends eight "empty" entries, giving slots 0 to 7; with no list it
     * throws instead of creating one.
     */
    public static void clearAbilities(class_3222 player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        if (nbt.method_10573("abilities", 9)) {
            class_2499 abilitiesList = nbt.method_10554("abilities", 10);
            abilitiesList.clear(); // Clear the existing list

            // Fill the list with empty abilities up to the max count
            for (int i = 0; i < MAX_ABILITY_COUNT; i++) {
                class_2487 emptyAbility = new class_2487();
                emptyAbility.method_10582("ability_id", "empty");
                abilitiesList.add(emptyAbility);
            }

            // Save the updated list back into NBT
            nbt.method_10566("abilities", abilitiesList);

            // Sync with client
            syncClient(player, abilitiesList);
        } else {
            throw new IllegalStateException("Player does not have an abilities list.");
        }
    }

    /**
     * Writes the list size as an int, then false as a boolean, then each compound's ability_id
     * string in list order; the client must read the fields in this order. Eight slots send 8,
     * false and eight strings.
     */
    public static void syncClient(class_3222 player, class_2499 abilitiesList) {
        class_2540 buffer = new class_2540(Unpooled.buffer());
        buffer.method_53002(abilitiesList.size());
        buffer.method_52964(false);

        for (class_2520 abilityElement : abilitiesList) {
            if (abilityElement instanceof class_2487 abilityData) {
                String abilityID = abilityData.method_10558("ability_id");
                buffer.method_10814(abilityID);
            }
        }

        ServerPlayNetworking.send(player, ModPackets.ABILITY_SLOTS_SYNC_ID, buffer);
    }
}
