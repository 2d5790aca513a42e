/*
 * Defines Six Eyes as an innate ability. Its hold function calls cast, which plays a sound at the
 * caster, applies ModEffects.SIX_EYES to them and returns a pair of true and SixEyesTimer * 60.
 * The SixEyesTimer field sets both the duration shown in the tooltip and the effect's length, so
 * changing it keeps the two in step.
 */
package net.zaldadex.game.system.ability.technique.innate.limitless;

import java.util.List;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

public class SixEyes extends Ability {
    /**
     * Duration in minutes. Instance initializers run before the constructor body, so this is
     * already 1 when the description text below is built.
     */
    int SixEyesTimer = 1;

    public SixEyes() {
        super(
                "six_eyes",
                new class_2960("projectjjk", "textures/abilities/innate/limitless/six_eyes.png"),
                "",
                class_2561.method_43470(""),
                List.of(),
                0,
                35,
                35,
                AbilityType.INNATE
        );
        setDisplayName(class_2561.method_43470("Six Eyes").method_27692(class_124.field_1075));
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1075, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription("Harness the power of \"Six Eyes\" to gain profound insight into your foes, revealing their health and cursed techniques. Additionally, this ability enhances your mastery over cursed energy, reducing the cost of deploying your own techniques by 50%. Ideal for strategic planning and efficient use of abilities in combat.")
                .addEffect("DURATION", SixEyesTimer + " minute(s)")
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        // Pairs cast with an IntervalThreshold of 0, then lets the base class add its own entries
        // after it.
        holdFunctions.add(new ThresholdFunctionPair(
                new IntervalThreshold(0),
                this::cast
        ));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        playSound(player, player.method_24515());

        // The length is SixEyesTimer * 60 * 20, so one minute gives 1200, which is 60 seconds at
        // the game's 20 ticks per second. The amplifier is 0.
        player.method_6092(new class_1293(
                ModEffects.SIX_EYES,
                SixEyesTimer * 60 * 20,
                0,
                false,
                true,
                true
        ));

        // This value scales the same minute count by 60 only, giving 60 for one minute, whereas
        // the effect length above uses 1200.
        return new class_3545<>(true, SixEyesTimer * 60L);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        world.method_8396(
                null,
                player.method_24515(),
                class_3417.field_14891,
                player.method_5634(),
                1.0f, 2.0f
        );
    }
}
