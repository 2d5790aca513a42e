/*
 * Registers ten mod status effects in the status effect registry under the "projectjjk" namespace
 * and keeps each in a public static field. registerEffects calls registerStatusEffect once per
 * name. registerStatusEffect matches the name, builds the matching effect with a category and a
 * colour, registers it, and returns the registered instance. Other code then reads these fields to
 * check for effects or to apply them.
 */
package net.zaldadex.game.system.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1322;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

/**
 * These fields stay null until registerEffects runs. Anything that reads them earlier gets null.
 */
public class ModEffects {
        /**
         * Each field holds the effect registered under its lowercase, underscored name; for
         * example, REVERSE_CURSED_TECHNIQUE holds the one registered as
         * "projectjjk:reverse_cursed_technique".
         */
        public static class_1291 STUN;
        public static class_1291 INFINITY;
        public static class_1291 SIX_EYES;
        public static class_1291 ZENITH_FOCUS;
        public static class_1291 REVERSE_CURSED_TECHNIQUE;
        public static class_1291 SIXTH_SENSE;
        public static class_1291 PHANTOM_APPLAUSE;
        public static class_1291 OVERTIME;
        public static class_1291 SUPPRESSED;
        public static class_1291 WING_KING;

        /**
         * Registers the effect under the "projectjjk" namespace with the given name, and casts the
         * returned value to its concrete type. An unknown name registers nothing and returns null.
         */
        public static class_1291 registerStatusEffect(String name) {
            // The match is exact and case-sensitive, so "Stun" or "six-eyes" falls through to the
            // default branch rather than to a case.
            return switch (name) {
                // Only this case keeps the plain class_1291 type, because method_5566 is chained
                // onto the new StunEffect and its result is what gets registered. Every other case
                // yields its concrete subclass.
                case "stun" -> {
                    // Stun is the only effect that carries an attribute modifier. Its UUID string
                    // is fixed, so the modifier id is the same on every run.
                    class_1291 effect = class_2378.method_10230(class_7923.field_41174, new class_2960("projectjjk", name),
                            new StunEffect(class_4081.field_18272, 0xFFCF1E)
                                    .method_5566(class_5134.field_23719, "be6e84b3-52ca-4b86-a09a-c82927b66766", -2.0, class_1322.class_1323.field_6331));
                    // The modifier targets class_5134.field_23719 with amount -2.0 and operation
                    // field_6331, and it applies only while STUN is on an entity.
                    yield effect;
                }
                case "infinity" -> {
                    // Infinity and six_eyes share the category field_18271 and the colour 0xFFFF,
                    // so the colour alone does not tell them apart.
                    InfinityEffect effect = class_2378.method_10230(class_7923.field_41174, new class_2960("projectjjk", name),
                            new InfinityEffect(class_4081.field_18271, 0xFFFF));
                    yield effect;
                }
                case "six_eyes" -> {
                    SixEyesEffect effect = class_2378.method_10230(class_7923.field_41174, new class_2960("projectjjk", name),
                            new SixEyesEffect(class_4081.field_18271, 0xFFFF));
                    yield effect;
                }
                case "zenith_focus" -> {
                    ZenithFocusEffect effect = class_2378.method_10230(class_7923.field_41174, new class_2960("projectjjk", name),
                            new ZenithFocusEffect(class_4081.field_18271, 0x63C74D));
                    yield effect;
                }
                case "sixth_sense" -> {
                    SixthSenseEffect effect = class_2378.method_10230(class_7923.field_41174, new class_2960("projectjjk", name),
                            new SixthSenseEffect(class_4081.field_18271, 0x2CE8F5));
                    yield effect;
                }
                case "reverse_cursed_technique" -> {
                    ReverseCursedTechniqueEffect effect = class_2378.method_10230(class_7923.field_41174, new class_2960("projectjjk", name),
                            new ReverseCursedTechniqueEffect(class_4081.field_18271, 0xEFFF));
                    yield effect;
                }
                case "phantom_applause" -> {
                    // Phantom_applause uses the same colour as reverse_cursed_technique but the
                    // other category, field_18272, which it shares with stun and suppressed.
                    PhantomApplauseEffect effect = class_2378.method_10230(class_7923.field_41174, new class_2960("projectjjk", name),
                            new PhantomApplauseEffect(class_4081.field_18272, 0xEFFF));
                    yield effect;
                }

                case "overtime" -> {
                    // Overtime reuses sixth_sense's colour 0x2CE8F5.
                    OvertimeEffect effect = class_2378.method_10230(class_7923.field_41174, new class_2960("projectjjk", name),
                            new OvertimeEffect(class_4081.field_18271, 0x2CE8F5));
                    yield effect;
                }
                case "suppressed" -> {
                    SuppressedEffect effect = class_2378.method_10230(class_7923.field_41174, new class_2960("projectjjk", name),
                            new SuppressedEffect(class_4081.field_18272, 0xA22633));
                    yield effect;
                }
                case "wing_king" -> {
                    WingKingEffect effect = class_2378.method_10230(class_7923.field_41174, new class_2960("projectjjk", name),
                            new WingKingEffect(class_4081.field_18271, 0xFF0100));
                    yield effect;
                }
                // No exception is thrown here, so a misspelled name in registerEffects would leave
                // its field null without any error at registration time.
                default -> null;
            };
        }

        /**
         * Must run before any code reads these fields. Each field is assigned once, in the order
         * listed here.
         */
        public static void registerEffects() {

            // Each string must match a case label exactly; otherwise the field on the left stays
            // null through the default branch.
            STUN = registerStatusEffect("stun");
            INFINITY = registerStatusEffect("infinity");
            SIX_EYES = registerStatusEffect("six_eyes");
            ZENITH_FOCUS = registerStatusEffect("zenith_focus");
            REVERSE_CURSED_TECHNIQUE = registerStatusEffect("reverse_cursed_technique");
            SIXTH_SENSE = registerStatusEffect("sixth_sense");
            PHANTOM_APPLAUSE = registerStatusEffect("phantom_applause");
            OVERTIME = registerStatusEffect("overtime");
            SUPPRESSED = registerStatusEffect("suppressed");
            WING_KING = registerStatusEffect("wing_king");
        }
}
