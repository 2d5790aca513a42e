package net.minecraft;

import java.util.Optional;

/**
 * Stand-in for Minecraft's DamageSource (yarn name), enough for the mod's code to run: the damage
 * type's registry entry and the attacker.
 */
public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 attacker;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker, class_243 position) {
        // source and position are dropped, so neither can be read back. Minecraft's DamageSource
        // keeps both.
        this.type = type;
        this.attacker = attacker;
    }

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this(type, source, attacker, null);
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

    public class_6880<class_8110> method_48793() {
        return type;
    }

    /** isOf: whether the damage type is the one with the given key. */
    public boolean method_49708(class_5321<class_8110> key) {
        Optional<class_5321<class_8110>> own = type == null ? Optional.empty() : type.method_40230();
        return own.isPresent() && own.get().equals(key);
    }

    /** getName: the damage type's id path. */
    public String method_5525() {
        Optional<class_5321<class_8110>> own = type == null ? Optional.empty() : type.method_40230();
        // Minecraft's getName gives the damage type's message id. Here it is the type key's id, or
        // "generic" when the type or its key is missing.
        return own.map(k -> k.method_29177().toString()).orElse("generic");
    }

    @Override
    public String toString() {
        return "DamageSource (" + method_5525() + ")";
    }
}
