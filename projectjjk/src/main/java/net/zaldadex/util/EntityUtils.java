package net.zaldadex.util;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_5134;

public class EntityUtils {

    // Used to obtain the effective base movement speed of an entity.
    // Takes the speed status effect into account.
    public static float getEffectiveMovementSpeed(class_1309 entity) {
        // The entity's current attribute value: its modifiers, the speed effect's among them, are
        // already included.
        return (float) entity.method_26825(class_5134.field_23719);
    }

    // Get the normalized direction vector between two LivingEntities.
    public static class_243 getDirectionTarget(class_1309 entity, class_1309 target) {
        // Only this overload tolerates null and returns a zero vector. The other overloads use the
        // entities directly.
        if (target == null || entity == null) return new class_243(0,0,0);
        class_243 entityPos = entity.method_19538();
        class_243 targetPos = target.method_19538();
        class_243 direction = targetPos.method_1020(entityPos);

        return direction.method_1029();
    }
    public static class_243 getDirectionTarget(class_243 entityPos, class_243 targetPos) {
        class_243 direction = targetPos.method_1020(entityPos);
        return direction.method_1029();
    }
    public static class_243 getDirectionTarget(class_1297 entity, class_1297 target) {
        class_243 entityPos = entity.method_19538();
        class_243 targetPos = target.method_19538();
        class_243 direction = targetPos.method_1020(entityPos);

        return direction.method_1029();
    }

    // Get the distance (magnitude) between an entity and its target.
    public static double getDistanceToAttackTarget(class_1309 entity, class_1309 target) {
        class_243 entityPos = entity.method_19538();
        class_243 targetPos = target.method_19538();
        // Returns the straight-line length between the two positions, in blocks, including the
        // vertical difference.
        class_243 direction = targetPos.method_1020(entityPos);

        return direction.method_1033();
    }

    // Gather the follow range of an entity.
    public static double getEntityFollowRange(class_1309 entity) {
        return entity.method_26825(class_5134.field_23717);
    }
}
