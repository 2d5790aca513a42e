package net.zaldadex.game.system.ability_inventory;

import net.zaldadex.game.system.ability.ClientAbilitySlots;

/**
 * Client mirror of AbilityInventoryData: the abilities the player has learned, as the last
 * ABILITY_INVENTORY_SYNC packet sent them.
 */
public class ClientAbilityInventory extends ClientAbilitySlots {
}
