/*
 * Runs at the end of every server tick and carries out per-player work for several status effects.
 * Reverse cursed technique costs energy on every tick. Infinity costs energy once a second and
 * pushes nearby living entities. Six Eyes sends the holder a combat HUD packet about the entity
 * they are looking at. When Wing King has ended, the render is also switched off for the players
 * in that world. Each energy spend is written through CursedEnergyData and reported to
 * CursedEnergySystem and CursedEnergyUsedEvent. The counter t and the flag second are shared by
 * all players and mark the one tick in twenty on which once-a-second costs apply.
 */
package net.zaldadex.game.system.effect;

import java.util.List;
import java.util.Objects;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.event.custom.CursedEnergyUsedEvent;
import net.zaldadex.game.system.cursed_energy.CursedEnergySystem;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.custom_renders.ModRenders;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class EffectManagerTick implements ServerTickEvents.EndTick {
    /**
     * Counts ticks within a second. Together with second, it makes second true for exactly one
     * player loop in every 20 ticks.
     */
    int t = 0;
    boolean second = false;
    /**
     * Energy removed from an Infinity holder once each second while the effect lasts.
     */
    private final int infinityCost = 10;
    /**
     * Minimum energy needed on each tick to keep reverse cursed technique active.
     */
    private final int reverseCursedTechniqueCost = 30;

    @Override
    public void onEndTick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            // When WING_KING is gone but the player is still listed in wingKingEntities, a copy of
            // the same buffer goes to every player from method_18456. This repeats on every tick
            // while that state holds.
            if (!player.method_6059(ModEffects.WING_KING) && ModRenders.wingKingEntities.contains(player.method_5667())) {
                class_2540 buf = PacketByteBufs.create().method_10797(player.method_5667()).method_52964(false);
                for (class_3222 p : player.method_51469().method_18456()) {
                    ServerPlayNetworking.send(p, ModPackets.SET_WING_KING_RENDER, PacketByteBufs.copy(buf));
                }
            }
            if (player.method_6059(ModEffects.REVERSE_CURSED_TECHNIQUE)) {
                // With 29 energy the effect is removed. With 30 it is kept and energy drops to 0,
                // so this path never takes energy below zero.
                if (reverseCursedTechniqueCost > CursedEnergyData.getEnergy((IEntityDataSaver) player)) {
                    player.method_6016(ModEffects.REVERSE_CURSED_TECHNIQUE);
                    SoundUtils.error(player, 0.15F, false);
                    player.method_7353(class_2561.method_43470("Not enough Cursed Energy!").method_27692(class_124.field_1075), true);
                    // Only this player's checks end here; the other players and the t/second
                    // update at the bottom still run.
                    continue;
                }
                // Both effects last a single tick, so they stop as soon as this block stops
                // re-applying them.
                player.method_6092(new class_1293(class_1294.field_5924, 1, 5, false, false, false));
                player.method_6092(new class_1293(class_1294.field_5922, 1, 1, false, false, false));
                // Subtracts 30 per tick, the same amount as reverseCursedTechniqueCost. At 20
                // ticks per second that is 600 energy per second.
                CursedEnergyData.setEnergy((IEntityDataSaver) player, CursedEnergyData.getEnergy((IEntityDataSaver) player) - 30);
                CursedEnergySystem.onUseCurseEnergy(player);
                CursedEnergyUsedEvent.trigger(reverseCursedTechniqueCost, player);
            }
            if (player.method_6059(ModEffects.INFINITY)) {
                // Energy is charged only on the tick flagged by second. The knockback below runs
                // on every tick either way.
                if (second) {
                    if (infinityCost > CursedEnergyData.getEnergy((IEntityDataSaver) player)) {
                        player.method_6016(ModEffects.INFINITY);
                        player.method_43496(class_2561.method_43470("Not enough Cursed Energy!"));
                        // Skips the knockback, Six Eyes and later checks for this player on this
                        // tick.
                        continue;
                    }
                    // A player whose innate class is not "limitless" loses Infinity, but this
                    // second's cost is still charged and the knockback still runs this tick.
                    if (!"limitless".equals(InnateClassData.getClass((IEntityDataSaver) player))) {
                        player.method_6016(ModEffects.INFINITY);
                    }
                    CursedEnergyData.setEnergy((IEntityDataSaver) player, CursedEnergyData.getEnergy((IEntityDataSaver) player) - infinityCost);
                    CursedEnergySystem.onUseCurseEnergy(player);
                    CursedEnergyUsedEvent.trigger(infinityCost, player);
                }

                // Collects living entities whose boxes touch the player's box grown by 0.8 on each
                // side. Dead entities, the player and entities for which method_7325 is true are
                // left out.
                List<class_1309> nearbyEntities = player.method_37908().method_8390(class_1309.class,
                        player.method_5829().method_1014(0.8),
                        entity -> entity != null && entity.method_5805() && entity != player && !entity.method_7325());

                if (!nearbyEntities.isEmpty()) {
                    for (class_1309 entity : nearbyEntities) {
                        // Recomputed for each nearby entity on every tick while Infinity is
                        // present, including ticks on which no energy is charged.
                        class_243 knockbackDir = entity.method_19538().method_1020(player.method_19538()).method_1029().method_1021(0.1);
                        entity.method_18800(knockbackDir.field_1352, knockbackDir.field_1351, knockbackDir.field_1350);
                        entity.field_6037 = true;
                    }
                }
            }

            if (player.method_6059(ModEffects.SIX_EYES)) {
                // Range 30 is used both for the box search and for the gaze line, so only entities
                // inside the box can be picked.
                List<class_1309> entitiesInRange = SixEyesEffect.getEntitiesInRange(player, 30.0);

                class_1309 entityPlayerIsLookingAt = SixEyesEffect.getEntityPlayerIsLookingAt(player, entitiesInRange, 30.0);
                // A player whose innate class is not "limitless" loses Six Eyes but still gets
                // this tick's HUD packet.
                if (!"limitless".equals(InnateClassData.getClass((IEntityDataSaver) player))) {
                    player.method_6016(ModEffects.SIX_EYES);
                }

                // The client always receives four strings in this order. They stay empty when
                // nothing is targeted, and class and energy stay empty for targets that are not
                // players.
                String entityName = "";
                String entityHealth = "";
                String entityClass = "";
                String entityEnergy = "";

                if (entityPlayerIsLookingAt != null) {
                    entityName = entityPlayerIsLookingAt.method_5476().getString();
                    entityHealth = entityPlayerIsLookingAt.method_6032() + "/" + entityPlayerIsLookingAt.method_6063();

                    if (entityPlayerIsLookingAt instanceof class_3222 p) {
                        String innateClass = InnateClassData.getClass((IEntityDataSaver) p);
                        // A target player with no innate class is sent an empty string instead of
                        // null.
                        entityClass = Objects.requireNonNullElse(innateClass, "");
                        entityEnergy = CursedEnergyData.getEnergy((IEntityDataSaver) p) + "/" + CursedEnergyData.getMaxEnergy((IEntityDataSaver) p);
                    }
                }

                class_2540 buf = PacketByteBufs.create();
                buf.method_10814(entityName);
                buf.method_10814(entityHealth);
                buf.method_10814(entityClass);
                buf.method_10814(entityEnergy);
                ServerPlayNetworking.send(player, ModPackets.UPDATE_COMBAT_HUD_ID, buf);
            }

            if (player.method_6059(ModEffects.ZENITH_FOCUS)) {

            }

        }

        // Clearing second before the t check keeps it true for a single loop. When t reaches 20,
        // the next tick sets second and resets t to 0 and then 1. The following tick's loop sees
        // second and clears it at the end, and this repeats every 20 ticks.
        if (second) second = false;
        if (t == 20) {
            second = true;
            t = 0;
        }
        t++;
    }
}
