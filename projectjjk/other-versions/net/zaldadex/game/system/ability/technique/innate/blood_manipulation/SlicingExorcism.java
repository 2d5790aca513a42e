package net.zaldadex.game.system.ability.technique.innate.blood_manipulation;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJKClient;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.BloodChakramEntity;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodSpiralVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.ability.DescriptionBuilder;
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

import org.joml.Vector3f;

/**
 * Two-step hold ability. While held, a small preview chakram follows the caster's gaze. At the 500
 * threshold a live chakram is fired. The fields below belong to one ability instance and are
 * shared by onHold, the visual task and onRelease.
 */
public class SlicingExorcism extends Ability {
    static final String id = "slicing_exorcism";
    static final String technique = "blood_manipulation";
    static final float damage = 6.0f;
    static final float cost = 20.0f;
    static final float cooldown = 8f;
    static final AbilityType type = AbilityType.INNATE;

    private BloodSpiralVFX bloodSpiralVFX;

    private BloodChakramEntity bloodChakramEntity;

    /**
     * Only one visual task per instance. A new hold cancels the previous one before replacing it.
     */
    private ScheduledTask visualTask;

    public SlicingExorcism() {
        super(id,
                new class_2960("projectjjk", "textures/abilities/innate/" + technique + "/" + id + ".png"),
                "",
                class_2561.method_43470(""),
                List.of(),
                damage,
                cooldown,
                cost,
                type
        );
        setDisplayName(class_2561.method_43470("Slicing Exorcism").method_54663(0xEE1C28));

        setDescription(new DescriptionBuilder().addTitle(getDisplayName().getString(), class_124.field_1061, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription(
                        class_2561.method_43470("Summon a spectral chakram that flies forward in the direction you're facing, " +
                                        "dealing damage to all enemies it passes through. The chakram follows your gaze, " +
                                        "allowing you to control its path and adjust its direction mid-flight for precise strikes.")
                                .method_27692(class_124.field_1080)
                )
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());
    }

    @Override
    public void addHoldFunctions() {
        holdFunctionNames.add(class_2561.method_43470("<None>").method_54663(0xEE1C28));

        holdFunctionNames.add(class_2561.method_43470("Slicing Exorcism").method_54663(0xEE1C28));

        // Entries are added in the same order as holdFunctionNames, so index 0 pairs "<None>" with
        // castNone and index 1 pairs "Slicing Exorcism" with castSlicingExorcism.
        holdFunctions.add(
                new ThresholdFunctionPair(
                        new IntervalThreshold(0),
                        this::castNone
                )
        );


        // At threshold 500 the hold switches from doing nothing to firing the chakram.
        holdFunctions.add(
                new ThresholdFunctionPair(
                        new IntervalThreshold(500),
                        this::castSlicingExorcism
                )
        );
        super.addHoldFunctions();
    }

    /**
     * spawnPos is a one-element array so the anonymous task can reassign the position each run; a
     * plain local would have to stay effectively final.
     */
    @Override
    public void onHold(class_3222 player) {

        // Spawn spawnPos at line of sight 0.8 blocks away
        class_243[] spawnPos = new class_243[]{ player.method_33571().method_1019(player.method_5720().method_1021(0.8)).method_1031(0,-0.1,0) };

        // Set up world instance for use
        class_3218 world = player.method_51469();


        // Play spawn sound
        world.method_8396(
                null,  // Player - if non-null, will play sound for every nearby player *except* the specified player
                class_2338.method_49638(player.method_19538()),   // The position of where the sound will come from
                ModSounds.CINEMATIC_WHOOSH,   // The sound that will play
                player.method_5634(), // The "category" (e.g. Players, Hostile Mobs, Voices, Weather);
                0.2f,    // The volume (1.0 = 100%)
                2.0f     // The pitch (0.5 = half speed, 2.0 = double speed);
        );

        // Play special sound
        world.method_8396(
                null,  // Player - if non-null, will play sound for every nearby player *except* the specified player
                class_2338.method_49638(player.method_19538()),   // The position of where the sound will come from
                class_3417.field_15172,   // The sound that will play
                player.method_5634(), // The "category" (e.g. Players, Hostile Mobs, Voices, Weather);
                1.0f,    // The volume (1.0 = 100%)
                1.0f     // The pitch (0.5 = half speed, 2.0 = double speed);
        );

        ProjectJJKClient.fpAnimator.serverPlayAnimation(player, "two_handed_static_spell");

        // The spiral is created once per hold at the starting position. The task then keeps moving
        // it.
        bloodSpiralVFX = ParticleUtils.spawnBloodSpiralVFX(world, spawnPos[0], 0, 0, 0xFFFFFF, new class_243(2,0.5,2));

        // Stops any earlier task so two tasks never move the same spiral and chakram fields at
        // once.
        if(visualTask != null) visualTask.cancel();
        /*
        VISUAL TASK
         */
        visualTask = new ScheduledTask() {
            // t is 0 only on the first run, so the preview chakram is spawned once per hold, not
            // on every run.
            int t = 0;
            @Override
            public void run() {
                // Recomputed every run so the preview stays 0.8 blocks ahead of the eyes and 0.1
                // below, following head movement.
                spawnPos[0] = player.method_33571().method_1019(player.method_5720().method_1021(0.8)).method_1031(0,-0.1,0);
                // A dead caster ends the preview. Both visuals are ended and the task cancels
                // itself, since onRelease may never come.
                if(!player.method_5805()) {
                    if(bloodSpiralVFX != null) bloodSpiralVFX.method_5768();
                    if(bloodChakramEntity != null) bloodChakramEntity.method_5768();
                    visualTask.cancel();
                    return;
                }

                if(t == 0) {
                    bloodChakramEntity = new BloodChakramEntity(ModEntities.BLOOD_CHAKRAM_ENTITY,
                            world);
                    bloodChakramEntity.method_7432(player);
                    // 1200 keeps the preview alive for the whole hold. The fired chakram uses 30.
                    bloodChakramEntity.setMaxAge(1200);
                    bloodChakramEntity.setCustomScale(new Vector3f(0.3f,0.2f,0.3f));
                    bloodChakramEntity.method_23327(spawnPos[0].field_1352, spawnPos[0].field_1351, spawnPos[0].field_1350); // Adjust spawn position
                    world.method_8649(bloodChakramEntity);
                }

                if(bloodSpiralVFX != null) {
                    bloodSpiralVFX.setCustomPos(spawnPos[0].method_46409());
                }
                if(bloodChakramEntity != null) {
                    bloodChakramEntity.setCustomPosition(spawnPos[0].method_46409());
                    // Pitch is negated while yaw is passed through unchanged.
                    bloodChakramEntity.setTrackedPitchRot(-player.method_36455());
                    bloodChakramEntity.setTrackedYawRot(player.method_36454());
                }

                t++;
            }
        }.runTaskTimer(250, 50, TimeUnit.MILLISECONDS);
        // Called after the task is scheduled, so the base hold handling runs with the preview
        // already set up.
        super.onHold(player);
    }

    @Override
    public void onRelease(class_3222 player) {

        // Setting the animation to "none" clears the two-handed pose from onHold.
        ProjectJJKClient.fpAnimator.serverPlayAnimation(player, "none");

        // Cancelled before the visuals are ended so the task cannot reposition them afterwards.
        if(visualTask != null) visualTask.cancel();
        if(bloodSpiralVFX != null) bloodSpiralVFX.method_5768();
        if(bloodChakramEntity != null) bloodChakramEntity.method_5768();

        super.onRelease(player);
    }

    /**
     * Returns a boolean stating whether the technique cast was successful or not
     * @param player the player who casted
     * @return   true if was successful
     */
    public class_3545<Boolean, Long> castNone(class_3222 player) {
        // The threshold-0 slot does nothing and reports failure with 0L.
        return new class_3545<>(false, 0L);
    }

    /**
     * Returns a boolean stating whether the technique cast was successful or not
     * @param player the player who casted
     * @return   true if was successful
     */
    public class_3545<Boolean, Long> castSlicingExorcism(class_3222 player) {

        // Spawn spawnPos at line of sight 0.8 blocks away
        class_243 spawnPos = player.method_33571().method_1019(player.method_5720().method_1021(0.8)).method_1031(0,-0.1,0);

        // Set up world instance for use
        class_3218 world = player.method_51469();


        // Play spawn sound
        world.method_8396(
                null,  // Player - if non-null, will play sound for every nearby player *except* the specified player
                class_2338.method_49638(player.method_19538()),   // The position of where the sound will come from
                ModSounds.CINEMATIC_WHOOSH,   // The sound that will play
                player.method_5634(), // The "category" (e.g. Players, Hostile Mobs, Voices, Weather);
                0.25f,    // The volume (1.0 = 100%)
                2.0f     // The pitch (0.5 = half speed, 2.0 = double speed);
        );

        // Play special sound
        world.method_8396(
                null,  // Player - if non-null, will play sound for every nearby player *except* the specified player
                class_2338.method_49638(player.method_19538()),   // The position of where the sound will come from
                ModSounds.SPLASH,   // The sound that will play
                player.method_5634(), // The "category" (e.g. Players, Hostile Mobs, Voices, Weather);
                1.0f,    // The volume (1.0 = 100%)
                2.0f     // The pitch (0.5 = half speed, 2.0 = double speed);
        );

        // Do a little screen shake
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 5);

        // Only one chakram is tracked. The preview held in the field is ended before the fired one
        // replaces it.
        if(bloodChakramEntity != null) bloodChakramEntity.method_5768();
        bloodChakramEntity = new BloodChakramEntity(ModEntities.BLOOD_CHAKRAM_ENTITY,
                player.method_51469());
        bloodChakramEntity.method_7432(player);
        // The fired chakram is short-lived: 30 against the preview's 1200.
        bloodChakramEntity.setMaxAge(30);
        bloodChakramEntity.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350); // Adjust spawn position
        // Active and shooting are set before method_8649 adds the chakram to the world.
        bloodChakramEntity.setActive(true);
        bloodChakramEntity.setShooting(true);
        world.method_8649(bloodChakramEntity);
        return new class_3545<>(true, 0L);
    }

    @Override
    public boolean isShowInInventory() {
        // Kept out of the inventory listing.
        return false;
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
    }
}
