/*
 * Builds a hold-to-charge blood chakram ability. Holding plays sounds and a first-person
 * animation, spawns a spiral effect, and starts a repeating task that spawns a preview chakram and
 * keeps both pinned just in front of the player's eyes, turned to match their view. The function
 * registered at the 500 threshold spawns a short-lived active chakram from that same point.
 * Releasing cancels the task and removes the spiral and whichever chakram the field holds at that
 * moment. The spiral, chakram and task fields are shared by onHold, the task, the cast and
 * onRelease, so each step replaces or clears what the one before left.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.BloodChakramEntity;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodSpiralVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.PlayerManager;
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

public class SlicingExorcism extends Ability {
    /**
     * These constants feed the super constructor, and id and technique also build the icon path,
     * for example "textures/abilities/innate/blood_manipulation/slicing_exorcism.png".
     */
    static final String id = "slicing_exorcism", technique = "blood_manipulation";
    static final float damage = 6f, cost = 20f, cooldown = 8f;
    static final AbilityType type = AbilityType.INNATE;

    /**
     * The spiral and chakram are kept as fields so that the task, the cast and onRelease can all
     * reach the entities made during the current hold.
     */
    private BloodSpiralVFX bloodSpiralVFX;
    private BloodChakramEntity bloodChakramEntity;
    /**
     * Null until the first hold. onHold cancels any earlier task before replacing it, so only the
     * newest task moves the visuals.
     */
    private ScheduledTask visualTask = null;

    public SlicingExorcism() {
        super(id, new class_2960("projectjjk", "textures/abilities/innate/" + technique + "/" + id + ".png"), "", class_2561.method_43470(""), List.of(), damage, cooldown, cost, type);
        this.setDisplayName(class_2561.method_43470("Slicing Exorcism").method_54663(0xEE1C28));
        this.setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1061, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription(class_2561.method_43470("Summon a spectral chakram that flies forward in the direction you're facing, dealing damage to all enemies it passes through. The chakram follows your gaze, allowing you to control its path and adjust its direction mid-flight for precise strikes.").method_27692(class_124.field_1080))
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());
    }

    @Override
    public void addHoldFunctions() {
        // Names and functions are appended in matching order. The 0 threshold maps to castNone,
        // which spawns nothing, and the 500 threshold maps to castSlicingExorcism.
        holdFunctionNames.add(class_2561.method_43470("<None>").method_54663(0xEE1C28));
        holdFunctionNames.add(class_2561.method_43470("Slicing Exorcism").method_54663(0xEE1C28));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::castNone));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(500), this::castSlicingExorcism));

        super.addHoldFunctions();
    }

    @Override
    public void onHold(class_3222 player) {
        // held in an array so the scheduled task can keep updating it
        class_243[] spawnPos = { player.method_33571().method_1019(player.method_5720().method_1021(0.8)).method_1031(0,-0.1,0)};
        class_3218 world = player.method_51469();

        // Both sounds play at the player's block position in the player's sound category: a quiet,
        // high-pitched whoosh (0.2 volume, 2.0 pitch), then a second sound at normal volume and
        // pitch.
        world.method_8396(
                null,
                class_2338.method_49638(player.method_19538()),
                ModSounds.CINEMATIC_WHOOSH,
                player.method_5634(),
                0.2f,
                2.0f
        );

        world.method_8396(
                null,
                class_2338.method_49638(player.method_19538()),
                class_3417.field_15172,
                player.method_5634(),
                1f,
                1f
        );

        PlayerManager.serverPlayFPAnimation(player, "two_handed_static_spell");

        // The spiral starts at the first computed point. The task below moves it from then on.
        bloodSpiralVFX = ParticleUtils.spawnBloodSpiralVFX(
                world,
                spawnPos[0],
                0f,
                0f,
                0xFFFFFF,
                new class_243(2,0.5,2)
        );

        // Cancelling the previous task first stops two tasks from writing to the same spiral and
        // chakram fields.
        if (visualTask != null) {
            visualTask.cancel();
        }

        // The task first runs 250 ms after the hold starts, then every 50 ms, which is 20 updates
        // a second. t counts those runs.
        visualTask = new ScheduledTask() {
            int t = 0;

            @Override
            public void run() {
                // The point is recomputed on every run so the visuals follow the player as they
                // move and turn.
                spawnPos[0] = player.method_33571().method_1019(player.method_5720().method_1021(0.8)).method_1031(0,-0.1,0);

                // If the player dies, both visuals are discarded and the task stops itself, so
                // nothing is left floating at the body.
                if (!player.method_5805()) {
                    if (bloodSpiralVFX != null)
                        bloodSpiralVFX.method_5768();
                    if (bloodChakramEntity != null)
                        bloodChakramEntity.method_5768();
                    visualTask.cancel();
                    return;
                }

                // Only on the first run, the preview chakram is created, owned by the player,
                // given a max age of 1200, scaled down and placed at the current point.
                if (t == 0) {
                    bloodChakramEntity = new BloodChakramEntity(
                            ModEntities.BLOOD_CHAKRAM_ENTITY,
                            world
                    );

                    bloodChakramEntity.method_7432(player);
                    bloodChakramEntity.setMaxAge(1200);
                    bloodChakramEntity.setCustomScale(new Vector3f(0.3f, 0.2f, 0.3f));
                    bloodChakramEntity.method_23327(spawnPos[0].field_1352, spawnPos[0].field_1351, spawnPos[0].field_1350);
                    world.method_8649(bloodChakramEntity);

                }

                if (bloodSpiralVFX != null) {
                    bloodSpiralVFX.setCustomPos(spawnPos[0].method_46409());
                }

                // Pitch is negated while yaw is copied as is, so that the chakram lines up with
                // where the player is looking.
                if (bloodChakramEntity != null) {
                    bloodChakramEntity.setCustomPosition(spawnPos[0].method_46409());
                    bloodChakramEntity.setTrackedPitchRot(-player.method_36455());
                    bloodChakramEntity.setTrackedYawRot(player.method_36454());
                }

                t++;
            }
        }.runTaskTimer(250L, 50L, TimeUnit.MILLISECONDS);

        super.onHold(player);
    }

    @Override
    public void onRelease(class_3222 player) {
        // The "none" animation ends the two-handed pose started in onHold.
        PlayerManager.serverPlayFPAnimation(player, "none");

        // The task is cancelled before the entities are discarded, so that no later run touches
        // them.
        if (visualTask != null) {
            visualTask.cancel();
        }

        if (bloodSpiralVFX != null)
            bloodSpiralVFX.method_5768();
        if (bloodChakramEntity != null)
            bloodChakramEntity.method_5768();

        super.onRelease(player);
    }

    public class_3545<Boolean, Long> castNone(class_3222 player) {
        // This is the entry for the 0 threshold. It spawns nothing and returns false with 0.
        return new class_3545<>(false, 0L);
    }

    /**
     * The cast recomputes the point on its own, plays a slightly louder whoosh and a splash, and
     * shakes the screen. It then discards the chakram the field holds (the preview spawned by the
     * hold task, if any) and replaces it with an active, shooting one whose max age is 30 rather
     * than the preview's 1200. It returns true with 0.
     */
    public class_3545<Boolean, Long> castSlicingExorcism(class_3222 player) {
        class_243 spawnPos = player.method_33571().method_1019(player.method_5720().method_1021(0.8)).method_1031(0,-0.1,0);
        class_3218 world = player.method_51469();

        world.method_8396(
                null,
                class_2338.method_49638(player.method_19538()),
                ModSounds.CINEMATIC_WHOOSH,
                player.method_5634(),
                0.25f,
                2f
        );

        world.method_8396(
                null,
                class_2338.method_49638(player.method_19538()),
                ModSounds.SPLASH,
                player.method_5634(),
                1f,
                2f
        );

        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 5);

        if (bloodChakramEntity != null) {
            bloodChakramEntity.method_5768();
        }

        bloodChakramEntity = new BloodChakramEntity(
                ModEntities.BLOOD_CHAKRAM_ENTITY,
                player.method_51469()
        );

        bloodChakramEntity.method_7432(player);
        bloodChakramEntity.setMaxAge(30);
        bloodChakramEntity.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
        bloodChakramEntity.setActive(true);
        bloodChakramEntity.setShooting(true);

        world.method_8649(bloodChakramEntity);

        return new class_3545<>(true, 0L);
    }

    @Override
    public boolean isShowInInventory() {
        return false;
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        player.method_51469();
    }
}
