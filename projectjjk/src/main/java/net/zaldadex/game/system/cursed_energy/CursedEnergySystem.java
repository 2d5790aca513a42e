/*
 * Keeps a static map from player UUID to the wall-clock time of the last spend. onUseCurseEnergy
 * writes it and isInRegenTimeout compares it with the current time. Entries stay after a player
 * leaves, so a quick rejoin still finds the timeout running.
 */
package net.zaldadex.game.system.cursed_energy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

/**
 * Remembers when each player last spent cursed energy, so that regeneration
 * (CursedEnergyRegenerationHandler) waits the player's regen timeout after every use.
 */
public class CursedEnergySystem {
    /**
     * Player UUID to the epoch millisecond of the last spend. Server thread only.
     */
    private static final Map<UUID, Long> lastUseTimes = new HashMap<>();

    /**
     * Called right after energy was taken from the player; restarts the regen timeout.
     */
    public static void onUseCurseEnergy(class_3222 player) {
        lastUseTimes.put(player.method_5667(), System.currentTimeMillis());
    }

    /**
     * True while fewer than timeoutSeconds have passed since the player's last spend. A player who
     * never spent energy is never in the timeout.
     */
    public static boolean isInRegenTimeout(class_3222 player, int timeoutSeconds) {
        Long lastUse = lastUseTimes.get(player.method_5667());
        if (lastUse == null) {
            return false;
        }
        // Multiplying by 1000L keeps this in long arithmetic; with a 3-second timeout, a spend
        // 2500 ms ago gives true and one 3000 ms ago gives false, and a timeout of 0 gives false.
        return System.currentTimeMillis() - lastUse < timeoutSeconds * 1000L;
    }
}
