/*
 * Keeps one list that each sync replaces wholesale; getAbilities hands out that live list, so a
 * caller holding it sees later updates.
 */
package net.zaldadex.game.system.ability;

import java.util.ArrayList;
import java.util.List;

/**
 * Client mirror of ServerAbilitySlots: the abilities of the 8 HUD slots, in slot order, as the
 * last ABILITY_SLOTS_SYNC packet sent them. A slot whose id is unknown (or "empty") holds null.
 */
public class ClientAbilitySlots {
    private final List<Ability> abilities = new ArrayList<>();

    /**
     * Replaces the whole list with the one received (client thread).
     */
    public void updateAbilities(ArrayList<Ability> abilities) {
        // Clearing before adding keeps exactly the received contents, null slots included, instead
        // of appending to the old ones.
        this.abilities.clear();
        this.abilities.addAll(abilities);
    }

    public List<Ability> getAbilities() {
        return abilities;
    }
}
