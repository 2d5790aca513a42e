/*
 * Syncs either the key-bound ability slots or the regular ability slots. The packet holds an int
 * count, a boolean picking the slot set (true for key slots), then one identifier string per slot.
 * Identifiers resolve through AbilityRegistry and the list is applied on the client thread.
 */
package net.zaldadex.network.packet.S2C;

import java.util.ArrayList;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.client.ClientData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

public class AbilitySlotsSyncS2CPacket {

    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        ArrayList<Ability> abilities = new ArrayList<>();

        int size = buf.readInt();
        boolean isKeySlot = buf.readBoolean();

        for (int i = 0; i < size; i++) {
            String abilityID = buf.method_19772();
            if (AbilityRegistry.abilityExists(abilityID)) {
                Ability ability = AbilityRegistry.getAbilityByIdentifier(abilityID);
                abilities.add(ability);
            }
            else {
                // Unknown identifiers become null instead of being skipped, so each slot keeps its
                // position; four IDs with the second unknown give [a, null, c, d].
                abilities.add(null);
            }
        }

        client.execute(() -> {
            if (isKeySlot) {
                ClientData.clientAbilityKeySlots.updateAbilities(abilities);
            }
            else {
                ClientData.clientAbilitySlots.updateAbilities(abilities);
            }
        });
    }

}
