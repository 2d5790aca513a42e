/*
 * Classifies every key declared in ModDamageTypes as PHYSICAL or ABILITY through a fixed lookup
 * table that getDamageCategory reads. The table is built once, at class initialization, from the
 * ModDamageTypes constants.
 */
package net.zaldadex.util.damage_type;

import java.util.Map;

import net.minecraft.class_5321;
import net.minecraft.class_8110;

public class DamageTypeCategories {
    /**
     * Map.ofEntries yields an unmodifiable map and throws during class initialization if a key is
     * listed twice. Seven keys are PHYSICAL; the other nineteen, BLACK_FLASH included, are
     * ABILITY.
     */
    public static final Map<class_5321<class_8110>, DamageCategory> DAMAGE_TYPE_CATEGORIES = Map.ofEntries(
            Map.entry(ModDamageTypes.POWER_PUNCH, DamageCategory.PHYSICAL),
            Map.entry(ModDamageTypes.PUMMEL_BARRAGE, DamageCategory.PHYSICAL),
            Map.entry(ModDamageTypes.BLACK_FLASH, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.UPPERCUT, DamageCategory.PHYSICAL),
            Map.entry(ModDamageTypes.COUNTER, DamageCategory.PHYSICAL),
            Map.entry(ModDamageTypes.HEAVY_BLOW, DamageCategory.PHYSICAL),
            Map.entry(ModDamageTypes.FINALITYS_EDGE, DamageCategory.PHYSICAL),
            Map.entry(ModDamageTypes.BLAST_AWAY, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.EXPLODE, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.CRUMBLE_AWAY, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.DONT_MOVE, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.GET_TWISTED, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.RED, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.BLUE, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.PURPLE, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.NAIL_DAMAGE, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.HAIRPIN_ENLARGEMENT, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.HAIRPIN_EXPLOSION, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.CURSE_BIND_NAIL, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.COLLAPSE, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.SWIFT_STRIKE, DamageCategory.PHYSICAL),
            Map.entry(ModDamageTypes.PIERCING_BLOOD, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.SUPERNOVA, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.WING_KING, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.SLICING_EXORCISM, DamageCategory.ABILITY),
            Map.entry(ModDamageTypes.CURSED_ENERGY, DamageCategory.ABILITY)
            );


    /**
     * Utility function to get the category of a damage type
     */
    public static DamageCategory getDamageCategory(class_5321<class_8110> damageType) {
        // Returns null for any key outside the table, such as a damage key not declared in
        // ModDamageTypes, so callers must cope with a missing category; a null argument makes this
        // map's get throw NullPointerException.
        return DAMAGE_TYPE_CATEGORIES.get(damageType);
    }

}
