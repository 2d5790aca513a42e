package net.minecraft;

/**
 * Stand-in for Minecraft's PathAwareEntity, carrying MobEntity's members (class_1308 does not exist
 * here), enough for the mod's code to run. On the server, every tick runs method_5958 (mobTick,
 * where brain owners tick their brain) and then walks toward the walk target, if any.
 */
public abstract class class_1314 extends class_1309 {
    private class_243 walkTarget;
    private double walkSpeed;
    private boolean aiDisabled;

    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
        if (world != null && !world.field_9236) {
            method_5959();
        }
    }

    /** createMobAttributes: the living attributes plus follow range and attack knockback. */
    public static class_5132.class_5133 method_26828() {
        return class_1309.method_26827()
                .method_26868(class_5134.field_23717, 16.0)
                .method_26867(class_5134.field_23722);
    }

    @Override
    protected class_5132 defaultAttributes() {
        return method_26828().method_26866();
    }

    /** initGoals: called once when the mob is made on the server. */
    protected void method_5959() {
    }

    /** mobTick: called every server tick before the mob walks. */
    protected void method_5958() {
    }

    // ---- walking ------------------------------------------------------------------------------

    /** Makes the mob walk toward the position at the given speed (a multiple of its movement speed). */
    public void setWalkTarget(class_243 pos, double speed) {
        this.walkTarget = pos;
        this.walkSpeed = speed;
    }

    public void clearWalkTarget() {
        this.walkTarget = null;
    }

    /** Walks one tick toward the walk target; arriving within half a block clears it. */
    protected void tickWalk() {
        if (walkTarget == null) {
            return;
        }
        double dx = walkTarget.field_1352 - method_23317();
        double dz = walkTarget.field_1350 - method_23321();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < 0.5) {
            walkTarget = null;
            class_243 v = method_18798();
            method_18800(0, v.field_1351, 0);
            return;
        }
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        method_36456(yaw);
        method_5636(yaw);
        method_5847(yaw);
        double step = Math.min(distance, method_6029() * walkSpeed);
        class_243 v = method_18798();
        method_18800(dx / distance * step, v.field_1351, dz / distance * step);
        if (method_24828() && isSolid(method_23317() + dx / distance * 0.8, method_23318(), method_23321() + dz / distance * 0.8)
                && !isSolid(method_23317() + dx / distance * 0.8, method_23318() + 1.0, method_23321() + dz / distance * 0.8)) {
            method_6043();
        }
    }

    // ---- attack -------------------------------------------------------------------------------

    /** tryAttack: hits for the attack damage attribute as a mob attack, with attack knockback. */
    @Override
    public boolean method_6121(class_1297 target) {
        class_1324 damageAttribute = method_5996(class_5134.field_23721);
        float damage = damageAttribute == null ? 0.0f : (float) damageAttribute.method_6194();
        class_1324 knockbackAttribute = method_5996(class_5134.field_23722);
        float knockback = knockbackAttribute == null ? 0.0f : (float) knockbackAttribute.method_6194();
        // Minecraft's tryAttack also adds enchantment damage and knockback, applies fire aspect,
        // can disable a player's shield and applies damage effects; this stub uses only the two
        // attribute values.
        boolean hit = target.method_5643(method_48923().method_48812(this), damage);
        if (hit) {
            if (knockback > 0 && target instanceof class_1309 living) {
                double yawRad = Math.toRadians(method_36454());
                living.method_6005(knockback * 0.5, Math.sin(yawRad), -Math.cos(yawRad));
                class_243 v = method_18798();
                method_18800(v.field_1352 * 0.6, v.field_1351, v.field_1350 * 0.6);
            }
            method_6114(target);
        }
        return hit;
    }

    // ---- sounds (dropped) ---------------------------------------------------------------------

    public void method_5966() {
    }

    protected class_3414 method_5994() {
        return null;
    }

    // ---- ticking ------------------------------------------------------------------------------

    @Override
    public void method_6007() {
        if (method_37908() != null && !method_37908().field_9236 && !aiDisabled && !method_29504()) {
            // In Minecraft this server tick also runs the goal selectors, navigation and look and
            // move controls; this stub only calls mobTick and then walks in a straight line with
            // tickWalk.
            method_5958();
            tickWalk();
        }
        super.method_6007();
    }
}
