/*
 * Lets a player pick an innate class, gated on holding the Cursed Relic of Affinity. Without the
 * relic the player gets a red chat message and nothing changes. With it, the server thread clears
 * client cooldowns, sets the class, wipes both slot stores and the unlocked ability inventory,
 * resets XP to 0 and rank to GRADE_4, and announces the choice. Then, unless method_7337 holds for
 * the player, it takes one relic from the inventory.
 */
package net.zaldadex.network.packet.C2S;

import java.util.Objects;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.data.Rank;
import net.zaldadex.data.RankData;
import net.zaldadex.data.XPData;
import net.zaldadex.game.system.ability.ServerAbilityKeySlots;
import net.zaldadex.game.system.ability.ServerAbilitySlots;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zaldadex.item.ModItems;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

public class SetInnateClassC2SPacket {
    public static void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
        // Payload order is the class id string, then the sender's UUID. The id is stored as sent;
        // only the display lookup below depends on it matching a known class.
        String classID = buf.method_19772();

        UUID uuid = buf.method_10790();
        if (!uuid.equals(player.method_5667())) { return; }

        if (!player.method_31548().method_7379(ModItems.CURSED_RELIC_OF_AFFINITY.method_7854())) {
            class_5250 message = (class_5250) SimpleText.colorString(0x2CE8F5, "● ");
            message.method_10852(class_2561.method_43470("You must have the Cursed Relic of Affinity to select a class.").method_27692(class_124.field_1061));
            player.method_7353(message, false);
        } else {
            server.execute(() -> {
                class_2540 packetByteBuf = PacketByteBufs.create();
                // Client cooldowns are cleared first, with a separate empty-payload packet, before
                // the server resets the class data.
                ServerPlayNetworking.send(player, ModPackets.CLEAR_CLIENT_COOLDOWNS_ID, packetByteBuf);

                InnateClassData.setClass((IEntityDataSaver) player, classID);
                // Slots and key slots are cleared before the unlocked inventory, and progression
                // restarts at 0 XP and GRADE_4.
                ServerAbilitySlots.clearAbilities(player);
                ServerAbilityKeySlots.clearAbilities(player);
                AbilityInventoryData.clearAbilities(player);
                XPData.setPlayerXP((IEntityDataSaver) player, 0);
                RankData.setRank(player, Rank.GRADE_4);

                class_2561 text = class_2561.method_43470(Objects.requireNonNull(player.method_5476()).getString() + " has selected ");
                class_2561 displayName = class_2561.method_43473();
                // Looks up the display name in ClientData.classes. If no id matches, displayName
                // stays empty; if several match, the last one wins.
                for (InnateClass innateClass : ClientData.classes) {
                    if (innateClass.getID().equals(classID)) {
                        displayName = innateClass.getDISPLAY_NAME();
                    }
                }
                text = SimpleText.concat(text, displayName);
                text = SimpleText.concat(text, class_2561.method_43470("!"));

                // For a matching id the player sees their name, " has selected ", the class name
                // and "!"; an unmatched id leaves the name empty, so no message is shown.
                if (!displayName.getString().isEmpty()) {
                    player.method_43496(text);
                }

                if (!player.method_7337()) {
                    class_1799 itemToRemove = ModItems.CURSED_RELIC_OF_AFFINITY.method_7854();
                    // Scans slots in index order and takes one item from only the first stack
                    // whose item matches the relic, so a player with two relic stacks loses one
                    // item from the earlier slot.
                    for (int i = 0; i < player.method_31548().method_5439(); i++) {
                        class_1799 itemStackInSlot = player.method_31548().method_5438(i);
                        if (!itemStackInSlot.method_7960() && itemStackInSlot.method_7909() == itemToRemove.method_7909()) {
                            player.method_31548().method_5434(i, 1);  // Removes 1 item from the matching slot
                            break;  // Exit the loop after finding and removing the item
                        }
                    }
                }
            });
        }
    }
}
