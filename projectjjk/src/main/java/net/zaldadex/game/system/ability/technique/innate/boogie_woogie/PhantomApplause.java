/*
 * Curses the living entity the caster looks at. cast raycasts up to PhantomApplauseRange blocks,
 * gives a living target the PHANTOM_APPLAUSE effect for PhantomApplauseTimer seconds and confirms
 * by name in chat. If there is no such target, it plays an error sound and reports failure. cast
 * is the only hold step, registered at threshold 0, and a success returns the timer as the pair's
 * second value.
 */
package net.zaldadex.game.system.ability.technique.innate.boogie_woogie;

import java.util.List;
import java.util.Objects;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

public class PhantomApplause extends Ability {

    /**
     * In seconds. The description text and the effect length both read it, and cast multiplies it
     * by 20 to get ticks.
     */
    int PhantomApplauseTimer = 15;
    /**
     * Passed to the raycast as the maximum reach in blocks.
     */
    int PhantomApplauseRange = 10;

    public PhantomApplause() {
        super(
                "phantom_applause",
                new class_2960("projectjjk", "textures/abilities/innate/boogie_woogie/phantom_applause.png"),
                "",
                class_2561.method_43470("Phantom Applause"),
                List.of(),
                0.0f,
                20,
                35.0f,
                AbilityType.INNATE
        );

        setDisplayName(class_2561.method_43470("Phantom Applause").method_27692(class_124.field_1075));
        setDescription(
                new DescriptionBuilder()
                        .addTitle(getDisplayName().getString(), class_124.field_1075, AbilityType.INNATE, true)
                        .addDamage(getDamage())
                        .addEmptyLine()
                        .addDescription("The targeted user gets 'cursed' for " + PhantomApplauseTimer + " seconds, during which they'll randomly hear clapping noises and experience sudden blindness, throwing them into confusion and disorientation.")
                        .addEmptyLine()
                        .addCost(getCost())
                        .addCooldown(getCooldown())
                        .addEmptyLine()
                        .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        // Registers cast at the start of the hold, before the base method adds anything.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));

        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        class_243 start = player.method_33571();
        class_243 direction = player.method_5720();
        class_1297 entity = null;

        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(player, player.method_51469(), start, direction, PhantomApplauseRange, 0.5);

        if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            entity = hitResult.getEntity();

            if (entity == null) return new class_3545<>(false, 0L);
        }

        // A block hit or a miss leaves entity null, and a non-living entity fails the pattern
        // match. Both go to the else branch.
        if (entity instanceof class_1309 living) {
            // Duration 15 * 20 = 300 ticks with amplifier 0, followed by the boolean flags false,
            // true, true.
            living.method_6092(new class_1293(ModEffects.PHANTOM_APPLAUSE, PhantomApplauseTimer * 20, 0, false, true, true));

            // Objects.requireNonNull throws if method_5476 returns null, rather than printing a
            // null name.
            player.method_7353(class_2561.method_43470("You have cast Phantom Applause on ").method_27692(class_124.field_1054).method_10852(class_2561.method_43470(Objects.requireNonNull(living.method_5476()).getString() + "!").method_27692(class_124.field_1060)), false);
        } else {
            SoundUtils.error(player, 0.15f, false);
            player.method_7353(class_2561.method_43470("No entity found!").method_27692(class_124.field_1061), true);
            return new class_3545<>(false, 0L);
        }

        // Reached only after a successful cast. The sound plays at the caster's block position.
        playSound(player, player.method_24515());

        // Returns the raw timer, 15, as the second value, where every failure path returns 0.
        return new class_3545<>(true, (long) PhantomApplauseTimer);
    }

    private void vfx(class_3222 player, class_243 pos) {

    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        // A vanilla sound event at volume 1 and pitch 1, heard by all players since no one is
        // excluded.
        world.method_8396(null, pos, class_3417.field_14627, player.method_5634(), 1, 1);
    }
}
