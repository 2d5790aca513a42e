package net.zaldadex.util.damage_type;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/** The damage categories and modifiers that the damage mixins branch on (jobs G20). */
class DamageRulesTest {

    @Test
    void categoriesSplitPhysicalFromAbilityDamage() {
        assertEquals(DamageCategory.PHYSICAL, DamageTypeCategories.getDamageCategory(ModDamageTypes.POWER_PUNCH));
        assertEquals(DamageCategory.ABILITY, DamageTypeCategories.getDamageCategory(ModDamageTypes.PURPLE));
        // A vanilla type has no category: the mod's category branches leave it alone.
        assertNull(DamageTypeCategories.getDamageCategory(
                class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", "generic"))));
    }

    @Test
    void modifiersApplyOnlyToTheirTypesAfterInitialize() {
        DamageModifier.initialize();
        assertTrue(DamageModifier.containsModifier(ModDamageTypes.PIERCING_BLOOD, DamageModifier.IFRAME_BYPASS));
        assertTrue(DamageModifier.containsModifier(ModDamageTypes.PIERCING_BLOOD, DamageModifier.BLOOD));
        assertFalse(DamageModifier.containsModifier(ModDamageTypes.SLICING_EXORCISM, DamageModifier.IFRAME_BYPASS));
        assertFalse(DamageModifier.containsModifier(ModDamageTypes.POWER_PUNCH, DamageModifier.BLOOD));
    }
}
