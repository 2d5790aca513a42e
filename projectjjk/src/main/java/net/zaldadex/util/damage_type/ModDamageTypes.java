/*
 * Declares keys under the registry reference class_7924.field_42534, each built from an identifier
 * in the projectjjk namespace, and turns them into live objects for a given world. The keys are
 * plain constants and resolve nothing on their own; the of overloads look them up in the registry
 * the world returns for field_42534. DamageModifier and DamageTypeCategories use these same
 * constants as map keys, so a new key needs entries there to get modifiers or a category.
 */
package net.zaldadex.util.damage_type;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public class ModDamageTypes {
    /**
     * Every key follows one pattern: field_42534 plus the id projectjjk:<name>, so SUPERNOVA, for
     * example, is projectjjk:supernova. The path string is what the of overloads look up, so it
     * must match the id of the corresponding registry entry.
     */
    public static final class_5321<class_8110> CURSED_ENERGY = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "cursed_energy"));

    /**
     * The twenty-five keys below repeat the CURSED_ENERGY pattern; DamageTypeCategories gives a
     * category to all twenty-six keys, while DamageModifier covers only eleven of them.
     */
    public static final class_5321<class_8110> POWER_PUNCH = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "power_punch"));
    public static final class_5321<class_8110> PUMMEL_BARRAGE = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "pummel_barrage"));
    public static final class_5321<class_8110> BLACK_FLASH = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "black_flash"));
    public static final class_5321<class_8110> UPPERCUT = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "uppercut"));
    public static final class_5321<class_8110> COUNTER = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "counter"));
    public static final class_5321<class_8110> HEAVY_BLOW = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "heavy_blow"));
    public static final class_5321<class_8110> FINALITYS_EDGE = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "finalitys_edge"));
    public static final class_5321<class_8110> BLAST_AWAY = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "blast_away"));
    public static final class_5321<class_8110> EXPLODE = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "explode"));
    public static final class_5321<class_8110> CRUMBLE_AWAY = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "crumble_away"));
    public static final class_5321<class_8110> DONT_MOVE = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "dont_move"));
    public static final class_5321<class_8110> GET_TWISTED = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "get_twisted"));
    public static final class_5321<class_8110> RED = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "red"));
    public static final class_5321<class_8110> BLUE = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "blue"));
    public static final class_5321<class_8110> PURPLE = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "purple"));
    public static final class_5321<class_8110> NAIL_DAMAGE = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "nail_damage"));
    public static final class_5321<class_8110> HAIRPIN_ENLARGEMENT = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "hairpin_enlargement"));
    public static final class_5321<class_8110> HAIRPIN_EXPLOSION = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "hairpin_explosion"));
    public static final class_5321<class_8110> CURSE_BIND_NAIL = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "curse_bind_nail"));
    public static final class_5321<class_8110> SWIFT_STRIKE = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "swift_strike"));
    public static final class_5321<class_8110> COLLAPSE = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "collapse"));
    public static final class_5321<class_8110> PIERCING_BLOOD = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "piercing_blood"));
    public static final class_5321<class_8110> SUPERNOVA = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "supernova"));
    public static final class_5321<class_8110> WING_KING = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "wing_king"));
    public static final class_5321<class_8110> SLICING_EXORCISM = class_5321.method_29179(class_7924.field_42534,
            new class_2960("projectjjk", "slicing_exorcism"));

    /**
     * Looks the key up afresh in the world's registry on each call and wraps the resulting entry
     * in a new class_1282 with no attacker; the world is required because the registry is reached
     * through it rather than held statically.
     */
    public static class_1282 of(class_1937 world, class_5321<class_8110> key) {
        return new class_1282(world.method_30349().method_30530(class_7924.field_42534).method_40290(key));
    }

    /**
     * Same lookup as the two-argument form, but the attacker entity is also passed to the
     * class_1282 constructor.
     */
    public static class_1282 of(class_1937 world, class_5321<class_8110> key, class_1297 attacker) {
        return new class_1282(world.method_30349().method_30530(class_7924.field_42534).method_40290(key), attacker);
    }

    /**
     * Takes a raw identifier instead of a key and returns the registry value itself through
     * method_10223, not a class_1282; new class_2960("projectjjk", "red"), for example, names the
     * same entry as RED.
     */
    public static class_8110 of(class_1937 world, class_2960 id) {
        return world.method_30349().method_30530(class_7924.field_42534).method_10223(id);
    }


}
