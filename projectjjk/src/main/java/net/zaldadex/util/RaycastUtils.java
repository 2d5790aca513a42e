/*
 * Casts ability rays on the server and reports the hits as HitResult values ordered by distance
 * from start. Every public method first turns direction and maxDistance into an end point with
 * endOf. performRaycast and performRaycastList then combine raycastBlock, the first block on the
 * segment, with raycastEntities, which collects entities whose widened boxes the segment crosses;
 * the block cuts off any entity hit behind it. performHitScan uses raycastEntities alone. The
 * private distance in HitResult drives both the sorting and the block cut-off.
 */
package net.zaldadex.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Ray casts for abilities: a ray from start along direction, maxDistance long. An entity counts as
 * hit when the ray passes within radius of its bounding box. Only entities other than the caster,
 * alive and not spectating, can be hit: living ones by the ray casts, any kind by the hit scan
 * (its callers pick out nails, body parts or living targets themselves).
 */
public class RaycastUtils {

    public enum HitType {
        ENTITY,
        BLOCK,
        MISS
    }

    /**
     * getEntity is null unless the type is ENTITY. getPos is the block position of the hit point
     * (for ENTITY the point where the ray meets the entity), null for MISS.
     */
    public static class HitResult {
        private final HitType type;
        private final class_1297 entity;
        private final class_2338 pos;
        /**
         * The distance from start to the hit point. It is 0 when the ray starts inside an entity's
         * widened box and maxDistance for a MISS. It is read only inside this class, for sorting
         * and for comparing entity hits against the block.
         */
        private final double distance;

        private HitResult(HitType type, class_1297 entity, class_2338 pos, double distance) {
            this.type = type;
            this.entity = entity;
            this.pos = pos;
            this.distance = distance;
        }

        public HitType getType() {
            return type;
        }

        public class_1297 getEntity() {
            return entity;
        }

        public class_2338 getPos() {
            return pos;
        }

        private double getDistance() {
            return distance;
        }
    }

    /**
     * The first thing the ray meets: the nearest entity in front of the first block, else that
     * block, else a MISS.
     */
    public static HitResult performRaycast(class_3222 player, class_3218 world, class_243 start, class_243 direction, double maxDistance, double radius) {
        class_243 end = endOf(start, direction, maxDistance);
        HitResult block = raycastBlock(player, world, start, end);
        // Only class_1309 entities are candidates here, while performHitScan accepts any
        // class_1297.
        List<HitResult> entities = raycastEntities(player, world, start, end, radius, class_1309.class);

        // The entity list is sorted in ascending order, so get(0) is the nearest hit. Because the
        // comparison is strict, a tie goes to the block: an entity at 4.0 and a block at 4.0
        // return the block.
        if (!entities.isEmpty() && (block == null || entities.get(0).getDistance() < block.getDistance())) {
            return entities.get(0);
        }
        if (block != null) {
            return block;
        }
        // A MISS carries a null entity, a null pos and maxDistance as its distance.
        return new HitResult(HitType.MISS, null, null, maxDistance);
    }

    /**
     * Every entity the ray meets before the first block, nearest first, then that block if there is
     * one. Empty when the ray meets nothing.
     */
    public static List<HitResult> performRaycastList(class_3222 player, class_3218 world, class_243 start, class_243 direction, double maxDistance, double radius) {
        class_243 end = endOf(start, direction, maxDistance);
        HitResult block = raycastBlock(player, world, start, end);
        List<HitResult> results = new ArrayList<>();

        for (HitResult hit : raycastEntities(player, world, start, end, radius, class_1309.class)) {
            // The strict comparison drops entities at or beyond the block's distance. The block is
            // appended last, so the list stays in distance order: entities at 2, 5 and 9 with a
            // block at 6 give [2, 5, block].
            if (block == null || hit.getDistance() < block.getDistance()) {
                results.add(hit);
            }
        }
        if (block != null) {
            results.add(block);
        }
        return results;
    }

    /**
     * Every entity along the whole ray, nearest first. Blocks do not stop it.
     */
    public static List<HitResult> performHitScan(class_3222 player, class_3218 world, class_243 start, class_243 direction, double maxDistance, double radius) {
        // Passing class_1297 widens the candidates to every entity kind, and no block test is
        // made.
        return raycastEntities(player, world, start, endOf(start, direction, maxDistance), radius, class_1297.class);
    }

    private static class_243 endOf(class_243 start, class_243 direction, double maxDistance) {
        // All three public methods get their end point here, so the same start, direction and
        // maxDistance always give the same segment.
        return start.method_1019(direction.method_1029().method_1021(maxDistance));
    }

    /**
     * Null when no block lies between start and end.
     */
    private static HitResult raycastBlock(class_3222 player, class_3218 world, class_243 start, class_243 end) {
        // The block test covers only the start to end segment, so a block beyond maxDistance is
        // never returned.
        class_3959 context = new class_3959(start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player);
        class_3965 blockHit = world.method_17742(context);
        // Both a null result and a field_1333 type end in null, which the callers read as no block
        // in the way.
        if (blockHit == null || blockHit.method_17783() == class_239.class_240.field_1333) {
            return null;
        }
        // Distance is measured from start to the hit point, the same measure raycastEntities uses,
        // so block and entity distances compare directly.
        return new HitResult(HitType.BLOCK, null, blockHit.method_17777(), blockHit.method_17784().method_1022(start));
    }

    private static List<HitResult> raycastEntities(class_3222 player, class_3218 world, class_243 start, class_243 end, double radius, Class<? extends class_1297> kind) {
        // The box spanning start and end is grown by radius + 1.0. Any entity whose box, widened
        // by radius, reaches the segment therefore also overlaps this search box and is among the
        // candidates.
        class_238 searchBox = new class_238(start, end).method_1014(radius + 1.0);
        List<? extends class_1297> candidates = world.method_8390(kind, searchBox,
                entity -> entity != player && entity.method_5805() && !entity.method_7325());

        List<HitResult> hits = new ArrayList<>();
        for (class_1297 entity : candidates) {
            // Widening each entity's box by radius is how the "within radius" rule is applied: a
            // thin segment is tested against a fattened box.
            class_238 box = entity.method_5829().method_1014(radius);
            Optional<class_243> entry = box.method_992(start, end);
            if (entry.isPresent()) {
                // If start already lies inside the box, the segment from start has no entry point.
                // The else branch then tests the segment reversed, from end. If that meets the
                // box, the hit is recorded at start with distance 0, which sorts it first.
                hits.add(new HitResult(HitType.ENTITY, entity, class_2338.method_49638(entry.get()), entry.get().method_1022(start)));
            } else if (box.method_992(end, start).isPresent()) {
                // The ray starts inside the (widened) box.
                hits.add(new HitResult(HitType.ENTITY, entity, class_2338.method_49638(start), 0.0));
            }
        }
        // Sorting is what makes get(0) the nearest hit in performRaycast. Equal distances keep
        // candidate order, because List.sort is stable.
        hits.sort(Comparator.comparingDouble(HitResult::getDistance));
        return hits;
    }
}
