/*
 * Keeps per-player, per-ability cooldown deadlines as absolute wall-clock milliseconds and tells
 * the client when one starts. startCooldown stores a deadline and sends a SET_ABILITY_CD_CLIENT_ID
 * packet. isOnCooldown, hasCooldown and getRemainingCooldown compare stored deadlines with
 * System.currentTimeMillis(). isOnCooldown and getRemainingCooldown also delete an ability's entry
 * once it has expired, so reading state can shrink the map. Entries are keyed by the player's
 * UUID, so they do not depend on which player object is passed in.
 */
package net.zaldadex.game.system.cooldown;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class CooldownManager {
    /**
     * The outer key is the player's UUID and the inner map goes from ability id to the millisecond
     * timestamp at which that cooldown ends.
     */
    private final Map<UUID, Map<String, Long>> cooldowns;

    public CooldownManager() {
        cooldowns = new HashMap<>();
    }

    public void startCooldown(class_3222 player, String abilityId, int cooldownTimeInSeconds) {
        // A cooldown that is still running is never restarted or extended, and no packet is sent.
        // An expired entry is removed by isOnCooldown and then overwritten below.
        if (cooldowns.containsKey(player.method_5667()) && this.isOnCooldown(player, abilityId)) {
            return;
        }

        // The deadline is now plus the seconds times 1000, done in long arithmetic because of
        // 1000L. For example, 5 seconds stores now + 5000 ms.
        cooldowns.computeIfAbsent(player.method_5667(), k -> new HashMap<>())
                .put(abilityId, System.currentTimeMillis() + cooldownTimeInSeconds * 1000L);

        // The packet carries the ability id and then the duration in seconds, not the server-side
        // deadline.
        class_2540 buffer = PacketByteBufs.create();
        buffer.method_10814(abilityId);
        buffer.method_52974(cooldownTimeInSeconds);
        ServerPlayNetworking.send(player, ModPackets.SET_ABILITY_CD_CLIENT_ID, buffer);
    }

    public void removeCooldown(class_1657 player, String abilityId) {
        Map<String, Long> playerCooldowns = cooldowns.get(player.method_5667());
        if (playerCooldowns != null) {
            // The entry is cleared on the server only; no packet is sent to the client here.
            playerCooldowns.remove(abilityId);
        }
    }

    /**
     * Returns true if at least one stored deadline is still in the future. Unlike isOnCooldown,
     * expired entries are left in place here.
     */
    public boolean hasCooldown(class_1657 player) {
        if (cooldowns.containsKey(player.method_5667())) {
            boolean empty = true;
            for (Map.Entry<String, Long> entry : cooldowns.get(player.method_5667()).entrySet()) {
                if (entry.getValue() > System.currentTimeMillis()) {
                    empty = false;
                }
            }
            return !empty;
        }

        return false;
    }


    public boolean isOnCooldown(class_1657 player, String abilityId) {
        Map<String, Long> playerCooldowns = cooldowns.get(player.method_5667());

        if (playerCooldowns == null) {
            return false;
        }
        Long cooldownEnd = playerCooldowns.get(abilityId);
        if (cooldownEnd != null) {
            if (cooldownEnd > System.currentTimeMillis()) {
                return true;
            } else {
                // The expired deadline is dropped as a side effect, so a later startCooldown for
                // the same ability goes through.
                playerCooldowns.remove(abilityId);
            }
        }
        return false;
    }

    /**
     * The result is in milliseconds, not seconds: a deadline of 12000 with now at 9500 gives 2500.
     * It returns 0 for an unknown player, an unknown ability or an expired entry, and an expired
     * entry is removed.
     */
    public Long getRemainingCooldown(class_1657 player, String abilityId) {
        Map<String, Long> playerCooldowns = cooldowns.get(player.method_5667());

        if (playerCooldowns == null) {
            return 0L;
        }

        Long cooldownEnd = playerCooldowns.get(abilityId);
        if (cooldownEnd != null) {
            long currentTime = System.currentTimeMillis();
            long remainingCooldown = cooldownEnd - currentTime;
            if (remainingCooldown > 0) {
                return remainingCooldown;
            } else {
                playerCooldowns.remove(abilityId);
            }
        }
        return 0L;
    }
}
