/*
 * Implements an ability whose cast gives the caster the SIXTH_SENSE effect for 1200 ticks, which
 * is one minute at 20 ticks per second and matches SixthSenseTimer. Both constants are used here
 * only to build the tooltip text, so changing the duration means editing the 1200 in cast as well.
 */
package net.zaldadex.game.system.ability.technique.innate.boogie_woogie;

import java.util.List;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

public class SixthSense extends Ability {

    /**
     * Shown in the tooltip as minutes. The effect length in cast is set separately as 1200 ticks.
     */
    public static final int SixthSenseTimer = 1;
    /**
     * Only formatted into the description string here.
     */
    public static final int SixthSenseChance = 25; //%

    public SixthSense() {
        super("sixth_sense",
                new class_2960("projectjjk", "textures/abilities/innate/boogie_woogie/sixth_sense.png"),
                "",
                class_2561.method_43470("Sixth Sense"),
                List.of(),
                0f,
                35,
                35,
                AbilityType.INNATE
        );

        setDisplayName(class_2561.method_43470("Sixth Sense")
                .method_27692(class_124.field_1075));

        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1075, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription("Upon activation, " + SixthSenseChance + "% chance of dodging incoming hits, with the agility to bounce back with a sharp counter.")
                .addEffect("DURATION",SixthSenseTimer + " minute(s)")
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        // Amplifier 0, not ambient, with particles and icon shown.
        player.method_6092(new class_1293(ModEffects.SIXTH_SENSE, 1200, 0, false, true, true));

        // Always reports success, with 60 as the second value rather than 0.
        return new class_3545<>(true, 60L);
    }

    private void vfx(class_3222 player, class_243 pos) {

    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        // The clap plays at pos with volume 2 and pitch 1, heard by everyone nearby, including the
        // caster.
        world.method_8396(null, pos, ModSounds.CLAP, player.method_5634(), 2f, 1f);
    }
}
