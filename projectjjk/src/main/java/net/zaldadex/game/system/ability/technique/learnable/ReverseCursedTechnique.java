/*
 * Toggles a status effect on the player instead of acting directly. The first cast applies it with
 * a duration of 1000000 ticks, which at 20 ticks per second is about 13.9 hours, so in practice it
 * lasts until the next cast removes it. The removal path returns 5 where the apply path returns 0.
 * Nothing in this class heals or drains anything; it only switches the effect on or off.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.ArrayList;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

public class ReverseCursedTechnique extends Ability {

    public ReverseCursedTechnique() {
        // Damage, cost and cooldown are all passed as 0, so the description's damage, cost and
        // cooldown lines are built from zeros.
        super("reverse_cursed_technique", new class_2960("projectjjk","textures/abilities/learnable/reverse_cursed_technique.png"), "", class_2561.method_43470(""),
                new ArrayList<>(), 0f, 0f, 0f, AbilityType.LEARNED);

        //set display name
        this.setDisplayName(class_2561.method_43470("Reverse Cursed Technique")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1075)));
        //set description
        this.setDescription(
                new DescriptionBuilder()
                        .addTitle(this.getDisplayName().getString(), class_124.field_1075, AbilityType.LEARNED, true)
                        .addDamage(this.getDamage()).addEmptyLine()
                        .addDescription("Channel cursed energy for rapid health and hunger restoration, depleting 30 cursed energy per tick.")
                        .addEffect("TOGGLE", "Use the ability again to deactivate it.").addEmptyLine()
                        .addCost(this.getCost())
                        .addCooldown(this.getCooldown())
                        .addEmptyLine()
                        .build()
        );
    }

    @Override
    public void addHoldFunctions(){
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player){
        // casting while active toggles the effect off
        if (player.method_6059(ModEffects.REVERSE_CURSED_TECHNIQUE)) {
            player.method_6016(ModEffects.REVERSE_CURSED_TECHNIQUE);
            return new class_3545<>(true, 5L);
        }
        playSound(player, player.method_24515());
        // Amplifier 0, not ambient, particles and icon shown; the long duration keeps it on until
        // toggled off.
        player.method_6092(new class_1293(ModEffects.REVERSE_CURSED_TECHNIQUE, 1000000, 0, false, true, true));
        return new class_3545<>(true, 0L);
    }
    @Override
    public void playSound(class_3222 player, class_2338 pos) {
    }
}
