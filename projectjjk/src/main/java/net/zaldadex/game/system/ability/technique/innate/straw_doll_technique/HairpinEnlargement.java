/*
 * Finishes a tagged target. onCast raycasts up to 20 blocks from the eye. If the hit is a living
 * entity that the player's ITEVisualizer lists as tagged, it plays a snap animation and sound and
 * schedules enlarge one second later. enlarge stuns and damages the target and spawns sounds,
 * screen effects, flash strikes, sparks and particles around it; the scheduled task then removes
 * the tag. Every other outcome sends a yellow message to the player and returns false, so the
 * failure path costs nothing beyond that message.
 */
package net.zaldadex.game.system.ability.technique.innate.straw_doll_technique;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.ITEVisualizer;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.BloodParticleEffect;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class HairpinEnlargement extends Ability {
    /**
     * Used only as the raycast length in onCast.
     */
    private final double distance = 20.0;
    public HairpinEnlargement() {
        super("hairpin_enlargement",
                new class_2960("projectjjk", "textures/abilities/innate/straw_doll/hairpin_enlargement.png"),
                "",
                class_2561.method_43470("Hairpin: Enlarge"),
                List.of(),
                6f,
                15f,
                15f,
                AbilityType.INNATE);

        setDisplayName(class_2561.method_43470("Hairpin: Enlarge").method_27692(class_124.field_1075));

        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1075, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription("Targets an enemy marked by the impact of any nail, dealing additional damage and applying a stun effect for a brief duration. This ability emphasizes strategic targeting, ensuring key adversaries are temporarily incapacitated.")
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());
    }

    @Override
    public void addHoldFunctions() {
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::onCast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> onCast(class_3222 player) {
        // Get the entity the player is looking at within the ability's range
        class_243 startPos = player.method_33571();
        class_243 direction = player.method_5720();
        // A single raycast, unlike the multi-hit scans used elsewhere, so only the first thing
        // along the ray can be chosen. 0.2 is passed as its final argument.
        RaycastUtils.HitResult result = RaycastUtils.performRaycast(player, player.method_51469(), startPos, direction, distance, 0.2);

        // The visualizer is looked up per player. If the player has none, the whole branch is
        // skipped and the failure message is shown.
        if (result.getType() == RaycastUtils.HitType.ENTITY && result.getEntity() instanceof class_1309 livingEntity
                && ITEVisualizer.getITEVisualizer(player.method_5667()) != null) {
            // Check in tagged enemies
            ITEVisualizer visualizer =  ITEVisualizer.getITEVisualizer(player.method_5667());
            // Being looked at is not enough; the living entity must also be present in the
            // visualizer's tagged set.
            if (visualizer != null && visualizer.taggedEntityExists(livingEntity)) {
                // If conditions are met perform snap, then enlarging
                PlayerManager.serverPlayFPAnimation(player, "snap");
                this.playSound(player, player.method_24515());
                // The task captures player, livingEntity and visualizer, so enlarge acts on the
                // same target even if the player has looked away by the time it runs.
                ScheduledTask task = new ScheduledTask() {
                    @Override
                    public void run() {
                        enlarge(player, livingEntity);
                        // The tag is removed after enlarge, so one tag pays for exactly one
                        // enlargement.
                        visualizer.removeTaggedEntity(livingEntity);
                    }
                };

                // The task runs 1000 ms later, leaving time for the snap animation and sound to
                // finish before the hit lands.
                task.runTaskLater(1000, TimeUnit.MILLISECONDS);
                // Success is reported as soon as the task is scheduled, before any damage or stun
                // has happened.
                return new class_3545<>(true, 0L);
            }
        }
        // Reached when the ray misses, hits a non-living entity, the player has no visualizer, or
        // the entity is not tagged.
        class_2561 message = class_2561.method_43470("No Tagged Entity Found!").method_27692(class_124.field_1054);
        // Passing true as the second argument shows the text above the hotbar rather than in chat.
        player.method_7353(message, true);
        return new class_3545<>(false, 0L);
    }

    private void enlarge(class_3222 player, class_1309 target) {

        // Players are stunned through PlayerManager with 2; every other living entity gets the
        // STUN effect instance with arguments 50 and 1.
        if (target instanceof class_3222 targetPlayer) {
            // Use PlayerManager to stun a player
            PlayerManager.stunPlayer(targetPlayer, 2);
        } else {
            // Regular stun effect
            target.method_6092(new class_1293(ModEffects.STUN, 50, 1));
        }
        // Damage is applied after the stun, with the caster named as the source of the
        // HAIRPIN_ENLARGEMENT type.
        target.method_5643(ModDamageTypes.of(player.method_51469(), ModDamageTypes.HAIRPIN_ENLARGEMENT, player), getHPDamage(player));

        // VFX, SFX
        player.method_37908().method_8396(null, class_2338.method_49638(target.method_19538()), class_3417.field_14896, player.method_5634(), 0.25f, 2.0f);
        player.method_37908().method_8396(null, class_2338.method_49638(target.method_19538()), ModSounds.BLACK_FLASH_IMPACT, player.method_5634(), 2.0f, 2.0f);
        player.method_37908().method_8396(null, class_2338.method_49638(target.method_19538()), ModSounds.GOO_FOLEY, player.method_5634(), 0.25f, 1.5f);

        // Both screen effects go to the caster only, not to the target.
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.BLACK_AND_WHITE, 4);
        new BloodParticleEffect(10, new class_243(0,0,0), target.method_33571(), player.method_51469());
        ParticleUtils.spawnFlashEffect(player.method_51469(), target.method_19538().method_1031(0,1,0), new Vector3f (0.17254902f, 0.9098039f, 0.9607843f), 3);
        // The first strike sits 2 blocks above a point offset one unit along X from the target.
        FlashStrike64VFX flashStrike64VFX = new FlashStrike64VFX(ModEntities.FLASH_STRIKE64_VFX, target.method_37908(), new class_243(6.5, 0.5, 6.5), 0x00EBFB);
        class_243 offset = new class_243(1,0,0);
        // Before that offset is added, it is rotated by the caster's negated yaw, so the placement
        // follows the caster's facing rather than fixed world axes.
        class_243 rotatedOffset = VectorUtils.rotateVector(offset, -player.method_5791(), 0);
        class_243 targetPos = target.method_19538().method_1019(rotatedOffset);
        flashStrike64VFX.method_23327(targetPos.method_10216(), targetPos.method_10214() + 2, targetPos.method_10215());
        flashStrike64VFX.setRot(player.method_5791(), -90);
        target.method_37908().method_8649(flashStrike64VFX);

        // The second strike sits 1 block above the target's feet with pitch +90, opposite to the
        // first strike's -90.
        FlashStrike64VFX2 flashStrike64VFX2 = new FlashStrike64VFX2(ModEntities.FLASH_STRIKE64_VFX2, target.method_37908(), new class_243(5.0, 0.5, 5.0), 0x00EBFB);
        flashStrike64VFX2.method_23327(target.method_23317(), target.method_23318() + 1, target.method_23321());
        flashStrike64VFX2.setRot(player.method_5791(), +90);
        target.method_37908().method_8649(flashStrike64VFX2);

        // The two sparks share size and color but differ in height (1 and 0.5), in yaw (plus or
        // minus 90) and in tilt (45 and 135), so they point in opposing directions.
        SparkVFX spark = new SparkVFX(ModEntities.SPARK_VFX, target.method_37908(), new class_243(2.0, 2.0, 2.0), 0x181425);
        offset = new class_243(0,1,0);
        rotatedOffset = VectorUtils.rotateVector(offset, -player.method_5791(), 0);
        targetPos = target.method_19538().method_1019(rotatedOffset);
        spark.method_23327(targetPos.method_10216(), targetPos.method_10214(), targetPos.method_10215());
        spark.setRot(player.method_36454() + 90, 45);
        target.method_37908().method_8649(spark);

        SparkVFX spark2 = new SparkVFX(ModEntities.SPARK_VFX, target.method_37908(), new class_243(2.0, 2.0, 2.0), 0x181425);
        offset = new class_243(0,0.5,0);
        rotatedOffset = VectorUtils.rotateVector(offset, -player.method_5791(), 0);
        targetPos = target.method_19538().method_1019(rotatedOffset);
        spark2.method_23327(targetPos.method_10216(), targetPos.method_10214(), targetPos.method_10215());
        spark2.setRot(player.method_36454() - 90, 135);
        target.method_37908().method_8649(spark2);

        // Both particle bursts are centered one block above the target's feet, matching the flash
        // effect.
        ParticleUtils.spawnParticleForAll(player.method_51469(), target.method_19538().method_1031(0,1,0), new Vector3f(0, 0, 0), ModParticles.CE_SPARK, 0.0f, 1);
        ParticleUtils.spawnParticleForAll(player.method_51469(), target.method_19538().method_1031(0,1,0), new Vector3f(0, 1, 0), class_2398.field_38002, 0.0f, 1);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        world.method_8396(null, pos, ModSounds.SNAP, player.method_5634(), 2.0f, 1.0f);
    }
}
