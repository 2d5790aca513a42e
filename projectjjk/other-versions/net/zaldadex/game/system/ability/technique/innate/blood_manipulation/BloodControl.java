/*
 * Defines the Blood Control ability: holding it opens the blood control pop-up menu on the
 * player's client, and releasing it closes the menu and plays a transition overlay, blood
 * particles and a sound. Its working hold function only starts the ability's cooldown. The blood
 * control mode itself is set by BloodHardening, FlowingRedScale and Convergence through
 * BloodControlData. getBloodDamage reads that mode back: it halves blood technique damage under
 * Blood Hardening and leaves it unchanged otherwise.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJK;
import net.zaldadex.data.BloodControlData;
import net.zaldadex.data.OpData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrameOverlay;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenuOverlay;
import net.zaldadex.hud.popup_menu.AbilityPopUpRegistry;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.particle.BloodParticleEffect;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

public class BloodControl extends Ability {

    public static final float BLOOD_HARDENING_DAMAGE_REDUCTION = 40f;
    /**
     * Percentage cut that getBloodDamage applies under Blood Hardening; 50 / 100 gives a factor of
     * 0.5.
     */
    public static final float BLOOD_HARDENING_TECHNIQUE_DAMAGE_REDUCTION = 50f;
    public static final float FLOWING_RED_SCALE_DAMAGE_MULTIPLIER = 20f;

    static final String id = "blood_control";
    static final String technique = "blood_manipulation";
    static final float damage = 0;
    static final float cost = 0;
    /**
     * Cast to int when the cooldown starts, so a value like 8.5 would start a cooldown of 8.
     */
    static final float cooldown = 8;
    static final AbilityType type = AbilityType.INNATE;

    public BloodControl() {
        // The name and description passed here are left empty; the visible name and tooltip are
        // set right after.
        super(
                id,
                new class_2960("projectjjk", "textures/abilities/innate/blood_manipulation/blood_control.png"),
                "",
                class_2561.method_43470(""),
                List.of(),
                damage,
                cooldown,
                cost,
                type
        );

        // 15604776 is 0xEE1C28 in decimal, the colour the other blood abilities use for their
        // names. The tooltip percentages below are literal strings, so editing the damage
        // constants does not change them.
        setDisplayName(class_2561.method_43470("Blood Control").method_54663(15604776));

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

                .addDescription(
                        class_2561.method_43470("\ue007").method_54663(16777215) // White text
                                .method_10852(class_2561.method_43470(" Blood Hardening:").method_54663(14957380)) // Header
                                .method_10852(class_2561.method_43470(" Fortify your defenses by hardening your blood, blocking ").method_27692(class_124.field_1080)) // Text with instructions
                                .method_10852(class_2561.method_43470("40.0%").method_54663(65280))
                                .method_10852(class_2561.method_43470(" of incoming damage. This protective stance enhances survivability during critical moments at the cost of lowering damage of all blood techniques.\n\n").method_27692(class_124.field_1080)) // Text with instructions
                                .method_10852(class_2561.method_43470("\ue007").method_54663(16777215))
                                .method_10852(class_2561.method_43470(" Flowing Red Scale:").method_54663(14957380)) // Header
                                .method_10852(class_2561.method_43470(" Accelerate your blood flow to gain an increased ").method_27692(class_124.field_1080)) // Text with instructions
                                .method_10852(class_2561.method_43470("20.0%").method_54663(65280))
                                .method_10852(class_2561.method_43470(" additional ").method_27692(class_124.field_1080)) // Text with instructions
                                .method_10852(class_2561.method_43470("damage to physical abilities. Outmaneuver enemies while striking harder in this high-energy state.\n\n").method_27692(class_124.field_1080)) // Text with instructions
                                .method_10852(class_2561.method_43470("\ue007").method_54663(16777215))
                                .method_10852(class_2561.method_43470(" Convergence:").method_54663(14957380)) // Header
                                .method_10852(class_2561.method_43470(" Harness your blood's power to transform your skills. ").method_27692(class_124.field_1080)) // Text with instructions
                                .method_10852(class_2561.method_43470("Slicing Exorcism").method_54663(14957380))
                                .method_10852(class_2561.method_43470(" morphs into ").method_27692(class_124.field_1080))
                                .method_10852(class_2561.method_43470("Piercing Blood").method_54663(14957380))
                                .method_10852(class_2561.method_43470(", and ").method_27692(class_124.field_1080))
                                .method_10852(class_2561.method_43470("Crimson Binding").method_54663(14957380))
                                .method_10852(class_2561.method_43470(" evolves into ").method_27692(class_124.field_1080))
                                .method_10852(class_2561.method_43470("Supernova").method_54663(14957380))
                                .method_10852(class_2561.method_43470(", unleashing enhanced devastation.").method_27692(class_124.field_1080))
                )

                .addEmptyLine()

                .addCost(getCost())

                .addCooldown(getCooldown())

                .addEmptyLine()

                .build()
        );
    }

    /**
     * Adds two labels and two hold functions in matching order, then runs the base registration.
     */
    @Override
    public void addHoldFunctions() {
        holdFunctionNames.add(class_2561.method_43470("").method_54663(16777215));
        holdFunctionNames.add(class_2561.method_43470("").method_54663(16777215));

        // Threshold 0 maps to toggleBloodControl; the second entry, at 1000000, maps to
        // placeholder.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::toggleBloodControl));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(1000000), this::placeholder));

        super.addHoldFunctions();
    }

    /**
     * Starts this ability's cooldown under its id and reports success, without touching the stored
     * blood control mode. A player whose op state is set gets a cooldown of 0 instead of 8.
     */
    public class_3545<Boolean, Long> toggleBloodControl(class_3222 player) {
        int cd = (int) getCooldown();

        if (OpData.getOpState((IEntityDataSaver) player)) cd = 0;

        ProjectJJK.cooldownManager.startCooldown(player, id, cd);
        // Every hold function in these blood abilities returns this same true and 0L pair.
        return new class_3545<>(true, 0L);
    }

    /**
     * Has no effect and always returns true with 0L.
     */
    public class_3545<Boolean, Long> placeholder(class_3222 player) {
        return new class_3545<>(true, 0L);
    }

    /**
     * Selects the blood control menu before marking the menu open, then hands over to the base
     * hold handling.
     */
    @Override
    public void onHold(class_3222 player) {
        AbilityPopUpMenuOverlay.setCurrentMenuFromServer(player, AbilityPopUpRegistry.PopUpType.BLOOD_CONTROL);
        AbilityPopUpMenuOverlay.setMenuStateFromServer(player, true);

        super.onHold(player);
    }

    /**
     * Closes the pop-up and queues the blood transition impact frame. It then spawns a spiral at
     * the player's position with the vector (6.0, 0.1, 6.0) and plays the sound, all before the
     * delayed burst below.
     */
    @Override
    public void onRelease(class_3222 player) {
        AbilityPopUpMenuOverlay.setMenuStateFromServer(player, false);
        ImpactFrameOverlay.addEffect(player, ImpactFrameOverlay.BLOOD_TRANSITION);

        ParticleUtils.spawnBloodSpiralVFX(player.method_51469(), player.method_19538(),
                0f, 0.0f, 16777215, new class_243(6.0, 0.1, 6.0));
        playSound(player, player.method_24515());

        // Five blood particles follow 50 milliseconds later. The position is read when the task
        // runs, 0.25 above the player's feet, so it tracks any movement in that gap. Base release
        // handling runs right after scheduling, not after the task fires.
        new ScheduledTask() {
            @Override
            public void run() {
                new BloodParticleEffect(5, new class_243(0, 0, 0), player.method_19538().method_1031(0, 0.25, 0), player.method_51469());
            }
        }.runTaskLater(50, TimeUnit.MILLISECONDS);

        super.onRelease(player);
    }

    /**
     * Plays the sound at the given block position in the player's sound category at volume 1 and
     * pitch 1; the null first argument excludes no listener.
     */
    @Override
    public void playSound(class_3222 player, class_2338 blockPos) {
        class_3218 world = player.method_51469();
        world.method_8396(null, blockPos, class_3417.field_14876, player.method_5634(), 1.0f, 1.0f);
    }

    /**
     * Scales damage by the player's stored blood control mode. BLOOD_HARDENING returns damage
     * times (1 minus 50/100), so 20 becomes 10. FLOWING_RED_SCALE, CONVERGENCE and any other value
     * return the input unchanged, and nothing is clamped.
     */
    public static float getBloodDamage(class_3222 player, float damage) {
        return switch (BloodControlData.getBloodControlType((IEntityDataSaver) player)) {
            case BLOOD_HARDENING -> damage * (1f - (BLOOD_HARDENING_TECHNIQUE_DAMAGE_REDUCTION / 100f));
            case FLOWING_RED_SCALE -> damage;
            case CONVERGENCE -> damage;
            default -> damage;
        };
    }
}
