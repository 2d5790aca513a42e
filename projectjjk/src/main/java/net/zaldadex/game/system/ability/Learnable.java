/*
 * Seven static methods, one per grade from Grade 4 up to Special, each handing its own abilities
 * to AbilityInventoryData.teachAbility for one player. Nothing here chains the grades: a player
 * jumping straight to a higher grade gets the lower grades' abilities only if the caller runs
 * those methods too.
 */
package net.zaldadex.game.system.ability;

import net.zaldadex.data.AbilityInventoryData;
import net.minecraft.class_3222;

/**
 * The shared (LEARNED) abilities every player is taught on reaching a grade, whatever the innate
 * class. Like the innate classes, each grade teaches only its own abilities. Dash needs no
 * teaching: it is always usable.
 */
public class Learnable {
    public static void learnAbilitiesGrade4(class_3222 player) {
        // Three abilities taught in this order; what happens for an ability the player already
        // knows is up to teachAbility.
        AbilityInventoryData.teachAbility(player, AbilityRegistry.POWER_PUNCH);
        AbilityInventoryData.teachAbility(player, AbilityRegistry.UPPERCUT);
        AbilityInventoryData.teachAbility(player, AbilityRegistry.GUARD);
    }

    public static void learnAbilitiesGrade3(class_3222 player) {
        AbilityInventoryData.teachAbility(player, AbilityRegistry.PUMMEL_BARRAGE);
        AbilityInventoryData.teachAbility(player, AbilityRegistry.COUNTER);
    }

    public static void learnAbilitiesSemiGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player, AbilityRegistry.HEAVY_BLOW);
        AbilityInventoryData.teachAbility(player, AbilityRegistry.FLASH_STEP);
    }

    public static void learnAbilitiesGrade2(class_3222 player) {
        // From Grade 2 on, each step teaches a single ability.
        AbilityInventoryData.teachAbility(player, AbilityRegistry.ZENITH_FOCUS);
    }

    public static void learnAbilitiesSemiGrade1(class_3222 player) {
        AbilityInventoryData.teachAbility(player, AbilityRegistry.FINALITYS_EDGE);
    }

    public static void learnAbilitiesGrade1(class_3222 player) {
        AbilityInventoryData.teachAbility(player, AbilityRegistry.BLACK_FLASH);
    }

    public static void learnAbilitiesGradeSpecial(class_3222 player) {
        AbilityInventoryData.teachAbility(player, AbilityRegistry.REVERSE_CURSED_TECHNIQUE);
    }
}
