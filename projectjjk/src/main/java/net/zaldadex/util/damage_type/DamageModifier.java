/*
 * Tags selected damage keys with modifier markers through a static map that initialize fills and
 * containsModifier reads. The map starts empty, so containsModifier returns false for every key
 * until initialize has run. Each marker is one shared constant instance, and list membership is
 * tested with default identity equality.
 */
package net.zaldadex.util.damage_type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_5321;
import net.minecraft.class_8110;

public class DamageModifier {

    /**
     * Carries no state: the constructor discards its string, so two markers differ only by object
     * identity.
     */
    static class DamageModifierType {
        public DamageModifierType(String s) {

        }
    }

    public static DamageModifierType IFRAME_BYPASS = new DamageModifierType("iframe_bypass");
    public static DamageModifierType BLOOD = new DamageModifierType("blood");

    /**
     * Plain HashMap with no synchronization; a key absent from it has no modifiers at all.
     */
    public static final Map<class_5321<class_8110>, ArrayList<DamageModifierType>> DAMAGE_MODIFIERS = new HashMap<>();

    /**
     * Each put replaces any earlier list for that key, so calling this again rebuilds the same
     * entries rather than adding duplicates.
     */
    public static void initialize() {
        DAMAGE_MODIFIERS.put(ModDamageTypes.PUMMEL_BARRAGE,
                new ArrayList<DamageModifierType>() {{
                    add(IFRAME_BYPASS);
                }});
        DAMAGE_MODIFIERS.put(ModDamageTypes.CURSED_ENERGY,
                new ArrayList<DamageModifierType>() {{
                    add(IFRAME_BYPASS);
                }});
        DAMAGE_MODIFIERS.put(ModDamageTypes.FINALITYS_EDGE,
                new ArrayList<DamageModifierType>() {{
                    add(IFRAME_BYPASS);
                }});
        DAMAGE_MODIFIERS.put(ModDamageTypes.NAIL_DAMAGE,
                new ArrayList<DamageModifierType>() {{
                    add(IFRAME_BYPASS);
                }});
        DAMAGE_MODIFIERS.put(ModDamageTypes.HAIRPIN_EXPLOSION,
                new ArrayList<DamageModifierType>() {{
                    add(IFRAME_BYPASS);
                }});
        DAMAGE_MODIFIERS.put(ModDamageTypes.CURSE_BIND_NAIL,
                new ArrayList<DamageModifierType>() {{
                    add(IFRAME_BYPASS);
                }});
        DAMAGE_MODIFIERS.put(ModDamageTypes.BLUE,
                new ArrayList<DamageModifierType>() {{
                    add(IFRAME_BYPASS);
                }});
        DAMAGE_MODIFIERS.put(ModDamageTypes.SUPERNOVA,
                new ArrayList<DamageModifierType>() {{
                    add(IFRAME_BYPASS);
                }});

        // PIERCING_BLOOD is the one key carrying both markers; the two keys after it carry only
        // BLOOD.
        DAMAGE_MODIFIERS.put(ModDamageTypes.PIERCING_BLOOD,
                new ArrayList<DamageModifierType>() {{
                    add(IFRAME_BYPASS);
                    add(BLOOD);
                }});
        DAMAGE_MODIFIERS.put(ModDamageTypes.SLICING_EXORCISM,
                new ArrayList<DamageModifierType>() {{
                    add(BLOOD);
                }});
        DAMAGE_MODIFIERS.put(ModDamageTypes.WING_KING,
                new ArrayList<DamageModifierType>() {{
                    add(BLOOD);
                }});

    }

    /**
     * Utility function to check if a damage type contains a modifier
     */
    public static boolean containsModifier(class_5321<class_8110> damageType, DamageModifierType modifierType) {
        // The key check keeps get from returning null for unmapped keys. Example: PIERCING_BLOOD
        // with BLOOD yields true, SLICING_EXORCISM with IFRAME_BYPASS yields false, and
        // POWER_PUNCH is unmapped so it yields false.
        if (!DAMAGE_MODIFIERS.containsKey(damageType)) {
            return false;
        }
        return DAMAGE_MODIFIERS.get(damageType).contains(modifierType);
    }

}
