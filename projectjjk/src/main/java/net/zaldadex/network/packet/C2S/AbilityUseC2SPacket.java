/*
 * Handles a player's request to use an ability. It reads the ability id, a UUID and a hold
 * duration from the buffer, and drops the request if the UUID is not the sender's or the id is not
 * registered. The remaining work runs on the server thread. There it checks that the player owns
 * the ability, then checks energy, cooldown and suppression, and calls the ability's onCast. Only
 * a successful cast starts a cooldown and deducts energy.
 */
package net.zaldadex.network.packet.C2S;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.zaldadex.ProjectJJK;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.OpData;
import net.zaldadex.event.custom.CursedEnergyUsedEvent;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.cursed_energy.CursedEnergySystem;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.SoundUtils;
import net.minecraft.class_124;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3545;
import net.minecraft.server.MinecraftServer;

public class AbilityUseC2SPacket {
    public static void receive(MinecraftServer server, class_3222 player, class_3244 handler,
                               class_2540 buf, PacketSender responseSender) {

        // Reads must follow the exact order the client wrote them, or every later value is
        // misread.
        String abilityID = buf.method_19772();
        UUID uuid = buf.method_10790();
        long heldDuration = buf.readLong();
        // The cost, type and cooldown the client sends are read past; the server uses its own
        buf.readFloat();
        buf.readInt();
        buf.readFloat();

        // If UUID doesn't match, return
        if(!uuid.equals(player.method_5667())) return;
        // If abilityID doesn't exist, return
        if(!AbilityRegistry.abilityExists(abilityID)) return;
        Ability ability = AbilityRegistry.getAbilityByIdentifier(abilityID);

        // Everything that touches player data, cooldowns or the world runs inside server.execute;
        // the checks above use only the buffer and the registry.
        server.execute(() -> {
            class_2487 nbt = ((IEntityDataSaver) player).getPersistentData();

            // If abilities don't exist in data, return
            if(!nbt.method_10573("abilities", 9) && !nbt.method_10573("abilities_key", 9)) return;

            class_2499 abilitiesList = nbt.method_10554("abilities", 10);
            class_2499 abilitiesKeyList = nbt.method_10554("abilities_key", 10);
            // Set to true if the id appears in either list. Both loops stop at the first match.
            boolean exists = false;
            for(int i = 0; i < abilitiesList.size(); i++) {
                String id = abilitiesList.method_10602(i).method_10558("ability_id");
                if (id.equals(abilityID)) {
                    exists = true;
                    break;
                }
            }

            for(int i = 0; i < abilitiesKeyList.size(); i++) {
                String id = abilitiesKeyList.method_10602(i).method_10558("ability_id");
                if (id.equals(abilityID)) {
                    exists = true;
                    break;
                }
            }

            // "dash" passes the ownership check without appearing in either list.
            if(abilityID.equals("dash")) exists = true;

            // Abilities hidden from the inventory are always usable; otherwise the player must own the ability
            if(ability != null && !ability.isShowInInventory()) exists = true;
            if(!exists) return;

            // A null ability can still pass the ownership check, but then nothing is cast or
            // charged.
            if(ability != null) {
                float cost = ability.getCostServer(player);
                Ability.AbilityType type = ability.getType();
                float cooldown = ability.getCooldownServer(player);

                // Checks run in order: energy, then cooldown, then suppression for innate
                // abilities. The first failure plays an error sound, sends a message and stops the
                // cast.
                if(cost > CursedEnergyData.getEnergy((IEntityDataSaver) player)) {
                    SoundUtils.error(player, 0.15f, false);
                    player.method_7353(class_2561.method_43470("Not enough Cursed Energy!").method_27692(class_124.field_1075), true);
                    return;
                }

                if(ProjectJJK.cooldownManager.isOnCooldown(player, abilityID)) {
                    SoundUtils.error(player, 0.15f, false);
                    player.method_7353(class_2561.method_43470("That ability is on cooldown!").method_27692(class_124.field_1061), true);
                    return;
                }

                if(type == Ability.AbilityType.INNATE && player.method_6059(ModEffects.SUPPRESSED)) {
                    SoundUtils.error(player, 0.15f, false);
                    player.method_7353(class_2561.method_43470("You cannot use innate abilities while suppressed!").method_27692(class_124.field_1061), true);
                    return;
                }

                // The Boolean says whether the cast went through. The Long is a duration that is
                // added to the cooldown.
                class_3545<Boolean, Long> castInfo = ability.onCast(player, heldDuration);

                if(castInfo.method_15442()) {
                    // Players with op state get only the cast duration as their cooldown.
                    if(OpData.getOpState((IEntityDataSaver) player)) cooldown = 0;
                    // Math.toIntExact throws if the duration is outside int range. Example:
                    // cooldown 40.0 plus duration 20 gives a cooldown of 60.
                    int duration = Math.toIntExact(castInfo.method_15441());
                    int cooldownTime = (int) (cooldown + duration);
                    ProjectJJK.cooldownManager.startCooldown(player, abilityID, cooldownTime);
                    // The cost is truncated before it is subtracted, so a cost of 12.7 deducts 12.
                    // The check above compared the untruncated cost.
                    CursedEnergyData.setEnergy((IEntityDataSaver) player, CursedEnergyData.getEnergy((IEntityDataSaver) player) - (int) cost);
                    // The used amount is announced through the event before the cursed energy
                    // system is notified.
                    CursedEnergyUsedEvent.trigger((int)cost, player);
                    CursedEnergySystem.onUseCurseEnergy(player);
                }
            }
        });
    }
}
