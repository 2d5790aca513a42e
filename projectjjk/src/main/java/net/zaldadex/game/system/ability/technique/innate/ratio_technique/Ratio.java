/*
 * Defines Ratio, a passive innate ability whose cast does nothing except return a pair of true and
 * 0. The class holds the crit chance and multiplier constants; its tooltip states the same
 * numbers, 10% and 1.75x, as literal text.
 */
package net.zaldadex.game.system.ability.technique.innate.ratio_technique;

import java.util.List;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

public class Ratio extends Ability {
    /**
     * A percentage, matching the "10%" written into the tooltip. Changing it does not update that
     * text.
     */
    public static final int ratioCritChance = 10;
    /**
     * Matches the "1.75x" literal in the description. For example, a hit of 8 would become 8 *
     * 1.75 = 14 where the multiplier is applied.
     */
    public static final float ratioCritMultiplier = 1.75f;

    /**
     * Damage and the two numeric arguments after it are all 0, so the tooltip shows zero values
     * for them.
     */
    public Ratio() {
        super(
                "ratio",
                new class_2960("projectjjk", "textures/abilities/innate/ratio/ratio.png"),
                "",
                class_2561.method_43470("Passive: Ratio"),
                List.of(),
                0,
                0,
                0,
                AbilityType.INNATE
        );
        setDisplayName(class_2561.method_43470("Passive: Ratio").method_27692(class_124.field_1075));
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1075, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription(class_2561.method_43470("You have a ")
                        .method_10852(class_2561.method_43470("10%").method_27692(class_124.field_1065))
                        .method_10852(class_2561.method_43470(" chance to deal critical damage to enemies.\n"))
                        .method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470("Critical damage deals ")
                                .method_10852(class_2561.method_43470("1.75x").method_27692(class_124.field_1065))
                                .method_10852(class_2561.method_43470(" damage.\n\n"))
                                .method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470("Critical Chances only apply to physical abilities!\n").method_27692(class_124.field_1061))
                )
                .addEffect("PASSIVE ABILITY", "This ability is passive and does not require activation. It provides a chance to deal critical damage to enemies.")
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());
    }

    @Override
    public void addHoldFunctions() {
        // Even though the ability is passive, it still registers cast at an IntervalThreshold of
        // 0, so holding it runs cast and reports success.
        holdFunctions.add(new ThresholdFunctionPair(
                new IntervalThreshold(0),
                this::cast
        ));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        // Always reports success with 0, and changes nothing in the game.
        return new class_3545<>(true, 0L);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {

    }
}
