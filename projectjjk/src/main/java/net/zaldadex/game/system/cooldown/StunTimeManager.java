/*
 * Stuns a player with the STUN status effect and a flag in StunData, and keeps a wall-clock end
 * time per player so the flag can be cleared later. The flag goes back to false only when
 * updateStunTimers or isOnStunTime finds an expired end time; nothing in this class runs by
 * itself.
 */
package net.zaldadex.game.system.cooldown;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.zaldadex.data.StunData;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class StunTimeManager {
    /**
     * Keyed by the player object itself rather than its UUID, mapping to the stun end time in
     * milliseconds.
     */
    private final Map<class_3222, Long> stuntimer = new HashMap<>();

    public void startStunTimer(class_3222 player, int stunTimeInSeconds) {
        // Expired entries are purged first so that putIfAbsent below can record a fresh end time
        // for a player whose earlier stun has ended.
        updateStunTimers();
        player.method_6092(new class_1293(ModEffects.STUN, stunTimeInSeconds * 20, 0));
        StunData.setStun((IEntityDataSaver) player, true);
        // putIfAbsent keeps a deadline that is still running. A second stun therefore re-applies
        // the effect but does not move the tracked end time. A 3-second stun gives a 60-tick
        // effect and an end time of now + 3000 ms.
        stuntimer.putIfAbsent(player, System.currentTimeMillis() + stunTimeInSeconds * 1000L);
        player.method_7353(class_2561.method_43470("You have been stunned!").method_27692(class_124.field_1054), false);
    }

    public void updateStunTimers() {
        Iterator<class_3222> iterator = stuntimer.keySet().iterator();
        while (iterator.hasNext()) {
            class_3222 player = iterator.next();
            Long cooldownEnd = stuntimer.get(player);
            if (cooldownEnd != null && cooldownEnd <= System.currentTimeMillis()) {
                // Removing through the iterator lets entries be deleted while the key set is being
                // walked.
                iterator.remove();
                StunData.setStun((IEntityDataSaver) player, false);
            }
        }
    }

    public boolean isOnStunTime(class_3222 player) {
        Long cooldownEnd = stuntimer.get(player);
        if (cooldownEnd != null) {
            if (cooldownEnd > System.currentTimeMillis()) {
                return true;
            } else {
                stuntimer.remove(player);
                StunData.setStun((IEntityDataSaver) player, false);
            }
        }
        return false;
    }

    /**
     * The cast works because the field is created as a HashMap. Callers receive the live map, not
     * a copy.
     */
    public HashMap<class_3222, Long> getStunTimers() {
        return (HashMap<class_3222, Long>) stuntimer;
    }

}
