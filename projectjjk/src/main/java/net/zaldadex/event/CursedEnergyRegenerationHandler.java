/*
 * Runs at the end of every server tick: a counter marks each 20th tick, then every online player
 * is handled in turn. A player is skipped when dead, already full, or still inside the timeout
 * tracked by CursedEnergySystem. Otherwise the base amount is used, plus the rest amount on marked
 * ticks out of combat mode, and the sum is written through CursedEnergyData.
 */
package net.zaldadex.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.zaldadex.data.CombatModeData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.game.system.cursed_energy.CursedEnergySystem;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Regenerates every player's cursed energy from the rates stored by CursedEnergyData.
 * Nothing regenerates while the player's regen timeout ("ce_regen_timeout", seconds) runs after a
 * spend. After it, the player gains the base rate ("ce_regen_rate") every tick; a resting player
 * (not in combat mode) also gains the rest rate ("ce_rest_regen_rate") once every second.
 */
public class CursedEnergyRegenerationHandler implements ServerTickEvents.EndTick {
    /**
     * Counts server ticks; every 20th tick is a "second" tick.
     */
    private int t = 0;

    @Override
    public void onEndTick(MinecraftServer server) {
        // The pre-increment means the first marked tick is the twentieth call, not the first, and
        // then every 20 after it.
        boolean second = (++t % 20) == 0;

        for (class_3222 player : server.method_3760().method_14571()) {
            regenerate(player, second);
        }
    }

    private void regenerate(class_3222 player, boolean second) {
        IEntityDataSaver data = (IEntityDataSaver) player;
        if (!player.method_5805()) return;

        int energy = CursedEnergyData.getEnergy(data);
        int maxEnergy = CursedEnergyData.getMaxEnergy(data);
        if (energy >= maxEnergy) return;

        if (CursedEnergySystem.isInRegenTimeout(player, CursedEnergyData.getRegenTimeout(data))) return;

        int amount = CursedEnergyData.getBaseRegenRate(data);
        if (second && !CombatModeData.isInCombatMode(data)) {
            amount += CursedEnergyData.getRestRegenRate(data);
        }
        // Example: base 0 and rest 5 gives 0 on ordinary ticks, which stops here, and 5 on each
        // marked tick while resting.
        if (amount <= 0) return;

        // setEnergy clamps to the maximum and syncs the client.
        CursedEnergyData.setEnergy(data, energy + amount);
    }
}
