package net.zaldadex.game.system.ability_inventory;

import java.util.ArrayList;
import java.util.List;

import net.zaldadex.game.system.ability.Ability;

/**
 * Client mirror of AbilityInventoryData: the abilities the player has learned, as the last
 * ABILITY_INVENTORY_SYNC packet sent them.
 */
public class ClientAbilityInventory {
    private final List<Ability> abilities = new ArrayList<>();

    /**
     * Replaces the whole list with the one received (client thread).
     */
    public void updateAbilities(ArrayList<Ability> abilities) {
        this.abilities.clear();
        this.abilities.addAll(abilities);
    }

    public List<Ability> getAbilities() {
        return abilities;
    }
}
