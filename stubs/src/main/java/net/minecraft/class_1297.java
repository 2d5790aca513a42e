package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's Entity (yarn name), enough for the mod's code to run.
 * Keeps id, UUID, type, world, position, velocity, rotation, bounding box, age, removal, custom name,
 * flags and NBT; its own state lives in plain fields (subclasses that skip super.method_5693 still work).
 */
public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    /** Downward acceleration per tick applied by the simple motion. */
    public static final double GRAVITY = 0.08;

    private int id = NEXT_ID.getAndIncrement();
    protected UUID uuid = UUID.randomUUID();
    private final class_1299<?> type;
    private class_1937 world;

    private double x;
    private double y;
    private double z;
    public double field_6014; // prevX
    public double field_6036; // prevY
    public double field_5969; // prevZ
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw;
    private float pitch;
    private float headYaw;
    private float bodyYaw;
    private class_4048 dimensions;
    private class_238 boundingBox;

    public int field_6012; // age
    public boolean field_5960; // noClip
    public final class_5819 field_5974; // random
    public int field_6008; // timeUntilRegen
    public final class_2945 field_6011; // dataTracker
    public boolean field_6037; // velocityModified
    public float field_6017; // fallDistance

    private class_5529 removalReason;
    private class_2561 customName;
    private boolean customNameVisible;
    private boolean glowing;
    private boolean onGround;
    private boolean sneaking;
    private boolean noGravity;
    private boolean invulnerable;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_5974 = class_5819.method_43047();
        this.dimensions = type != null ? type.method_18386() : class_4048.method_18385(0.6f, 1.8f);
        this.boundingBox = this.dimensions.method_30231(new class_243(0, 0, 0));
        this.field_6011 = new class_2945(this);
        this.method_5693();
    }

    // ---- identity -----------------------------------------------------------------------------

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    // ---- world --------------------------------------------------------------------------------

    public class_1937 method_37908() {
        return world;
    }

    public class_1937 method_5770() {
        return world;
    }

    public void method_51502(class_1937 world) {
        this.world = world;
    }

    public MinecraftServer method_5682() {
        return world == null ? null : world.method_8503();
    }

    public class_8109 method_48923() {
        return world.method_48963();
    }

    // ---- data tracker -------------------------------------------------------------------------

    /** Subclasses register their tracked values here; called once from the constructor. */
    protected void method_5693() {
    }

    public void method_5674(class_2940<?> data) {
    }

    // ---- position -----------------------------------------------------------------------------

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** setPos: moves the entity and its bounding box. */
    public void method_23327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.boundingBox = dimensions.method_30231(new class_243(x, y, z));
    }

    /** setPosition */
    public void method_5814(double x, double y, double z) {
        method_23327(x, y, z);
    }

    /** refreshPositionAndAngles */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_23327(x, y, z);
        resetPrevPosition();
        method_36456(yaw);
        method_36457(pitch);
    }

    public void method_20620(double x, double y, double z) {
        method_5859(x, y, z);
    }

    public void method_5859(double x, double y, double z) {
        method_23327(x, y, z);
        resetPrevPosition();
        this.field_6017 = 0;
    }

    /** Teleports to another world (or the same one) at the given place and angles. */
    public boolean teleportTo(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        // Across worlds, the same object moves and is spawned in the new world. Minecraft's
        // Entity.teleport instead creates a copy there and removes the old entity with
        // CHANGED_DIMENSION.
        if (world != this.world) {
            this.world = world;
            world.method_8649(this);
        }
        method_5859(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
        return true;
    }

    private void resetPrevPosition() {
        this.field_6014 = x;
        this.field_6036 = y;
        this.field_5969 = z;
    }

    public class_238 method_5829() {
        return boundingBox;
    }

    public float method_17681() {
        return dimensions.field_18067;
    }

    public float method_17682() {
        return dimensions.field_18068;
    }

    public float method_5751() {
        return dimensions.field_18068 * 0.85f;
    }

    public double method_23320() {
        return y + method_5751();
    }

    public class_243 method_33571() {
        return new class_243(x, method_23320(), z);
    }

    public class_243 method_5836(float tickDelta) {
        double px = field_6014 + (x - field_6014) * tickDelta;
        double py = field_6036 + (y - field_6036) * tickDelta + method_5751();
        double pz = field_5969 + (z - field_5969) * tickDelta;
        return new class_243(px, py, pz);
    }

    // ---- distance -----------------------------------------------------------------------------

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5707(class_243 pos) {
        return method_5649(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    // ---- velocity -----------------------------------------------------------------------------

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    public void method_5762(double x, double y, double z) {
        this.velocity = velocity.method_1031(x, y, z);
    }

    // ---- rotation -----------------------------------------------------------------------------

    public float method_36454() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        // Pitch is clamped to -90..90 on every set here. Minecraft's Entity.setPitch does not
        // clamp; it stores any finite pitch as given.
        this.pitch = Math.max(-90.0f, Math.min(90.0f, pitch));
    }

    public void method_5710(float yaw, float pitch) {
        method_36456(yaw % 360.0f);
        method_36457(pitch % 360.0f);
    }

    public float method_5791() {
        return headYaw;
    }

    public void method_5847(float headYaw) {
        this.headYaw = headYaw;
    }

    public float method_43078() {
        return bodyYaw;
    }

    public void method_5636(float bodyYaw) {
        this.bodyYaw = bodyYaw;
    }

    /** The unit vector the entity looks along. */
    public class_243 method_5720() {
        return rotationVector(method_36455(), method_36454());
    }

    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored, so the current angles are used. Minecraft interpolates pitch and
        // yaw between the previous and current tick.
        return method_5720();
    }

    protected static class_243 rotationVector(float pitch, float yaw) {
        double p = Math.toRadians(pitch);
        double w = Math.toRadians(-yaw);
        double cw = Math.cos(w);
        double sw = Math.sin(w);
        double cp = Math.cos(p);
        double sp = Math.sin(p);
        return new class_243(sw * cp, -sp, cw * cp);
    }

    // ---- state --------------------------------------------------------------------------------

    public boolean method_5805() {
        return !method_31481();
    }

    public boolean method_31481() {
        return removalReason != null;
    }

    public void method_5650(class_5529 reason) {
        if (this.removalReason == null) {
            this.removalReason = reason;
        }
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    public void method_5768() {
        method_5650(class_5529.field_26998);
    }

    public class_2561 method_5797() {
        return customName;
    }

    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    public void method_5880(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean method_5807() {
        return customNameVisible;
    }

    public class_2561 method_5477() {
        if (customName != null) {
            return customName;
        }
        return type != null ? type.method_5897() : class_2561.method_43470("entity");
    }

    public class_2561 method_5476() {
        // This returns the bare name. Minecraft's getDisplayName also applies team decoration and
        // a hover event.
        return method_5477();
    }

    public boolean method_24828() {
        return onGround;
    }

    public void method_24830(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5740() {
        return noGravity;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_5655() {
        return invulnerable;
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean method_7325() {
        return false;
    }

    /** canHit: false for a plain entity (living entities override it); what projectiles may strike. */
    public boolean method_5863() {
        return false;
    }

    /** canBeHitByProjectile */
    public boolean method_49108() {
        return method_5805() && method_5863();
    }

    /** isAttackable: a player may attack it. */
    public boolean method_5732() {
        return true;
    }

    public boolean method_5640(double distance) {
        // The limit is a fixed 64 blocks whatever the entity's size. Minecraft scales it by the
        // bounding box's average side length and the render distance multiplier.
        return distance < 64.0 * 64.0;
    }

    // ---- sound (accepted and dropped) -----------------------------------------------------------

    public class_3419 method_5634() {
        return class_3419.field_15245;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    // ---- interaction --------------------------------------------------------------------------

    /** A plain entity takes no damage; living entities override this. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public void method_5694(class_1657 player) {
    }

    /** sendMessage: plain entities ignore chat; players print it. */
    public void method_43496(class_2561 message) {
    }

    public class_2596<class_2602> method_18002() {
        return null;
    }

    // ---- ticking ------------------------------------------------------------------------------

    /** One game tick: base tick, then (for entities that move themselves) the simple motion. */
    public void method_5773() {
        // Minecraft's Entity.tick only runs baseTick, and each kind of entity moves itself with
        // its own physics. Here every entity gets the simple motion unless movesWithVelocity
        // returns false.
        method_5670();
        if (movesWithVelocity()) {
            tickMotion();
        }
    }

    /** baseTick: remembers the previous position and counts the age. */
    public void method_5670() {
        // In Minecraft the world resets the previous position and counts age before it calls tick,
        // and baseTick handles fire, water, portals and the void. Here only these two steps
        // happen, so an override that skips super stops both age and the previous position.
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        field_6012++;
    }

    /** Whether method_5773 applies velocity and gravity for this entity (display entities do not). */
    protected boolean movesWithVelocity() {
        return true;
    }

    /** Gravity per tick for the simple motion. */
    protected double gravity() {
        return GRAVITY;
    }

    /**
     * Simple motion: gravity unless no-gravity, position += velocity, the fall stops on top of a
     * solid block (ground), a solid block ahead stops horizontal motion, then drag.
     */
    protected void tickMotion() {
        class_243 v = velocity;
        if (!method_5740()) {
            v = v.method_1031(0, -gravity(), 0);
        }
        double nx = x + v.field_1352;
        double ny = y + v.field_1351;
        double nz = z + v.field_1350;
        boolean landed = false;
        if (!field_5960 && world != null) {
            if (isSolid(nx, y, nz) && !isSolid(x, y, z)) {
                nx = x;
                nz = z;
                v = new class_243(0, v.field_1351, 0);
            }
            if (v.field_1351 <= 0 && isSolid(nx, ny, nz)) {
                ny = Math.floor(ny) + 1.0;
                while (isSolid(nx, ny, nz) && ny < y + 1.0) {
                    ny += 1.0;
                }
                v = new class_243(v.field_1352, 0, v.field_1350);
                landed = true;
            } else if (v.field_1351 > 0 && isSolid(nx, ny + method_17682(), nz)) {
                ny = y;
                v = new class_243(v.field_1352, 0, v.field_1350);
            }
        }
        double fell = y - ny;
        method_23327(nx, ny, nz);
        if (landed) {
            onLanding(field_6017 + Math.max(0, (float) fell));
            field_6017 = 0;
            onGround = true;
        } else {
            onGround = !field_5960 && world != null && isSolid(nx, ny - 0.01, nz);
            if (onGround) {
                field_6017 = 0;
            } else if (fell > 0) {
                field_6017 += (float) fell;
            }
        }
        double horizontalDrag = onGround ? 0.546 : 0.91;
        this.velocity = new class_243(v.field_1352 * horizontalDrag, v.field_1351 * 0.98, v.field_1350 * horizontalDrag);
    }

    /** Called when the simple motion lands on ground after falling the given distance. */
    protected void onLanding(float fallDistance) {
    }

    /** Whether the block at the given point is solid (anything but air that blocks motion). */
    protected boolean isSolid(double x, double y, double z) {
        class_2338 pos = new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        class_2680 state = world.method_8320(pos);
        return !state.method_26215() && state.method_26204().blocksMotion(state);
    }

    // ---- NBT ----------------------------------------------------------------------------------

    /** writeNbt: position, motion, rotation, UUID, custom name and flags, then the subclass data. */
    public class_2487 method_5647(class_2487 nbt) {
        // Key names differ from Minecraft's. Minecraft stores position, motion and rotation as
        // lists under Pos, Motion and Rotation, and the custom name as JSON text, so the two
        // layouts are not interchangeable.
        nbt.method_10549("PosX", x);
        nbt.method_10549("PosY", y);
        nbt.method_10549("PosZ", z);
        nbt.method_10549("MotionX", velocity.field_1352);
        nbt.method_10549("MotionY", velocity.field_1351);
        nbt.method_10549("MotionZ", velocity.field_1350);
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        nbt.method_10548("FallDistance", field_6017);
        nbt.method_10556("OnGround", onGround);
        nbt.method_25927("UUID", uuid);
        if (customName != null) {
            nbt.method_10582("CustomName", customName.getString());
        }
        if (customNameVisible) {
            nbt.method_10556("CustomNameVisible", true);
        }
        if (glowing) {
            nbt.method_10556("Glowing", true);
        }
        if (noGravity) {
            nbt.method_10556("NoGravity", true);
        }
        if (invulnerable) {
            nbt.method_10556("Invulnerable", true);
        }
        method_5652(nbt);
        return nbt;
    }

    /** readNbt: the reverse of method_5647. */
    public void method_5651(class_2487 nbt) {
        if (nbt.method_10545("PosX")) {
            method_23327(nbt.method_10574("PosX"), nbt.method_10574("PosY"), nbt.method_10574("PosZ"));
            resetPrevPosition();
        }
        if (nbt.method_10545("MotionX")) {
            this.velocity = new class_243(nbt.method_10574("MotionX"), nbt.method_10574("MotionY"), nbt.method_10574("MotionZ"));
        }
        if (nbt.method_10545("Yaw")) {
            this.yaw = nbt.method_10583("Yaw");
            this.pitch = nbt.method_10583("Pitch");
            this.headYaw = yaw;
            this.bodyYaw = yaw;
        }
        this.field_6017 = nbt.method_10583("FallDistance");
        this.onGround = nbt.method_10577("OnGround");
        if (nbt.method_25928("UUID")) {
            this.uuid = nbt.method_25926("UUID");
        }
        this.customName = nbt.method_10545("CustomName") ? class_2561.method_43470(nbt.method_10558("CustomName")) : null;
        this.customNameVisible = nbt.method_10577("CustomNameVisible");
        this.glowing = nbt.method_10577("Glowing");
        this.noGravity = nbt.method_10577("NoGravity");
        this.invulnerable = nbt.method_10577("Invulnerable");
        method_5749(nbt);
    }

    /** writeCustomDataToNbt: subclasses add their own data. */
    protected void method_5652(class_2487 nbt) {
    }

    /** readCustomDataFromNbt: subclasses read their own data. */
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + "[" + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }

    /** Stand-in for Entity.RemovalReason. */
    public enum class_5529 {
        field_26998, // KILLED
        field_26999, // DISCARDED
        field_27000, // UNLOADED_TO_CHUNK
        field_27001, // UNLOADED_WITH_PLAYER
        field_27002; // CHANGED_DIMENSION
    }
}
