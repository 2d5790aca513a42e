/*
 * Damage and fall damage lower health; at zero the entity is marked dead, and baseTick then counts
 * death time up to removal while it ticks effects and clears a stale attacker.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Minecraft's LivingEntity (yarn name), enough for the mod's code to run: health from
 * the max-health attribute, attributes with modifiers, status effects that tick, damage with hurt
 * time, invulnerability ticks, armor, knockback, last attacker, death and onDeath, hands, jumping
 * and the simple motion with fall damage. The brain comes from method_28306 (createBrainProfile).
 */
public abstract class class_1309 extends class_1297 {
    public int field_6235; // hurtTime
    public int field_6254; // maxHurtTime
    public int field_6213; // deathTime
    public boolean field_6272; // dead
    public float field_6253; // lastDamageTaken
    public class_1282 field_6276; // lastDamageSource
    public long field_6226; // lastDamageTime
    public boolean field_6252; // handSwinging
    public int field_6279; // handSwingTicks
    public boolean field_6282; // jumping
    public float field_6212; // sidewaysSpeed
    public float field_6250; // forwardSpeed
    public class_1309 field_6274; // attacker
    public int field_6239; // lastAttackedTicks (age when last attacked)
    public class_4095<?> field_18321; // brain

    private final class_5131 attributes;
    private final Map<class_1291, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private float health;
    private class_1799 mainHandStack = class_1799.field_8037;
    private class_1799 offHandStack = class_1799.field_8037;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5132.forType(type);
        this.attributes = new class_5131(defaults != null ? defaults : defaultAttributes(), this::onAttributeUpdated);
        this.health = method_6063();
        this.field_18321 = createBrain();
    }

    // ---- attributes ---------------------------------------------------------------------------

    /** createLivingAttributes */
    public static class_5132.class_5133 method_26827() {
        return class_5132.method_26861()
                .method_26867(class_5134.field_23716)
                .method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_23724)
                .method_26867(class_5134.field_23725);
    }

    /** The attributes used when no defaults are registered for the entity's type. */
    protected class_5132 defaultAttributes() {
        return method_26827().method_26866();
    }

    /** getAttributeInstance: null when the entity has no such attribute. */
    public class_1324 method_5996(class_1320 attribute) {
        return attributes.method_26842(attribute);
    }

    public double method_26825(class_1320 attribute) {
        return attributes.method_26852(attribute);
    }

    /** Keeps health within a lowered max health. */
    protected void onAttributeUpdated(class_1324 instance) {
        if (instance.method_6198() == class_5134.field_23716 && attributes != null && health > method_6063()) {
            health = method_6063();
        }
    }

    public float method_6029() {
        class_1324 speed = method_5996(class_5134.field_23719);
        return speed == null ? 0.0f : (float) speed.method_6194();
    }

    public int method_6096() {
        class_1324 armor = method_5996(class_5134.field_23724);
        return armor == null ? 0 : (int) Math.floor(armor.method_6194());
    }

    // ---- health -------------------------------------------------------------------------------

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0f, Math.min(method_6063(), health));
    }

    public float method_6063() {
        class_1324 max = attributes == null ? null : attributes.method_26842(class_5134.field_23716);
        return max == null ? 20.0f : (float) max.method_6194();
    }

    public void method_6025(float amount) {
        if (method_6032() > 0.0f) {
            method_6033(method_6032() + amount);
        }
    }

    public boolean method_29504() {
        return method_6032() <= 0.0f;
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && method_6032() > 0.0f;
    }

    /** canHit: living entities can be struck (by projectiles, crosshair picks). */
    @Override
    public boolean method_5863() {
        return !method_31481();
    }

    // ---- damage -------------------------------------------------------------------------------

    /** isInvulnerableTo */
    public boolean method_5679(class_1282 source) {
        // The source is ignored here, unlike Minecraft, where some sources bypass invulnerability
        // and fire cannot hurt fire-immune entities.
        return method_31481() || method_5655();
    }

    /**
     * damage: nothing on the client, to the dead or the invulnerable. Within 10 ticks of a hit only
     * the part above the last amount lands. Sets hurt time, the attacker, knocks back from the
     * attacker, and calls onDeath when health reaches 0.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_5679(source)) {
            return false;
        }
        if (method_37908() == null || method_37908().field_9236) {
            return false;
        }
        if (method_29504()) {
            return false;
        }
        // No shield blocking or waking of sleepers happens here, unlike Minecraft's damage.
        boolean fresh = true;
        if (field_6008 > 10) {
            if (amount <= field_6253) {
                return false;
            }
            method_6074(source, amount - field_6253);
            field_6253 = amount;
            fresh = false;
        } else {
            field_6253 = amount;
            field_6008 = 20;
            method_6074(source, amount);
            field_6254 = 10;
            field_6235 = field_6254;
        }
        field_6276 = source;
        field_6226 = field_6012;
        class_1297 attacker = source.method_5529();
        if (attacker instanceof class_1309 livingAttacker) {
            method_6015(livingAttacker);
            livingAttacker.method_6114(this);
        }
        // A player attacker gets nothing extra here; Minecraft records it as the attacking player
        // for loot and experience.
        if (attacker instanceof class_1657 player) {
        }
        if (fresh && attacker != null && attacker != this) {
            method_6005(0.4, attacker.method_23317() - method_23317(), attacker.method_23321() - method_23321());
        }
        if (method_29504()) {
            method_6078(source);
        } else if (fresh) {
            method_6013(source);
        }
        return true;
    }

    /** applyDamage: armor lowers the amount (not for falls), then health falls. */
    protected void method_6074(class_1282 source, float amount) {
        // Only armor lowers damage here; Minecraft also applies the Resistance effect, protection
        // enchantments and absorption.
        float left = amount;
        if (!source.method_49708(class_8111.field_42345)) {
            left = damageLeftAfterArmor(amount, method_6096(), (float) attributeOr(class_5134.field_23725, 0.0));
        }
        if (left != 0.0f) {
            method_6033(method_6032() - left);
        }
    }

    private static float damageLeftAfterArmor(float amount, float armor, float toughness) {
        float f = 2.0f + toughness / 4.0f;
        float g = Math.max(armor * 0.2f, Math.min(20.0f, armor - amount / f));
        return amount * (1.0f - g / 25.0f);
    }

    private double attributeOr(class_1320 attribute, double fallback) {
        class_1324 instance = method_5996(attribute);
        return instance == null ? fallback : instance.method_6194();
    }

    /** onDeath: marks the entity dead (once); it is removed 20 ticks later. */
    public void method_6078(class_1282 source) {
        // Nothing is dropped here, unlike Minecraft, whose onDeath drops loot and notifies the
        // killer.
        if (method_31481() || field_6272) {
            return;
        }
        field_6272 = true;
    }

    /** updatePostDeath: counts the death time and removes the entity at 20. */
    protected void method_6108() {
        field_6213++;
        if (field_6213 >= 20 && !method_31481() && method_37908() != null && !method_37908().field_9236) {
            method_5650(class_5529.field_26998);
        }
    }

    @Override
    public void method_5768() {
        if (method_37908() != null && !method_37908().field_9236 && !method_29504()) {
            method_6033(0.0f);
            method_6078(method_48923().method_48829());
        }
        super.method_5768();
    }

    /** takeKnockback: pushed away from (x, z), weakened by knockback resistance. */
    public void method_6005(double strength, double x, double z) {
        strength *= 1.0 - attributeOr(class_5134.field_23718, 0.0);
        if (strength <= 0.0) {
            return;
        }
        // When x and z are almost zero this returns without halving the velocity, whereas
        // Minecraft still halves it and adds a zero push.
        double length = Math.sqrt(x * x + z * z);
        if (length < 1.0E-5) {
            return;
        }
        field_6037 = true;
        class_243 v = method_18798();
        double dx = x / length * strength;
        double dz = z / length * strength;
        double vy = method_24828() ? Math.min(0.4, v.field_1351 / 2.0 + strength) : v.field_1351;
        method_18800(v.field_1352 / 2.0 - dx, vy, v.field_1350 / 2.0 - dz);
    }

    /**
     * Both sound getters give null here, while Minecraft's living entities use the generic hurt
     * and death sounds.
     */
    protected class_3414 method_6002() {
        return null;
    }

    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    /**
     * Empty here, where Minecraft plays the hurt sound.
     */
    protected void method_6013(class_1282 source) {
    }

    public int method_6110() {
        return 0;
    }

    // ---- attacker / target --------------------------------------------------------------------

    /** getRecentDamageSource: the last damage source, for 40 ticks after the hit. */
    public class_1282 method_6081() {
        if (field_6276 != null && field_6012 - field_6226 > 40) {
            field_6276 = null;
        }
        return field_6276;
    }

    public class_1309 method_6065() {
        return field_6274;
    }

    public void method_6015(class_1309 attacker) {
        this.field_6274 = attacker;
        this.field_6239 = field_6012;
    }

    /** onAttacking: remembers the entity last hit. */
    public void method_6114(class_1297 target) {
        // Empty body: Minecraft stores the target and the age of the attack here, and this stub
        // keeps nothing.
        if (target instanceof class_1309 living) {
        }
    }

    /** tryAttack: a plain living entity does not attack; mobs do. */
    public boolean method_6121(class_1297 target) {
        method_6114(target);
        return false;
    }

    /** canTarget: not creative players, not the invulnerable. */
    public boolean method_18395(class_1309 target) {
        if (target instanceof class_1657 player && player.method_7337()) {
            return false;
        }
        return target.method_5805() && !target.method_5655();
    }

    public class_5819 method_6051() {
        return field_5974;
    }

    // ---- hands --------------------------------------------------------------------------------

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHandStack : offHandStack;
    }

    public void method_6104(class_1268 hand) {
        method_23667(hand, false);
    }

    /** swingHand: starts the swing (handSwinging) that ends after 6 ticks. */
    public void method_23667(class_1268 hand, boolean fromServerPlayer) {
        // The hand is ignored and the swing lasts a fixed 6 ticks; Minecraft records the preferred
        // hand and lengthens or shortens the swing with mining fatigue and haste.
        if (!field_6252 || field_6279 >= 3 || field_6279 < 0) {
            field_6279 = -1;
            field_6252 = true;
        }
    }

    // ---- status effects -----------------------------------------------------------------------

    public boolean method_6049(class_1293 effect) {
        // Accepts every effect, unlike Minecraft, which refuses some effects, such as poison and
        // regeneration, for undead mobs.
        return true;
    }

    /** addStatusEffect: a new effect is stored and applied; an existing one is upgraded. */
    public boolean method_6092(class_1293 effect) {
        return method_37222(effect, null);
    }

    public boolean method_37222(class_1293 effect, class_1297 source) {
        if (!method_6049(effect)) {
            return false;
        }
        class_1293 existing = activeStatusEffects.get(effect.method_5579());
        if (existing == null) {
            activeStatusEffects.put(effect.method_5579(), effect);
            onStatusEffectApplied(effect);
            return true;
        }
        if (existing.method_5590(effect)) {
            effect.method_5579().method_5562(attributes);
            effect.method_5579().method_5555(attributes, existing.method_5578());
            onStatusEffectUpgraded(existing);
            return true;
        }
        return false;
    }

    /** setStatusEffect: stored as it is (the client's player takes the server's effects this way). */
    public void method_26082(class_1293 effect, class_1297 source) {
        activeStatusEffects.put(effect.method_5579(), effect);
    }

    public boolean method_6016(class_1291 type) {
        class_1293 removed = activeStatusEffects.remove(type);
        if (removed == null) {
            return false;
        }
        onStatusEffectRemoved(removed);
        return true;
    }

    public boolean method_6059(class_1291 type) {
        return activeStatusEffects.containsKey(type);
    }

    public class_1293 method_6112(class_1291 type) {
        return activeStatusEffects.get(type);
    }

    public Collection<class_1293> method_6026() {
        return activeStatusEffects.values();
    }

    public boolean method_6012() {
        if (activeStatusEffects.isEmpty()) {
            return false;
        }
        List<class_1293> removed = new ArrayList<>(activeStatusEffects.values());
        activeStatusEffects.clear();
        for (class_1293 effect : removed) {
            onStatusEffectRemoved(effect);
        }
        return true;
    }

    protected void onStatusEffectApplied(class_1293 effect) {
        if (method_37908() != null && !method_37908().field_9236) {
            effect.method_5579().method_52520(this, effect.method_5578());
            effect.method_5579().method_5555(attributes, effect.method_5578());
        }
    }

    protected void onStatusEffectUpgraded(class_1293 effect) {
    }

    protected void onStatusEffectRemoved(class_1293 effect) {
        if (method_37908() != null && !method_37908().field_9236) {
            effect.method_5579().method_5562(attributes);
        }
    }

    /** tickStatusEffects: each effect applies when it may, counts down, and is removed at 0 unless a hidden one returns. */
    protected void method_6050() {
        // On the client effects never count down here; Minecraft updates them on both sides and
        // removes them only on the server.
        if (method_37908() == null || method_37908().field_9236) {
            return;
        }
        List<class_1293> snapshot = new ArrayList<>(activeStatusEffects.values());
        for (class_1293 effect : snapshot) {
            if (activeStatusEffects.get(effect.method_5579()) != effect) {
                continue;
            }
            if (!effect.method_5585(this, () -> {
                effect.method_5579().method_5562(attributes);
                effect.method_5579().method_5555(attributes, effect.method_5578());
            })) {
                activeStatusEffects.remove(effect.method_5579(), effect);
                onStatusEffectRemoved(effect);
            }
        }
    }

    private int effectLevel(class_1291 type) {
        class_1293 effect = activeStatusEffects.get(type);
        return effect == null ? 0 : effect.method_5578() + 1;
    }

    // ---- brain --------------------------------------------------------------------------------

    /** createBrainProfile: null means no brain. */
    protected class_4095.class_5303<?> method_28306() {
        return null;
    }

    private class_4095<?> createBrain() {
        class_4095.class_5303<?> profile = method_28306();
        return profile == null ? null : profile.method_28335(null);
    }

    public class_4095<?> method_18868() {
        return field_18321;
    }

    // ---- ticking and motion -------------------------------------------------------------------

    @Override
    protected boolean movesWithVelocity() {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_31481()) {
            method_6007();
        }
        if (field_6252) {
            field_6279++;
            if (field_6279 >= 6) {
                field_6279 = 0;
                field_6252 = false;
            }
        } else {
            field_6279 = 0;
        }
    }

    /** baseTick: hurt time and invulnerability ticks count down, effects tick, the dead fade out. */
    @Override
    public void method_5670() {
        // No suffocation or drowning damage is dealt here, unlike Minecraft's living base tick.
        super.method_5670();
        if (field_6235 > 0) {
            field_6235--;
        }
        if (field_6008 > 0) {
            field_6008--;
        }
        if (method_29504() && method_37908() != null) {
            method_6108();
        }
        method_6050();
        if (field_6274 != null && (!field_6274.method_5805() || field_6012 - field_6239 > 100)) {
            field_6274 = null;
        }
    }

    public float method_6106() {
        return 0.42f;
    }

    /** jump: upward velocity, more with jump boost. */
    public void method_6043() {
        // Sprinting adds no forward boost here, unlike Minecraft's jump.
        class_243 v = method_18798();
        double up = method_6106() + 0.1 * effectLevel(class_1294.field_5913);
        method_18800(v.field_1352, up, v.field_1350);
        field_6037 = true;
    }

    /** tickMovement: jumps when asked to on ground, travels, and pushes away touching entities. */
    public void method_6007() {
        if (field_6282 && method_24828()) {
            method_6043();
        }
        method_6091(new class_243(field_6212, 0, field_6250));
        if (method_37908() != null && !method_37908().field_9236) {
            tickCramming();
        }
    }

    /** travel: turns the movement input into velocity along the yaw, then the simple motion. */
    public void method_6091(class_243 movementInput) {
        // No block slipperiness, drag, or water and lava movement here; Minecraft's travel uses
        // all of these.
        double forward = movementInput.field_1350;
        double sideways = movementInput.field_1352;
        if (forward != 0 || sideways != 0) {
            double speed = method_6029() * (method_24828() ? 1.0 : 0.2);
            double yawRad = Math.toRadians(method_36454());
            double sin = Math.sin(yawRad);
            double cos = Math.cos(yawRad);
            double dx = (sideways * cos - forward * sin) * speed;
            double dz = (forward * cos + sideways * sin) * speed;
            method_5762(dx, 0, dz);
        }
        tickMotion();
    }

    @Override
    protected double gravity() {
        if (method_18798().field_1351 <= 0 && method_6059(class_1294.field_5906)) {
            return 0.01;
        }
        return GRAVITY;
    }

    /** Fall damage: a point per block fallen beyond 3 (less with jump boost); none with slow falling. */
    @Override
    protected void onLanding(float fallDistance) {
        if (method_37908() == null || method_37908().field_9236 || method_6059(class_1294.field_5906)) {
            return;
        }
        int damage = (int) Math.ceil(fallDistance - 3.0f - effectLevel(class_1294.field_5913) - 1.0E-4f);
        if (damage > 0) {
            method_5643(method_48923().method_48827(), damage);
        }
    }

    /**
     * Only pushes; Minecraft also damages entities crowded beyond the maxEntityCramming game rule
     * and skips ones that cannot be pushed.
     */
    private void tickCramming() {
        List<class_1297> touching = method_37908().method_8390(class_1297.class, method_5829(),
                e -> e != this && e instanceof class_1309 && e.method_5805());
        for (class_1297 other : touching) {
            method_6087(other);
        }
    }

    /** pushAway: nudges a touching entity and this one apart. */
    protected void method_6087(class_1297 entity) {
        // Divides by the true distance, while Minecraft divides by the square root of the larger
        // axis gap, so the push strength differs.
        double dx = entity.method_23317() - method_23317();
        double dz = entity.method_23321() - method_23321();
        double max = Math.max(Math.abs(dx), Math.abs(dz));
        if (max < 0.01) {
            return;
        }
        double length = Math.sqrt(dx * dx + dz * dz);
        double push = Math.min(1.0, 1.0 / length) * 0.05;
        double px = dx / length * push;
        double pz = dz / length * push;
        method_5762(-px, 0, -pz);
        entity.method_5762(px, 0, pz);
    }

    // ---- NBT ----------------------------------------------------------------------------------

    /** Writes health, hurt and death time, and the attributes (base values and persistent modifiers). */
    @Override
    protected void method_5652(class_2487 nbt) {
        // Attributes and effects go into compounds keyed by id, not the lists Minecraft writes,
        // and absorption and the brain are not saved.
        nbt.method_10548("Health", method_6032());
        nbt.method_10569("HurtTime", field_6235);
        nbt.method_10569("DeathTime", field_6213);
        class_2487 attributeNbt = new class_2487();
        for (class_1324 instance : attributes.instances()) {
            class_2487 one = new class_2487();
            one.method_10549("Base", instance.method_6201());
            class_2487 modifiers = new class_2487();
            for (class_1322 m : instance.persistentModifiers()) {
                class_2487 mod = new class_2487();
                mod.method_10582("Name", m.method_6185());
                mod.method_10549("Amount", m.method_6186());
                mod.method_10569("Operation", m.method_6182().ordinal());
                modifiers.method_10566(m.method_6189().toString(), mod);
            }
            one.method_10566("Modifiers", modifiers);
            attributeNbt.method_10566(instance.method_6198().method_26830(), one);
        }
        nbt.method_10566("Attributes", attributeNbt);
        class_2487 effectNbt = new class_2487();
        for (class_1293 effect : activeStatusEffects.values()) {
            class_2960 id = effect.method_5579().getRegistryId();
            if (id == null) {
                continue;
            }
            class_2487 one = new class_2487();
            one.method_10569("Duration", effect.method_5584());
            one.method_10569("Amplifier", effect.method_5578());
            one.method_10556("Ambient", effect.method_5591());
            one.method_10556("ShowParticles", effect.method_5581());
            one.method_10556("ShowIcon", effect.method_5592());
            effectNbt.method_10566(id.toString(), one);
        }
        nbt.method_10566("ActiveEffects", effectNbt);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Attributes")) {
            class_2487 attributeNbt = nbt.method_10562("Attributes");
            for (class_1324 instance : attributes.instances()) {
                String key = instance.method_6198().method_26830();
                if (!attributeNbt.method_10545(key)) {
                    continue;
                }
                class_2487 one = attributeNbt.method_10562(key);
                instance.method_6192(one.method_10574("Base"));
                class_2487 modifiers = one.method_10562("Modifiers");
                for (String id : modifiers.method_10541()) {
                    class_2487 mod = modifiers.method_10562(id);
                    UUID uuid = UUID.fromString(id);
                    instance.method_6200(uuid);
                    class_1322.class_1323 op = class_1322.class_1323.values()[mod.method_10550("Operation")];
                    instance.method_26837(new class_1322(uuid, mod.method_10558("Name"), mod.method_10574("Amount"), op));
                }
            }
        }
        if (nbt.method_10545("ActiveEffects")) {
            class_2487 effectNbt = nbt.method_10562("ActiveEffects");
            for (String id : effectNbt.method_10541()) {
                class_1291 type = class_1294.byId(id);
                if (type == null || activeStatusEffects.containsKey(type)) {
                    continue;
                }
                class_2487 one = effectNbt.method_10562(id);
                class_1293 effect = new class_1293(type, one.method_10550("Duration"), one.method_10550("Amplifier"),
                        one.method_10577("Ambient"), one.method_10577("ShowParticles"), one.method_10577("ShowIcon"));
                activeStatusEffects.put(type, effect);
                type.method_5555(attributes, effect.method_5578());
            }
        }
        if (nbt.method_10545("Health")) {
            method_6033(nbt.method_10583("Health"));
        }
        field_6235 = nbt.method_10550("HurtTime");
        field_6213 = nbt.method_10550("DeathTime");
    }
}
