/*
 * Toggles a long-lasting INFINITY status effect on the player. The single hold function, at
 * threshold 0, removes the effect when the player has it. Otherwise it plays a sound through
 * playSound and applies the effect.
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

public class Infinity extends Ability {

    public Infinity() {
        super("infinity",
                new class_2960("projectjjk", "textures/abilities/innate/limitless/infinity.png"),
                "",
                class_2561.method_43470(""),
                List.of(),
                0.0f, 5.0f, 0.0f,
                AbilityType.INNATE);

        setDisplayName(class_2561.method_43470("Infinity"));
        setDescription(new DescriptionBuilder()
                .addTitle(this.getDisplayName().getString(), class_124.field_1068, AbilityType.INNATE, true)
                .addDamage(this.getDamage())
                .addEmptyLine()
                .addDescription("Manipulate space to create an impenetrable barrier, rendering attacks ineffective. Essential" +
                        " for absolute defense.")
                .addEffect("TOGGLE", "Use the ability again to deactivate it.")
                .addEmptyLine()
                .addCost(this.getCost())
                .addCooldown(this.getCooldown())
                .addEmptyLine()
                .build());

    }

    @Override
    public void addHoldFunctions()
    {
        // Only one entry, at threshold 0, and no holdFunctionNames are added.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));

        super.addHoldFunctions();
    }

    /**
     * Both branches return the same pair (true, 0), so the result does not show whether the effect
     * was turned on or off.
     */
    public class_3545<Boolean, Long> cast(class_3222 player)
    {
        // toggles the effect on and off
        if (player.method_6059(ModEffects.INFINITY))
        {
            player.method_6016(ModEffects.INFINITY);
        }
        else
        {
            // The sound plays only when the effect is applied, never when it is removed.
            playSound(player, player.method_24515());
            // Applied with 1000000 and 0 as its numeric arguments. The next cast removes it
            // through the branch above.
            player.method_6092(new class_1293(ModEffects.INFINITY, 1000000, 0, false, false, true));
        }

        return new class_3545<>(true, 0L);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos)
    {
        class_3218 world = player.method_51469();

        // Plays at the player's position with volume 1.0 and pitch 2.0.
        world.method_8396(null, player.method_24515(), class_3417.field_38366,
                player.method_5634(), 1.0f, 2.0f);
    }

}
