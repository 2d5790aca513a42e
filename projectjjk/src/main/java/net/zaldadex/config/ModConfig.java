/*
 * Holds the fixed per-grade tuning numbers as compile-time constants, one group per stat with one
 * entry for each grade from grade 4 up to special grade. CombatModeData imports them statically
 * and picks an entry per rank through switch statements. Because they are static final primitives
 * with constant initialisers, code that reads them inlines the values at build time, so changing
 * one means rebuilding the code that reads it.
 */
package net.zaldadex.config;

public class ModConfig {

    // REGENERATION SETTINGS

    public static final int REGEN_TIMEOUT_SECONDS = 4;
    /**
     * REST_REGEN_RATE is set to 50 times BASE_REGEN_RATE.
     */
    public static final int BASE_REGEN_RATE = 1;
    public static final int REST_REGEN_RATE = 50;

    // CE SETTINGS

    // MAX CE VALUES
    public static final int GRADE_4_MAXCE = 250;
    /**
     * Max CE grows at every step, from 250 at grade 4 to 1500 at special grade, six times the
     * lowest value.
     */
    public static final int GRADE_3_MAXCE = 400;
    public static final int GRADE_SEMI2_MAXCE = 700;
    public static final int GRADE_2_MAXCE = 850;
    public static final int GRADE_SEMI1_MAXCE = 1000;
    public static final int GRADE_1_MAXCE = 1200;
    public static final int GRADE_SPECIAL_MAXCE = 1500;

    // HEALTH SETTINGS
    public static final int GRADE_4_MAX_HEALTH = 10;
    /**
     * Health runs from 10 to 50 in steps of 5, except for the jumps of 10 into grade 1 and into
     * special grade.
     */
    public static final int GRADE_3_MAX_HEALTH = 15;
    public static final int GRADE_SEMI2_MAX_HEALTH = 20;
    public static final int GRADE_2_MAX_HEALTH = 25;
    public static final int GRADE_SEMI1_MAX_HEALTH = 30;
    public static final int GRADE_1_MAX_HEALTH = 40;
    public static final int GRADE_SPECIAL_MAX_HEALTH = 50;

    // SPEED SETTINGS
    public static final int GRADE_4_SPEED_EFFECT = 1;
    /**
     * CombatModeData applies the speed effect at amplifier value minus one and skips it at 0, so
     * grades 4 and 3 get amplifier 0 and every higher grade gets amplifier 1.
     */
    public static final int GRADE_3_SPEED_EFFECT = 1;
    public static final int GRADE_SEMI2_SPEED_EFFECT = 2;
    public static final int GRADE_2_SPEED_EFFECT = 2;
    public static final int GRADE_SEMI1_SPEED_EFFECT = 2;
    public static final int GRADE_1_SPEED_EFFECT = 2;
    public static final int GRADE_SPECIAL_SPEED_EFFECT = 2;

    // JUMP EFFECT SETTINGS
    public static final int GRADE_4_JUMP_BOOST_EFFECT = 0;
    /**
     * Same rule as speed: the four lowest grades get no jump effect, semi grade 1 gets amplifier 0
     * and the top two grades get amplifier 1.
     */
    public static final int GRADE_3_JUMP_BOOST_EFFECT = 0;
    public static final int GRADE_SEMI2_JUMP_BOOST_EFFECT = 0;
    public static final int GRADE_2_JUMP_BOOST_EFFECT = 0;
    public static final int GRADE_SEMI1_JUMP_BOOST_EFFECT = 1;
    public static final int GRADE_1_JUMP_BOOST_EFFECT = 2;
    public static final int GRADE_SPECIAL_JUMP_BOOST_EFFECT = 2;

    // RANK-UP EXP NEEDED SETTINGS
    public static final int GRADE_4_TO_3_EXP_NEED = 75;
    /**
     * Each value covers one step between adjacent grades, from 75 for grade 4 to 3 up to 2,500 for
     * grade 1 to special grade.
     */
    public static final int GRADE_3_TO_SEMI2_EXP_NEED = 250;
    public static final int GRADE_SEMI2_TO_2_EXP_NEED = 600;
    public static final int GRADE_2_TO_SEMI1_EXP_NEED = 1200;
    public static final int GRADE_SEMI1_TO_1_EXP_NEED = 1600;
    public static final int GRADE_1_TO_SPECIAL_EXP_NEED = 2_500;

    // ARMOR SETTINGS
    public static final int GRADE_4_ARMOR = 4;
    /**
     * Returned per rank by CombatModeData.getArmorStats; special grade's 40 is ten times grade 4's
     * 4.
     */
    public static final int GRADE_3_ARMOR = 8;
    public static final int GRADE_SEMI2_ARMOR = 12;
    public static final int GRADE_2_ARMOR = 16;
    public static final int GRADE_SEMI1_ARMOR = 20;
    public static final int GRADE_1_ARMOR = 28;
    public static final int GRADE_SPECIAL_ARMOR = 40;

    // ARMOR TOUGHNESS SETTINGS
    public static final int GRADE_4_ARMOR_TOUGHNESS = 1;
    /**
     * Read by CombatModeData.getArmorToughnessStats; toughness rises by 1 per grade until special
     * grade doubles grade 1's 6 to 12.
     */
    public static final int GRADE_3_ARMOR_TOUGHNESS = 2;
    public static final int GRADE_SEMI2_ARMOR_TOUGHNESS = 3;
    public static final int GRADE_2_ARMOR_TOUGHNESS = 4;
    public static final int GRADE_SEMI1_ARMOR_TOUGHNESS = 5;
    public static final int GRADE_1_ARMOR_TOUGHNESS = 6;
    public static final int GRADE_SPECIAL_ARMOR_TOUGHNESS = 12;

    // DAMAGE MULTIPLIER
    public static final float GRADE_4_DAMAGE_MULTIPLIER = 1.0f;
    /**
     * These are floats, unlike the other groups; grades 4 and 3 share 1.0 and the rest climb to
     * 1.5.
     */
    public static final float GRADE_3_DAMAGE_MULTIPLIER = 1.0f;
    public static final float GRADE_SEMI2_DAMAGE_MULTIPLIER = 1.15f;
    public static final float GRADE_2_DAMAGE_MULTIPLIER = 1.25f;
    public static final float GRADE_SEMI1_DAMAGE_MULTIPLIER = 1.35f;
    public static final float GRADE_1_DAMAGE_MULTIPLIER = 1.45f;
    public static final float GRADE_SPECIAL_DAMAGE_MULTIPLIER = 1.5f;

}
