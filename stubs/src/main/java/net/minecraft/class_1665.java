package net.minecraft;

/**
 * Stand-in for Minecraft's PersistentProjectileEntity (yarn name), enough for the mod's code to run:
 * a projectile that flies (velocity, drag 0.99, gravity 0.05 unless no-gravity), hurts the entity it
 * hits for ceil(speed * damage) and is gone, or sticks in the block it hits (field_7588 inGround)
 * and is gone 1200 ticks later.
 */
public abstract class class_1665 extends class_1676 {
    private static final class_5321<class_8110> ARROW = class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", "arrow"));

    public class_1666 field_7572 = class_1666.field_7592; // pickupType
    public boolean field_7588; // inGround
    protected int inGroundTime;
    private double damage = 2.0;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world, class_1799 stack) {
        super(type, world);
    }

    public void method_7438(double damage) {
        this.damage = damage;
    }

    public double method_7448() {
        return damage;
    }

    /** getHitSound (sounds are dropped). */
    protected class_3414 method_7440() {
        return null;
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        return !field_7588 && super.method_26958(entity);
    }

    /** onEntityHit: hurts for ceil(speed * damage); gone on a hit, bounces back otherwise. */
    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 target = entityHitResult.method_17782();
        float amount = (float) Math.ceil(Math.max(0.0, Math.min(Integer.MAX_VALUE, method_18798().method_1033() * damage)));
        class_1297 owner = method_24921();
        class_1282 source = method_48923().method_48794(ARROW, this, owner == null ? this : owner);
        if (target.method_5643(source, amount)) {
            method_31472();
        } else {
            method_18799(method_18798().method_1021(-0.1));
        }
    }

    /** onBlockHit: sticks at the hit point. */
    @Override
    protected void method_24920(class_3965 blockHitResult) {
        class_243 pos = blockHitResult.method_17784();
        method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        method_18800(0, 0, 0);
        field_7588 = true;
    }

    @Override
    public void method_5773() {
        if (field_7588) {
            method_5670();
            inGroundTime++;
            if (inGroundTime >= 1200) {
                method_31472();
            }
            return;
        }
        super.method_5773();
        class_239 hit = findCollision();
        if (hit != null && !method_31481()) {
            method_7488(hit);
        }
        if (method_31481() || field_7588) {
            return;
        }
        class_243 v = method_18798();
        method_23327(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        v = v.method_1021(0.99);
        if (!method_5740()) {
            v = v.method_1031(0, -0.05, 0);
        }
        method_18799(v);
        faceVelocity();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10549("damage", damage);
        nbt.method_10556("inGround", field_7588);
        nbt.method_10569("pickup", field_7572.ordinal());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("damage")) {
            this.damage = nbt.method_10574("damage");
        }
        this.field_7588 = nbt.method_10577("inGround");
        this.field_7572 = class_1666.values()[Math.max(0, Math.min(class_1666.values().length - 1, nbt.method_10550("pickup")))];
    }

    /** Stand-in for PersistentProjectileEntity.PickupPermission. */
    public enum class_1666 {
        field_7592, // DISALLOWED
        field_7593, // ALLOWED
        field_7594; // CREATIVE_ONLY
    }
}
