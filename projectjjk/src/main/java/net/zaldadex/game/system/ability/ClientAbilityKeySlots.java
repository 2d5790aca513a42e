package net.zaldadex.game.system.ability;

/**
 * Client mirror of ServerAbilityKeySlots: the abilities of the 4 key-bound slots, in slot order,
 * as the last ABILITY_SLOTS_SYNC packet with the key-slot flag sent them. A slot whose id is
 * unknown (or "empty") holds null.
 */
public class ClientAbilityKeySlots extends ClientAbilitySlots {
}
