/*
 * Manages a player's ability slots, stored as a list under "abilities_key" in the compound from
 * getPersistentData. Each entry holds an ability_id that is a registered ID or the "empty"
 * placeholder. The list must exist before addAbility, either removeAbility or clearAbilities can
 * act. getAbilityList creates it with no entries, and clearAbilities then fills it with
 * MAX_ABILITY_COUNT placeholder slots. Each method that changes a slot writes the list back and
 * calls syncClient, which sends the whole list to that player's client.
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

public class ServerAbilityKeySlots {
    /**
     * The number of slots clearAbilities creates and the upper bound that addAbility checks an
     * index against.
     */
    private static final int MAX_ABILITY_COUNT = 4;

    public static void addAbility(class_3222 player, String abilityID, int index) {
        // Rejects unregistered IDs, including the "empty" placeholder, before player data is
        // touched.
        if (!AbilityRegistry.abilityExists(abilityID)) {
            throw new IllegalArgumentException("Ability ID (" + abilityID + ") does not exist.");
        }

        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        // With no list present, the call does nothing: no slot is set, nothing is synced and
        // nothing is thrown.
        if (nbt.method_10573("abilities_key", 9)) {
            class_2499 abilitiesList = nbt.method_10554("abilities_key", 10);

            // An ID already in any slot ends the call unchanged. This runs before the index check,
            // so a duplicate never throws, even with a bad index.
            for (int i = 0; i < abilitiesList.size(); i++) {
                class_2487 abilityData = abilitiesList.method_10602(i);
                if (abilityData.method_10558("ability_id").equals(abilityID)) {
                    return;
                }
            }

            // The bound here is MAX_ABILITY_COUNT, not the current list size: index 4 throws,
            // while 0 to 3 proceed.
            if (index >= 0 && index < MAX_ABILITY_COUNT) {
                class_2487 abilityData = new class_2487();
                abilityData.method_10582("ability_id", abilityID);
                abilitiesList.method_10606(index, abilityData);
                nbt.method_10566("abilities_key", abilitiesList);
                syncClient(player, abilitiesList);
            } else {
                throw new IndexOutOfBoundsException("Ability index (" + index + ") is out of bounds.");
            }
        }
    }

    public static void removeAbility(class_3222 player, int index) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        if (nbt.method_10573("abilities_key", 9)) {
            class_2499 abilitiesList = nbt.method_10554("abilities_key", 10);

            // This bound is the list's actual size, so on a freshly created list with no entries
            // every index throws.
            if (index >= 0 && index < abilitiesList.size()) {
                class_2487 emptyAbility = new class_2487();
                // A freed slot gets the "empty" placeholder instead of being removed, so the other
                // slots keep their positions.
                emptyAbility.method_10582("ability_id", "empty");
                abilitiesList.method_10606(index, emptyAbility);
                nbt.method_10566("abilities_key", abilitiesList);
                syncClient(player, abilitiesList);
            } else {
                throw new IndexOutOfBoundsException("Ability index (" + index + ") is out of bounds.");
            }
        } else {
            throw new IllegalStateException("Player does not have an abilities list.");
        }
    }

    public static void removeAbility(class_3222 player, String abilityID) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        if (nbt.method_10573("abilities_key", 9)) {
            class_2499 abilitiesList = nbt.method_10554("abilities_key", 10);

            // Every slot holding the ID is reset, with a sync after each match. An ID found in no
            // slot changes nothing and sends nothing.
            for (int i = 0; i < abilitiesList.size(); i++) {
                class_2487 abilityData = abilitiesList.method_10602(i);
                if (abilityData.method_10558("ability_id").equals(abilityID)) {
                    class_2487 emptyAbility = new class_2487();
                    emptyAbility.method_10582("ability_id", "empty");
                    abilitiesList.method_10606(i, emptyAbility);
                    nbt.method_10566("abilities_key", abilitiesList);
                    syncClient(player, abilitiesList);
                }
            }
        } else {
            throw new IllegalStateException("Player does not have an abilities list.");
        }
    }

    public static class_2499 getAbilityList(class_3222 player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        if (nbt.method_10573("abilities_key", 9)) {
            return nbt.method_10554("abilities_key", 10);
        } else {
            // Create the list if it doesn't exist
            nbt.method_10566("abilities_key", new class_2499());
            // The new list has no slots until clearAbilities fills it.
            return nbt.method_10554("abilities_key", 10);
        }
    }

    public static void clearAbilities(class_3222 player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();
        if (nbt.method_10573("abilities_key", 9)) {
            class_2499 abilitiesList = nbt.method_10554("abilities_key", 10);

            // Old entries are dropped and exactly MAX_ABILITY_COUNT placeholders are added, so the
            // list ends with 4 slots whatever its prior length.
            abilitiesList.clear();

            for (int i = 0; i < MAX_ABILITY_COUNT; i ++) {
                class_2487 abilityData = new class_2487();
                abilityData.method_10582("ability_id", "empty");
                abilitiesList.add(abilityData);
            }

            nbt.method_10566("abilities_key", abilitiesList);
            syncClient(player, abilitiesList);
        } else {
            throw new IllegalStateException("Player does not have an abilities list.");
        }
    }

    /**
     * The receiver must read in this order: the count, the true flag, then one ability_id string
     * per entry.
     */
    public static void syncClient(class_3222 player, class_2499 abilitiesList) {
        class_2540 buffer = new class_2540(Unpooled.buffer());
        buffer.method_53002(abilitiesList.size());
        buffer.method_52964(true);

        for (class_2520 abilityElement : abilitiesList) {
            if (abilityElement instanceof class_2487) {
                class_2487 abilityData = (class_2487) abilityElement;
                buffer.method_10814(abilityData.method_10558("ability_id"));
            }
        }

        // Sends only to this player's client; other players' clients are not updated.
        ServerPlayNetworking.send(player, ModPackets.ABILITY_SLOTS_SYNC_ID, buffer);
    }
}
