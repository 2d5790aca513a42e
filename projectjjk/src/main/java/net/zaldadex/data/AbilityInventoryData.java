/*
 * Maintains the list of abilities a player has learned, stored as entries holding an ability_id
 * string in the ability_inventory list of the player's persistent data. Every method that changes
 * the list writes it back and then resends the whole list to that player's client through
 * syncClient. teachAbility checks the ID against AbilityRegistry, ignores duplicates and announces
 * new entries in chat. Lookups scan the list in order, and removal works by list position.
 */
package net.zaldadex.data;

import io.netty.buffer.Unpooled;

import java.util.Objects;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class AbilityInventoryData {

    /**
     * Throws IllegalArgumentException for an ID that AbilityRegistry does not know, before any
     * stored data is touched.
     */
    public static void teachAbility(class_3222 player, String ID) {
        if (!AbilityRegistry.abilityExists(ID)) {
            throw new IllegalArgumentException("Ability ID (" + ID + ") does not exist.");
        }

        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        class_2499 abilityInventory;

        // Reuses the stored list, or creates and attaches a new empty one, so the later steps
        // always have a list to work on.
        if (nbt.method_10573("ability_inventory", 9)) {
            abilityInventory = nbt.method_10554("ability_inventory", 10);
        } else {
            abilityInventory = new class_2499();
            nbt.method_10566("ability_inventory", abilityInventory);
        }

        // A linear scan: an ID that is already present returns early, so a repeat call neither
        // syncs nor sends the chat message.
        for (int i = 0; i < abilityInventory.size(); i++) {
            class_2487 abilityData = abilityInventory.method_10602(i);
            String storedAbilityID = abilityData.method_10558("ability_id");

            if (storedAbilityID.equals(ID)) {
                return;
            }
        }

        class_2487 newAbility = new class_2487();
        newAbility.method_10582("ability_id", ID);

        abilityInventory.add(newAbility);
        // Puts the list back under the same key before syncClient reads it.
        nbt.method_10566("ability_inventory", abilityInventory);

        syncClient(player, abilityInventory);

        // The chat line is a coloured prefix followed by fixed text and the ability's display name
        // from the registry in brackets, with each part styled separately.
        class_5250 text = (class_5250) SimpleText.colorString(0xE43B44, "\u25cf ");

        text.method_10852(class_2561.method_43470("You have learned ").method_27692(class_124.field_1068));
        text.method_10852(class_2561.method_43470("[").method_27692(class_124.field_1065));
        text.method_10852(class_2561.method_43470(AbilityRegistry.getAbilityMap().get(ID).getDisplayName().getString()).method_27692(class_124.field_1060));
        text.method_10852(class_2561.method_43470("]").method_27692(class_124.field_1065));

        player.method_7353(text, false);
    }

    /**
     * Objects.equals accepts a null ID argument, and a missing list yields false without creating
     * one.
     */
    public static boolean hasAbility(class_3222 player, String ID) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        if (nbt.method_10573("ability_inventory", 9)) {
            class_2499 abilityInventory = nbt.method_10554("ability_inventory", 10);
            for (int i = 0; i < abilityInventory.size(); i++) {
                class_2487 abilityData = abilityInventory.method_10602(i);
                String storedAbilityID = abilityData.method_10558("ability_id");

                if (Objects.equals(storedAbilityID, ID)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The index is a list position, in the same order syncClient sends. An index outside 0 to size
     * minus 1 throws IndexOutOfBoundsException, and a player with no list throws
     * IllegalStateException.
     */
    public static void removeAbility(class_3222 player, int index) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        if (nbt.method_10573("ability_inventory", 9)) {
            class_2499 abilityInventory = nbt.method_10554("ability_inventory", 10);

            if (index < 0 || index >= abilityInventory.size()) {
                throw new IndexOutOfBoundsException("Ability index (" + index + ") is out of bounds.");
            } else {
                abilityInventory.method_10536(index);
                nbt.method_10566("ability_inventory", abilityInventory);

                syncClient(player, abilityInventory);
            }
        } else {
            throw new IllegalStateException("Player does not have an ability_inventory list.");
        }
    }

    /**
     * Unlike removeAbility and clearAbilities, this creates a missing list instead of throwing. It
     * reads the list back from the compound after storing it and sends no sync.
     */
    public static class_2499 getAbilityList(class_3222 player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        if (nbt.method_10573("ability_inventory", 9)) {
            return nbt.method_10554("ability_inventory", 10);
        } else {
            nbt.method_10566("ability_inventory", new class_2499());
            return nbt.method_10554("ability_inventory", 10);
        }
    }

    /**
     * Empties the list but keeps it present, so later calls to removeAbility or clearAbilities do
     * not hit the missing-list exception.
     */
    public static void clearAbilities(class_3222 player) {
        class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

        if (nbt.method_10573("ability_inventory", 9)) {
            class_2499 abilityInventory = nbt.method_10554("ability_inventory", 10);

            abilityInventory.clear();

            nbt.method_10566("ability_inventory", abilityInventory);

            syncClient(player, abilityInventory);
        } else {
            throw new IllegalStateException("Player does not have an ability_inventory list.");
        }
    }

    /**
     * Packet layout: an int count equal to the list size, then each entry's ability_id string in
     * list order; the client reader must consume them in that same order.
     */
    public static void syncClient(class_3222 player, class_2499 abilityInventory) {
        class_2540 data = new class_2540(Unpooled.buffer());
        data.method_53002(abilityInventory.size());

        for (class_2520 abilityElement : abilityInventory) {
            if (abilityElement instanceof class_2487 abilityData) {
                data.method_10814(abilityData.method_10558("ability_id"));
            }
        }

        ServerPlayNetworking.send(player, ModPackets.ABILITY_INVENTORY_SYNC_ID, data);
    }
}
