/*
 * Hooks connection joins on both client and server. The client listener reports the size of the
 * current pop-up menu's ability list to the server. The server listener reads each value stored on
 * the joining player, writes defaults where a value is zero or null, and sends sync packets. This
 * gives the client the server's rank, energy, ability slots, inventory, HUD pointer, tooltip, op,
 * combat mode, damage multiplier and innate class state. Last, it makes sure a player without an
 * innate class holds a relic of affinity.
 */
package net.zaldadex.event;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.zaldadex.data.AbilityHudPointerData;
import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.data.BloodControlData;
import net.zaldadex.data.CombatModeData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.DamageMultiplierData;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.data.OpData;
import net.zaldadex.data.Rank;
import net.zaldadex.data.RankData;
import net.zaldadex.data.TooltipsData;
import net.zaldadex.data.XPData;
import net.zaldadex.game.system.ability.ServerAbilityKeySlots;
import net.zaldadex.game.system.ability.ServerAbilitySlots;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenu;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenuOverlayClient;
import net.zaldadex.item.ModItems;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class PlayerJoinEventHandler {
    /**
     * Sends only the size of the menu's ability list, as a single int, on the pointer-sync
     * channel.
     */
    public static void registerPlayerJoinEventClient() {
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            AbilityPopUpMenu menu = AbilityPopUpMenuOverlayClient.getCurrentMenu();
            int maxSize = menu.getAbilities().size();

            class_2540 statePacketByteBuf = PacketByteBufs.create();

            statePacketByteBuf.method_53002(maxSize);

            ClientPlayNetworking.send(ModPackets.ABILITY_POPUP_MENU_POINTER_SYNC_ID, statePacketByteBuf);
        });
    }

    public static void registerPlayerJoinEvent() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // The joining player; every read, default and sync below targets this player.
            class_3222 player = handler.field_14140;

            //Rank Data
            Rank rank = RankData.getRank((IEntityDataSaver) player);
            RankData.syncRank(player, rank);

            // Cursed Energy
            if(XPData.getPlayerTotalXP((IEntityDataSaver) player) == 0) {
                XPData.addPlayerXP((IEntityDataSaver) player, 0);
            }
            int currentCursedEnergy = CursedEnergyData.getEnergy((IEntityDataSaver) player);
            int maxCursedEnergy = CursedEnergyData.getMaxEnergy((IEntityDataSaver) player);

            // Current and max energy are read and synced here, before the regen and max-energy
            // defaults further down are written on this join.
            CursedEnergyData.syncCursedEnergy(currentCursedEnergy, player);
            CursedEnergyData.syncMaxCursedEnergy(maxCursedEnergy, player);

            // Blood Control Data
            if(BloodControlData.getBloodControlType((IEntityDataSaver) player) == null) {
                BloodControlData.setBloodControlType((IEntityDataSaver) player, BloodControlData.BloodControlType.NONE);
            }


            // Ability Data
            ServerAbilitySlots.syncClient(player, ServerAbilitySlots.getAbilityList(player));
            if(ServerAbilitySlots.getAbilityList(player).isEmpty()) {
                ServerAbilitySlots.clearAbilities(player);
            }

            ServerAbilityKeySlots.syncClient(player, ServerAbilityKeySlots.getAbilityList(player));
            if(ServerAbilityKeySlots.getAbilityList(player).isEmpty()) {
                ServerAbilityKeySlots.clearAbilities(player);
            }

            // Ability Inventory Data

            AbilityInventoryData.syncClient(player, AbilityInventoryData.getAbilityList(player));

            // Ability Hud Pointer Data

            AbilityHudPointerData.syncPointer(player, AbilityHudPointerData.getAbilityHudPointer((IEntityDataSaver) player));

            //ToolTips Data

            TooltipsData.syncToolTips(player, TooltipsData.getTooltipsState((IEntityDataSaver) player));

            //OP Data

            OpData.syncOpState(player, OpData.getOpState((IEntityDataSaver) player));

            //Combat Mode Data

            CombatModeData.syncCombatMode(player, CombatModeData.isInCombatMode((IEntityDataSaver) player));

            //Energy constant defaults

            if(CursedEnergyData.getRegenTimeout((IEntityDataSaver) player) == 0) {
                CursedEnergyData.setRegenTimeout((IEntityDataSaver) player, 4);
            }

            if(CursedEnergyData.getBaseRegenRate((IEntityDataSaver) player) == 0) {
                CursedEnergyData.setBaseRegenRate((IEntityDataSaver) player, 1);
            }

            if(CursedEnergyData.getRestRegenRate((IEntityDataSaver) player) == 0) {
                CursedEnergyData.setRestRegenRate((IEntityDataSaver) player, 50);
            }

            if(CursedEnergyData.getMaxEnergy((IEntityDataSaver) player) == 0) {
                CursedEnergyData.setMaxEnergy((IEntityDataSaver) player, 0);
            }

            //Damage Multiplier Sync

            if(DamageMultiplierData.getDamageMultiplier((IEntityDataSaver) player) == 0) {
                DamageMultiplierData.setDamageMultiplier(player, 1.0F);
            } else {
                DamageMultiplierData.syncDamageMultiplier(DamageMultiplierData.getDamageMultiplier((IEntityDataSaver) player), player);
            }

            // Scans every inventory slot and stops at the first relic of affinity.
            boolean hasItem = false;
            for(int i = 0; i < player.method_31548().method_5439(); i++) {
                if(player.method_31548().method_5438(i).method_7909() == ModItems.CURSED_RELIC_OF_AFFINITY) {
                    hasItem = true;
                    break;
                }
            }

            // A player with an innate class gets it synced and no relic. A player without a class
            // gets a new relic only when none is already in the inventory, so rejoining does not
            // pile up duplicates.
            if(InnateClassData.getClass((IEntityDataSaver) player) != null) {
                InnateClassData.syncData(player, InnateClassData.getClass((IEntityDataSaver) player));
            } else if(!hasItem){
                player.method_7270(ModItems.CURSED_RELIC_OF_AFFINITY.method_7854());
            }
        });
    }
}
