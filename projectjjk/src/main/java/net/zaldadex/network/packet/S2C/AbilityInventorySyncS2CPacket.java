/*
 * Rebuilds the client's ability inventory from a server list: an int count, then that many
 * identifier strings, each resolved through AbilityRegistry. The finished list is handed to
 * ClientData.clientAbilityInventory on the client thread.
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

public class AbilityInventorySyncS2CPacket {

    public static void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
        ArrayList<Ability> abilities = new ArrayList<>();

        int size = buf.readInt();

        for (int i = 0; i < size; i++) {
            String abilityID = buf.method_19772();
            // Unknown identifiers are dropped, so the list can be shorter than size; three IDs
            // with one unregistered give two abilities.
            if (AbilityRegistry.abilityExists(abilityID)) {
                Ability ability = AbilityRegistry.getAbilityByIdentifier(abilityID);
                abilities.add(ability);
            }
        }

        client.execute(() -> ClientData.clientAbilityInventory.updateAbilities(abilities));
    }

}
