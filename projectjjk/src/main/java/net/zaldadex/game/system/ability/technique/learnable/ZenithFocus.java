/*
 * Defines a passive ability whose cost, damage and cooldown constructor arguments are all zero.
 * Its description states a 30% chance to halve incoming damage in combat mode. The hold function
 * does no work of its own and returns the pair (true, 0L). effectChance is a public constant of
 * 30, the same percentage written out in the description text.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.ArrayList;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3545;

public class ZenithFocus extends Ability {

    /**
     * The description spells out "30% " as literal text, so changing this value does not change
     * what players read.
     */
    public static final int effectChance = 30;

    public ZenithFocus() {
        // Passes zero for all three float arguments and a new empty ArrayList, with
        // AbilityType.LEARNED.
        super("zenith_focus",
                new class_2960("projectjjk", "textures/abilities/learnable/zenith_focus.png"),
                "",
                class_2561.method_43470(""),
                new ArrayList<>(),
                0f,
                0f,
                0f,
                AbilityType.LEARNED);
        // Colors the display name with the same field_1060 color that addTitle uses below, so the
        // name and the title match.
        this.setDisplayName(
                class_2561.method_43470("Passive: Zenith Focus")
                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1060))
        );
        this.setDescription(
                new DescriptionBuilder()
                        .addTitle("Passive: Zenith Focus", class_124.field_1060, AbilityType.LEARNED, true)
                        .addDamage(this.getDamage())
                        .addEmptyLine()
                        .addDescription(class_2561.method_43470("Channel intense concentration to gain a ")
                                .method_27692(class_124.field_1080)
                                .method_10852(class_2561.method_43470("30% ").method_27692(class_124.field_1060))
                                .method_10852(class_2561.method_43470("chance to halve incoming damage during ")
                                        .method_27692(class_124.field_1080))
                                .method_10852(class_2561.method_43470("combat mode").method_27692(class_124.field_1061))
                                .method_10852(class_2561.method_43470(".\n").method_27692(class_124.field_1080))
                        )
                        .addEffect(
                                "PASSIVE ABILITY",
                                "This ability is passive and does not require activation."
                        )
                        .addEmptyLine()
                        .addCost(this.getCost())
                        .addCooldown(this.getCooldown())
                        .addEmptyLine()
                        .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        // Registers cast as the hold function with an interval threshold of 0, before the
        // superclass adds its own entries.
        holdFunctions.add(
                new ThresholdFunctionPair(
                        new IntervalThreshold(0),
                        this::cast
                )
        );

        super.addHoldFunctions();
    }

    /**
     * Does nothing beyond returning the fixed pair (true, 0L).
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        return new class_3545<>(true, 0L);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        // Plays the sound from the player; the pos argument is not used.
        player.method_17356(
                class_3417.field_14891,
                class_3419.field_15248,
                2.0f,
                2.0f
        );
    }

}
