package net.minecraft;

/**
 * Stand-in for Minecraft's DamageSources (yarn name): makes damage sources whose types are looked
 * up in the world's damage type registry.
 */
public class class_8109 {
    private static final class_5321<class_8110> GENERIC = class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", "generic"));
    private static final class_5321<class_8110> OUT_OF_WORLD = class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", "out_of_world"));

    private final class_2378<class_8110> registry;

    public class_8109(class_5455 registryManager) {
        this.registry = registryManager.method_30530(class_7924.field_42534);
    }

    /** create: a source of the given type with no attacker. */
    public class_1282 method_48795(class_5321<class_8110> key) {
        return new class_1282(registry.method_40290(key));
    }

    public class_1282 method_48796(class_5321<class_8110> key, class_1297 attacker) {
        return new class_1282(registry.method_40290(key), attacker);
    }

    public class_1282 method_48794(class_5321<class_8110> key, class_1297 source, class_1297 attacker) {
        return new class_1282(registry.method_40290(key), source, attacker);
    }

    /** mobAttack */
    public class_1282 method_48812(class_1309 attacker) {
        return method_48796(class_8111.field_42360, attacker);
    }

    /** playerAttack */
    public class_1282 method_48802(class_1657 attacker) {
        return method_48796(class_8111.field_42320, attacker);
    }

    /** fall */
    public class_1282 method_48827() {
        // Here fall, generic and out-of-world build a new source on every call; Minecraft builds
        // each once in its constructor and returns that same one.
        return method_48795(class_8111.field_42345);
    }

    /** generic */
    public class_1282 method_48830() {
        return method_48795(GENERIC);
    }

    /** outOfWorld */
    public class_1282 method_48829() {
        return method_48795(OUT_OF_WORLD);
    }
}
