/*
 * Acts only in start: method_18919 fires when the target is too close, and start asks
 * TeleportAroundMoveset.findFreeSpot for a spot in a ring around the target, then uses
 * TeleportAroundMoveset.teleport if one was found.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Keeps a ranged attacker at a distance: when the target comes closer than minDistance, the
 * attacker teleports to a free spot between minDistance and maxDistance from it.
 */
public class MaintainTargetDistanceTPMoveset<E extends class_1309> extends ExtendedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private final int maxDistance;
    private final int minDistance;
    private class_1309 target;

    /**
     * Parameter order is maxDistance first, then minDistance.
     */
    public MaintainTargetDistanceTPMoveset(int maxDistance, int minDistance) {
        this.maxDistance = maxDistance;
        this.minDistance = minDistance;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        // Strictly closer than minDistance, compared squared: a minDistance of 6 triggers below
        // 36.
        return target != null && entity.method_5707(target.method_19538()) < minDistance * minDistance;
    }

    @Override
    protected void start(E entity) {
        // The search ring is centred on the target, not on the attacker.
        class_243 spot = TeleportAroundMoveset.findFreeSpot(entity.method_37908(), target.method_19538(), minDistance, maxDistance, entity);
        // A null spot, returned when all of findFreeSpot's tries fail, leaves the attacker where
        // it is.
        if (spot != null) TeleportAroundMoveset.teleport(entity, spot);
    }
}
