/*
 * Defines the hidden Convergence selection, with zero damage, cost and cooldown. Its one hold
 * function stores CONVERGENCE as the player's blood control type through BloodControlData.
 * BloodControl.getBloodDamage returns damage unchanged for this type, so an input of 30 stays 30
 * there, unlike the halving under Blood Hardening.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation;

import java.util.List;

import net.zaldadex.data.BloodControlData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

public class Convergence extends Ability {

    static final String id = "convergence";
    static final String technique = "blood_manipulation";
    static final float damage = 0;
    static final float cost = 0;
    static final float cooldown = 0;
    static final AbilityType type = AbilityType.INNATE;

    /**
     * Empty text goes to both the base constructor and addDescription, leaving the tooltip with
     * just title, damage, cost, cooldown and blank lines.
     */
    public Convergence() {
        super(
                id,
                new class_2960("projectjjk", "textures/abilities/innate/blood_manipulation/convergence.png"),
                "Convergence",
                class_2561.method_43470(""),
                List.of(),
                damage,
                cooldown,
                cost,
                type
        );

        // Set display name for the ability
        setDisplayName(class_2561.method_43470("Convergence")
                .method_54663(0xEE1C28));

        // Build the ability description using DescriptionBuilder
        setDescription(new DescriptionBuilder()
                .addTitle(
                        getDisplayName().getString(),
                        class_124.field_1061, // Ability type color
                        AbilityType.INNATE,     // Ability type
                        true             // Is technique
                )

                .addDamage(getDamage())

                .addEmptyLine()

                .addDescription("")

                .addEmptyLine()

                .addCost(getCost())

                .addCooldown(getCooldown())

                .addEmptyLine()

                .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        // One "empty" label for the one hold function registered next.
        holdFunctionNames.add(class_2561.method_43470("empty").method_54663(0xEE1C28));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::onCast));
        super.addHoldFunctions();
    }

    /**
     * Writes the CONVERGENCE mode and reports true with 0L, with no cooldown started and no sound
     * played.
     */
    public class_3545<Boolean, Long> onCast(class_3222 player) {
        BloodControlData.setBloodControlType((IEntityDataSaver) player, BloodControlData.BloodControlType.CONVERGENCE);
        return new class_3545<>(true, 0L);
    }

    /**
     * Fetches the world and does nothing with it, so the selection stays silent.
     */
    @Override
    public void playSound(class_3222 player, class_2338 blockPos) {
        player.method_51469();
    }

    /**
     * Returns false, matching Blood Hardening and Flowing Red Scale.
     */
    @Override
    public boolean isShowInInventory() {
        return false;
    }

}
