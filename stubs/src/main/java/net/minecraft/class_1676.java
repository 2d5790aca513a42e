package net.minecraft;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

/**
 * Stand-in for Minecraft's ProjectileEntity (yarn name), enough for the mod's code to run: an owner,
 * aimed velocity, and hit detection. findCollision tests the path from the position along the
 * velocity against solid blocks and the boxes of hittable entities; subclasses that use it pass the
 * nearest hit to method_7488 (onCollision), which calls method_7454 (onEntityHit) or method_24920
 * (onBlockHit). Moving and hit detection are left to subclasses (as in the game).
 */
public abstract class class_1676 extends class_1297 {
    private UUID ownerUuid;
    private class_1297 owner;
    private boolean leftOwner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    // ---- owner --------------------------------------------------------------------------------

    public void method_7432(class_1297 entity) {
        this.owner = entity;
        this.ownerUuid = entity == null ? null : entity.method_5667();
    }

    /** getOwner: the owner entity, found again by UUID in a server world if needed. */
    public class_1297 method_24921() {
        if (owner != null && !owner.method_31481()) {
            return owner;
        }
        if (ownerUuid != null && method_37908() instanceof class_3218 serverWorld) {
            class_1297 found = serverWorld.method_14190(ownerUuid);
            if (found != null) {
                owner = found;
            }
            return found;
        }
        return owner;
    }

    // ---- aiming -------------------------------------------------------------------------------

    /** Turns yaw and pitch to the direction of motion. */
    protected void faceVelocity() {
        class_243 v = method_18798();
        double horizontal = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        method_36456((float) Math.toDegrees(Math.atan2(v.field_1352, v.field_1350)));
        method_36457((float) Math.toDegrees(Math.atan2(v.field_1351, horizontal)));
    }

    // ---- hits ---------------------------------------------------------------------------------

    /**
     * canHit: can be hit by projectiles (alive and hittable), not a spectator, and not the owner until the
     * projectile has left it.
     */
    protected boolean method_26958(class_1297 entity) {
        if (!entity.method_49108() || entity.method_7325()) {
            return false;
        }
        return leftOwner || entity != method_24921();
    }

    /** onCollision: sends the hit to onEntityHit or onBlockHit. */
    protected void method_7488(class_239 hitResult) {
        if (hitResult instanceof class_3966 entityHit) {
            method_7454(entityHit);
        } else if (hitResult instanceof class_3965 blockHit) {
            method_24920(blockHit);
        }
    }

    protected void method_7454(class_3966 entityHitResult) {
    }

    protected void method_24920(class_3965 blockHitResult) {
    }

    /** The nearest hit along this tick's motion, or null. */
    protected class_239 findCollision() {
        class_243 start = method_19538();
        class_243 motion = method_18798();
        if (motion.method_1027() < 1.0E-7 || method_37908() == null) {
            return null;
        }
        class_243 end = start.method_1019(motion);
        class_239 blockHit = null;
        class_3965 raycast = method_37908().method_17742(new class_3959(start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, this));
        if (raycast != null && raycast.method_17783() != class_239.class_240.field_1333) {
            blockHit = raycast;
            end = raycast.method_17784();
        }
        class_1297 nearest = null;
        class_243 nearestPos = null;
        double nearestDistance = Double.MAX_VALUE;
        List<class_1297> candidates = method_37908().method_8390(class_1297.class, new class_238(start, end).method_1014(1.0),
                e -> e != this && method_26958(e));
        for (class_1297 candidate : candidates) {
            Optional<class_243> point = candidate.method_5829().method_1014(0.3).method_992(start, end);
            if (point.isPresent()) {
                double distance = start.method_1025(point.get());
                if (distance < nearestDistance) {
                    nearest = candidate;
                    nearestPos = point.get();
                    nearestDistance = distance;
                }
            }
        }
        if (nearest != null) {
            return new class_3966(nearest, nearestPos);
        }
        return blockHit;
    }

    // ---- ticking ------------------------------------------------------------------------------

    @Override
    protected boolean movesWithVelocity() {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!leftOwner) {
            class_1297 shooter = method_24921();
            leftOwner = shooter == null || method_5858(shooter) > Math.pow(shooter.method_17681() + 1.5, 2);
        }
    }

    // ---- NBT ----------------------------------------------------------------------------------

    @Override
    protected void method_5652(class_2487 nbt) {
        if (ownerUuid != null) {
            nbt.method_25927("Owner", ownerUuid);
        }
        if (leftOwner) {
            nbt.method_10556("LeftOwner", true);
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_25928("Owner")) {
            this.ownerUuid = nbt.method_25926("Owner");
            this.owner = null;
        }
        this.leftOwner = nbt.method_10577("LeftOwner");
    }
}
