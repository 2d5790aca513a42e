package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_4102;
import net.minecraft.class_4140;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Stand-in for SmartBrainLib's SetPlayerLookTarget: sets LOOK_TARGET to the nearest player of the
 * MOBS memory (not a spectator) and remembers it as NEAREST_VISIBLE_PLAYER.
 * One-shot.
 */
public class SetPlayerLookTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    protected class_1657 target = null;

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = null;
        // SmartBrainLib's version reads the NEAREST_PLAYERS memory; this stub scans the MOBS
        // memory instead.
        List<class_1309> nearby = BrainUtils.getMemory(entity, class_4140.field_18441);
        if (nearby == null) {
            return false;
        }
        for (class_1309 candidate : nearby) {
            if (candidate instanceof class_1657 player && !player.method_7325() && player.method_5805()) {
                target = player;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void start(E entity) {
        // This stub also writes NEAREST_VISIBLE_PLAYER, while SmartBrainLib's version sets only
        // LOOK_TARGET.
        BrainUtils.setMemory(entity, class_4140.field_18444, target);
        BrainUtils.setMemory(entity, class_4140.field_18446, new class_4102(target, true));
        target = null;
    }
}
