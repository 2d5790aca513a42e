/*
 * A status effect plus two static helpers that EffectManagerTick uses to find the living entity a
 * player is looking at. Only method_52520 adds behaviour: it removes the effect from server
 * players whose innate class is not "limitless". getEntitiesInRange gathers candidates in a box
 * around the player. getEntityPlayerIsLookingAt then tests each candidate against a segment that
 * starts at method_5836(1.0F) and runs along method_5828(1.0F) for the given reach.
 */
package net.zaldadex.game.system.effect;

import java.util.List;
import java.util.Optional;

import net.zaldadex.data.InnateClassData;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_4081;

public class SixEyesEffect extends class_1291 {
    public SixEyesEffect(class_4081 statusEffectCategory, int color) {
        super(statusEffectCategory, color);
    }


    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        super.method_5572(entity, amplifier);
    }

    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_52520(class_1309 entity, int amplifier) {
        if (entity instanceof class_3222 p) {
            if (!"limitless".equals(InnateClassData.getClass((IEntityDataSaver) p))) {
                p.method_6016(this);
            }
        }
        super.method_52520(entity, amplifier);
    }

    public static List<class_1309> getEntitiesInRange(class_1657 player, double radius) {
        // The box is built on the player's method_24515 position and grown by radius on every
        // side. The player is excluded from the result.
        return player.method_37908().method_8390(class_1309.class, new class_238(player.method_24515()).method_1014(radius), e -> e instanceof class_1309 && e != player);
    }

    public static class_1309 getEntityPlayerIsLookingAt(class_1657 player, List<class_1309> entitiesInRange, double MAX_REACH_DISTANCE) {
        class_243 playerPos = player.method_5836(1.0F);
        class_243 viewVec = player.method_5828(1.0F);

        // The end point is the start plus the view vector times the reach. For a unit view vector
        // and a reach of 30, it lies 30 blocks ahead.
        class_243 reachVec = playerPos.method_1031(viewVec.field_1352 * MAX_REACH_DISTANCE, viewVec.field_1351 * MAX_REACH_DISTANCE, viewVec.field_1350 * MAX_REACH_DISTANCE);

        // Returns the first entity in list order whose widened box the segment crosses, which is
        // not necessarily the nearest one. Blocks in between are not tested.
        for (class_1309 entity : entitiesInRange) {
            // Widening by 0.3 on every side means a segment passing up to 0.3 outside an entity's
            // own box still counts as a hit.
            class_238 entityBox = entity.method_5829().method_1014(0.3);
            Optional<class_243> hit = entityBox.method_992(playerPos, reachVec);

            if (hit.isPresent()) {
                return entity;
            }
        }

        // Returns null when the list is empty or no box is crossed, and EffectManagerTick then
        // sends empty HUD fields.
        return null;
    }
}
