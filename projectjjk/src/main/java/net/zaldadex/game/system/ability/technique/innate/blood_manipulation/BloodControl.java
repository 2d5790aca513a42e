/*
 * Defines the Blood Control innate ability, which deals no damage and instead opens the blood
 * control pop-up menu while held. Holding sends the menu type and an open state from the server
 * and registers two hold functions, the first of which starts this ability's cooldown. Releasing
 * closes the menu and plays an impact frame, a blood spiral, a sound and, 50 ms later, a blood
 * particle burst. The selected mode is kept in BloodControlData, and the static getBloodDamage
 * reads it so other blood techniques can scale their damage by that mode.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJK;
import net.zaldadex.data.BloodControlData;
import net.zaldadex.data.OpData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrameRegistry;
import net.zaldadex.hud.popup_menu.AbilityPopUpRegistry;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.PlayerManager;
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

/**
 * Blood Control (血の操作)<br>
 * Type: InnateTechnique<br>
 * Base Damage: <strong>N/A</strong><br>
 * Cooldown: <strong>8 seconds</strong><br><br>
 * Hold: <strong>Open Blood Control Menu</strong><br>
 * Modes: Blood Hardening (血を固まる), Flowing Red Scale (赤血)<br>
 * While Blood Hardening is selected, the damage of blood based techniques is lowered.
 */
public class BloodControl extends Ability {

    /**
     * Public percentage values for the two modes; the description text below writes 30.0% and
     * 20.0% as literal strings, so changing these numbers does not update the tooltip.
     */
    public static final float BLOOD_HARDENING_DAMAGE_REDUCTION = 30.0f;
    public static final float BLOOD_HARDENING_TECHNIQUE_DAMAGE_REDUCTION = 50.0f;
    public static final float FLOWING_RED_SCALE_DAMAGE_MULTIPLIER = 20.0f;

    /**
     * The id doubles as the cooldown key in toggleBloodControl and as the texture file name,
     * giving the path textures/abilities/innate/blood_manipulation/blood_control.png.
     */
    static final String id = "blood_control";
    static final String technique = "blood_manipulation";
    static final float damage = 0.0f;
    static final float cost = 0.0f;
    static final float cooldown = 8.0f;
    static final AbilityType type = AbilityType.INNATE;

    public BloodControl() {
        // The parent constructor gets an empty name and text plus an empty list, and the real
        // display name and description are set right after, so the description builder can read
        // getDisplayName back.
        super(
                id,
                new class_2960("projectjjk", "textures/abilities/innate/" + technique + "/" + id + ".png"),
                "",
                class_2561.method_43470(""),
                List.of(),
                damage,cooldown,cost,type
        );
        setDisplayName(
                class_2561.method_43470("Blood Control")
                        .method_54663(0xEE1C28)
        );
        // The description is built once at construction from getDamage, getCost and getCooldown,
        // so it reflects the static values 0, 0 and 8 passed to the parent.
        setDescription(
                new DescriptionBuilder()
                        .addTitle(getDisplayName().getString(), class_124.field_1061, AbilityType.INNATE, true)
                        .addDamage(getDamage()).addEmptyLine()
                        .addDescription(
                                class_2561.method_43470("\uE007").method_54663(0xFFFFFF)
                                        .method_10852(class_2561.method_43470(" Blood Hardening:").method_54663(0xE43B44))
                                        .method_10852(class_2561.method_43470(" Fortify your defenses by hardening your blood, blocking ").method_27692(class_124.field_1080))
                                        .method_10852(class_2561.method_43470("30.0%").method_54663(0x00FF00))
                                        .method_10852(class_2561.method_43470(" of incoming damage. This protective stance enhances survivability during critical moments at the cost of lowering damage of all blood techniques.\n\n").method_27692(class_124.field_1080))
                                        .method_10852(class_2561.method_43470("\uE007").method_54663(0xFFFFFF))
                                        .method_10852(class_2561.method_43470(" Flowing Red Scale:").method_54663(0xE43B44))
                                        .method_10852(class_2561.method_43470(" Accelerate your blood flow to gain an increased ").method_27692(class_124.field_1080))
                                        .method_10852(class_2561.method_43470("20.0%").method_54663(0x00FF00))
                                        .method_10852(class_2561.method_43470(" additional ").method_27692(class_124.field_1080))
                                        .method_10852(class_2561.method_43470("damage to physical abilities. Outmaneuver enemies while striking harder in this high-energy state.\n\n").method_27692(class_124.field_1080))
                                        .method_10852(class_2561.method_43470("\uE007").method_54663(0xFFFFFF))
                                        .method_10852(class_2561.method_43470(" Convergence:").method_54663(0xE43B44))
                                        .method_10852(class_2561.method_43470(" Harness your blood's power to transform your skills. ").method_27692(class_124.field_1080))
                                        .method_10852(class_2561.method_43470("Slicing Exorcism").method_54663(0xE43B44))
                                        .method_10852(class_2561.method_43470(" morphs into ").method_27692(class_124.field_1080))
                                        .method_10852(class_2561.method_43470("Piercing Blood").method_54663(0xE43B44))
                                        .method_10852(class_2561.method_43470(", and ").method_27692(class_124.field_1080))
                                        .method_10852(class_2561.method_43470("Crimson Binding").method_54663(0xE43B44))
                                        .method_10852(class_2561.method_43470(" evolves into ").method_27692(class_124.field_1080))
                                        .method_10852(class_2561.method_43470("Supernova").method_54663(0xE43B44))
                                        .method_10852(class_2561.method_43470(", unleashing enhanced devastation.").method_27692(class_124.field_1080))
                        )
                        .addEmptyLine()
                        .addCost(getCost())
                        .addCooldown(getCooldown())
                        .addEmptyLine()
                        .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        // Two blank names are added to go with the two hold functions registered below.
        holdFunctionNames.add(class_2561.method_43470("").method_54663(0xFFFFFF));
        holdFunctionNames.add(class_2561.method_43470("").method_54663(0xFFFFFF));
        // The first function has threshold 0 and starts the cooldown; the second has threshold
        // 1000000, a value far above the first, and does nothing but report success.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::toggleBloodControl));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(1000000), this::placeholder));
        // The parent method is called after both entries are added, so anything it appends comes
        // after these two.
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> toggleBloodControl(class_3222 player) {
        // The float cooldown is truncated to an int, so 8.0 becomes 8; a player in the op state
        // gets 0 instead, starting the cooldown with no wait.
        int cooldown = (int) getCooldown();
        if(OpData.getOpState((IEntityDataSaver) player)) cooldown = 0;
        ProjectJJK.cooldownManager.startCooldown(player, id, cooldown);
        // Always reports success with a zero value; this method never fails or delays.
        return new class_3545<>(true, 0L);
    }

    public class_3545<Boolean, Long> placeholder(class_3222 player) {
        // Returns the same fixed success pair as toggleBloodControl without touching any state.
        return new class_3545<>(true, 0L);
    }

    @Override
    public void onHold(class_3222 player) {
        // The menu type is set before the open state so the client shows the blood control menu
        // rather than whichever menu was current.
        PlayerManager.setCurrentMenuFromServer(player, AbilityPopUpRegistry.PopUpType.BLOOD_CONTROL);
        PlayerManager.setMenuStateFromServer(player, true);
        super.onHold(player);
    }

    @Override
    public void onRelease(class_3222 player) {
        // The menu is closed first, then the effects run at the player's position at the moment of
        // release.
        PlayerManager.setMenuStateFromServer(player, false);
        PlayerManager.playImpactFrameEffect(player, ImpactFrameRegistry.BLOOD_TRANSITION);
        // Spawns a white spiral around the player's feet with a spread of 6 by 0.1 by 6.
        ParticleUtils.spawnBloodSpiralVFX(player.method_51469(), player.method_19538(), 0.0f, 0.0f, 0xFFFFFF, new class_243(6.0, 0.1, 6.0));
        playSound(player, player.method_24515());
        // The particle burst is scheduled 50 ms later, and its position is read inside run, so it
        // follows where the player stands then, 0.25 blocks above the feet, not where they stood
        // on release.
        new ScheduledTask(){
            @Override
            public void run() {
                new BloodParticleEffect(
                        5,
                        new class_243(0,0,0),
                        player.method_19538().method_1031(0, 0.25, 0),
                        player.method_51469()
                );
            }
        }.runTaskLater(50, TimeUnit.MILLISECONDS);
        // The parent release handling runs last, after all effects have been started.
        super.onRelease(player);
    }

    @Override
    public void playSound(class_3222 user, class_2338 pos) {
        class_3218 world = user.method_51469();
        // Plays the sound at the given block position in the user's server world, at volume 1.0
        // and pitch 1.0, with the first argument passed as null.
        world.method_8396(null, pos, class_3417.field_14876, user.method_5634(), 1.0f, 1.0f);
    }

    /**
     * Halves the damage while Blood Hardening is active; otherwise returns it unchanged.
     * @param player player instance.
     * @param damage original damage.
     * @return damage after applying the blood control modifier.
     */
    public static float getBloodDamage(class_3222 player, float damage) {
        // The mode is read from the player's saved entity data on every call, so a change in the
        // menu takes effect on the next damage calculation.
        BloodControlData.BloodControlType type = BloodControlData.getBloodControlType((IEntityDataSaver) player);
        // Only Blood Hardening changes the value: 10.0 damage becomes 5.0, while Flowing Red Scale
        // and any other mode return 10.0 unchanged; a null mode would make the enum switch throw a
        // NullPointerException.
        return switch (type) {
            case BLOOD_HARDENING -> damage * 0.5f;
            case FLOWING_RED_SCALE -> damage;
            default -> damage;
        };
    }
}
