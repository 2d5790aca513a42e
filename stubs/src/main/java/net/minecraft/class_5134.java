/*
 * Nine shared attribute constants, each built from a translation key and three numbers, held in a
 * class that is never instantiated.
 */
package net.minecraft;

/** Stand-in for Minecraft's EntityAttributes (yarn name), enough for the mod's code to run. */
public class class_5134 {
    /** MAX_HEALTH */
    public static final class_1320 field_23716 = new class_1320("attribute.name.generic.max_health", 20.0, 1.0, 1024.0).method_26829(true);
    /** FOLLOW_RANGE */
    public static final class_1320 field_23717 = new class_1320("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0);
    /** KNOCKBACK_RESISTANCE */
    public static final class_1320 field_23718 = new class_1320("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0);
    /** MOVEMENT_SPEED */
    public static final class_1320 field_23719 = new class_1320("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0).method_26829(true);
    /** ATTACK_DAMAGE */
    public static final class_1320 field_23721 = new class_1320("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0);
    /** ATTACK_KNOCKBACK */
    public static final class_1320 field_23722 = new class_1320("attribute.name.generic.attack_knockback", 0.0, 0.0, 5.0);
    /** ATTACK_SPEED */
    public static final class_1320 field_23723 = new class_1320("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0).method_26829(true);
    /** ARMOR */
    public static final class_1320 field_23724 = new class_1320("attribute.name.generic.armor", 0.0, 0.0, 30.0).method_26829(true);
    /** ARMOR_TOUGHNESS */
    public static final class_1320 field_23725 = new class_1320("attribute.name.generic.armor_toughness", 0.0, 0.0, 20.0).method_26829(true);

    private class_5134() {
    }
}
