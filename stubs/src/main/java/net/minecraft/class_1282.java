package net.minecraft;

import java.util.Optional;

/**
 * Stand-in for Minecraft's DamageSource (yarn name), enough for the mod's code to run: the damage
 * type's registry entry, the direct source, the attacker and an optional position.
 */
public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;
    private final class_243 position;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker, class_243 position) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
        this.position = position;
    }

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this(type, source, attacker, null);
    }

    public class_1282(class_6880<class_8110> type, class_243 position) {
        this(type, null, null, position);
    }

    /** The attacker is also the direct source. */
    public class_1282(class_6880<class_8110> type, class_1297 attacker) {
        this(type, attacker, attacker, null);
    }

    public class_1282(class_6880<class_8110> type) {
        this(type, null, null, null);
    }

    /** getAttacker: who is to blame (the owner of a projectile, the mob itself for a melee hit). */
    public class_1297 method_5529() {
        return attacker;
    }

    /** getSource: what touched the victim (the projectile, the mob). */
    public class_1297 method_5526() {
        return source;
    }

    /** getPosition: the stored position, else the direct source's. */
    public class_243 method_5510() {
        if (position != null) {
            return position;
        }
        return source != null ? source.method_19538() : null;
    }

    public class_6880<class_8110> method_48793() {
        return type;
    }

    /** isOf: whether the damage type is the one with the given key. */
    public boolean method_49708(class_5321<class_8110> key) {
        Optional<class_5321<class_8110>> own = type == null ? Optional.empty() : type.method_40230();
        return own.isPresent() && own.get().equals(key);
    }

    /** isSourceCreativePlayer */
    public boolean method_5530() {
        return attacker instanceof class_1657 player && player.method_7337();
    }

    /** getName: the damage type's id path. */
    public String method_5525() {
        Optional<class_5321<class_8110>> own = type == null ? Optional.empty() : type.method_40230();
        return own.map(k -> k.method_29177().toString()).orElse("generic");
    }

    @Override
    public String toString() {
        return "DamageSource (" + method_5525() + ")";
    }
}
