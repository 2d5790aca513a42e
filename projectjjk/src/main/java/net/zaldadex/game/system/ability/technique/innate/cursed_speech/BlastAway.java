package net.zaldadex.game.system.ability.technique.innate.cursed_speech;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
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

public class BlastAway extends Ability {
    /**
     * Passes the id, icon path and numeric settings to the base class, then builds the tooltip
     * from getDamage, getCost and getCooldown, so the tooltip shows whatever the super call
     * stored.
     */
    public BlastAway() {
        super("blast_away",
            new class_2960("projectjjk", "textures/abilities/innate/cursed_speech/blast_away.png"),
            "", class_2561.method_43470(""), List.of(), 3, 15, 50, AbilityType.INNATE);
        setDisplayName(SimpleText.colorString(0x8C0D26, "Blast Away"));

        setDescription(
                new DescriptionBuilder()
                        .addTitle(getDisplayName().getString(), class_124.field_1068, AbilityType.INNATE, true)
                        .addDamage(getDamage())
                        .addEmptyLine()
                        .addDescription("Unleash a powerful shockwave that deals heavy damage and repels enemies in a wide radius. Ideal for crowd control and high-impact strikes.")
                        .addEmptyLine()
                        .addCost(getCost())
                        .addCooldown(getCooldown())
                        .addEmptyLine()
                        .build()
        );
        // Links the other four cursed-speech ability ids, each with the value 1; the sibling
        // classes register this id the same way.
        addDependentAbility("dont_move", 1);
        addDependentAbility("explode", 1);
        addDependentAbility("get_twisted", 1);
        addDependentAbility("crumble_away", 1);
    }

    @Override
    public void addHoldFunctions() {
        // Queues cast under an IntervalThreshold of 0 ahead of whatever the base method appends to
        // holdFunctions.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        // raycastDistance sets both the hit-scan length and how far ahead the flash effect aims,
        // so the visuals and the hit area match.
        double raycastDistance = 15, radius = 5;
        playSound(player, player.method_24515());
        vfx(player, raycastDistance);

        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);

        class_3218 world = player.method_51469();
        // The scan origin is the eye position plus the normalized look vector times 4; with eyes
        // at (0,65,0) looking along +x, the scan starts at (4,65,0).
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(player, world,
                player.method_33571().method_1019(player.method_5720().method_1029().method_1021(4)),
                player.method_5720(), raycastDistance, radius);

        // The task reuses the cast-time hit list without rescanning, so the effect lands 100 ms
        // later on those entities wherever they have moved by then.
        new ScheduledTask() {
            @Override
            public void run() {
                for (RaycastUtils.HitResult hitResult : hitResults) {
                    if (hitResult.getEntity() instanceof class_1309 e) {
                            // Hits that are not living entities are ignored; living non-players
                            // are always affected, and a player is skipped only while it has
                            // INFINITY.
                            if (!(e instanceof class_3222 p) || !p.method_6059(ModEffects.INFINITY)) {
                                e.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.BLAST_AWAY, player), getHPDamage(player));
                                // The direction runs from caster to target. A target 3 blocks
                                // along x and 4 along z at the same height normalizes to
                                // (0.6,0,0.8).
                                class_243 blastDirection = e.method_19538().method_1020(player.method_19538()).method_1029();
                                // The lift is swapped in after normalizing, so it is a fixed 0.2
                                // and the horizontal part is not rescaled: (0.6,0.2,0.8) times 5
                                // gives a velocity of (3,1,4), while a target straight above gets
                                // almost no sideways push.
                                blastDirection = new class_243(blastDirection.field_1352, 0.2, blastDirection.field_1350);
                                e.method_18799(blastDirection.method_1021(5));
                                // Marks the velocity as changed so the replaced motion is sent to
                                // clients rather than only held on the server.
                                e.field_6037 = true;

                                world.method_8396(null, e.method_24515(), class_3417.field_15152, player.method_5634(), 2, 1);
                                ParticleUtils.spawnParticleForAll(world, e.method_19538(), new Vector3f(0, 0, 0), class_2398.field_11204, 0.2f, 2);
                                ParticleUtils.spawnParticleForAll(world, e.method_19538(), new Vector3f(0, 0, 0), class_2398.field_11236, 1, 1);
                            }
                    }
                }
            }
        }.runTaskLater(100, TimeUnit.MILLISECONDS);

        // Returns the same pair whether or not anything was hit.
        return new class_3545<>(true, 0L);
    }

    private void vfx(class_3222 player, double distance) {
        class_3218 world = player.method_51469();
        // These points are taken once from the cast-time eye position and look, so later flashes
        // still appear there if the caster moves, while their rotation reads the caster's current
        // yaw and pitch on each run.
        class_243 movePoint = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(distance));
        class_243 soundPos = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(1));
        class_243 spark_pos = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(0.8));

        SparkVFX distortion_vfx = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(3, 3, 3), 0xFFFFFF);
        distortion_vfx.method_23327(spark_pos.method_10216(), spark_pos.method_10214(), spark_pos.method_10215());
        distortion_vfx.setRot(player.method_36454() + 180, player.method_36455() + 90);
        world.method_8649(distortion_vfx);

        new ScheduledTask() {
            int t = 0;

            @Override
            public void run() {
                // t counts spawns: runs with t of 0, 1 and 2 each spawn one flash, and the
                // following run cancels, giving three flashes 100 ms apart.
                if (t > 2) {
                    cancel();
                    return;
                }

                Flash64VFX large_vfx = new Flash64VFX(ModEntities.FLASH64_VFX, world, new class_243(5, 5, 5), 0xFFFFFF,
                        movePoint, 2f);
                large_vfx.method_23327(soundPos.method_10216(), soundPos.method_10214(), soundPos.method_10215());
                large_vfx.setRot(player.method_36454() + 180, player.method_36455() - 90);
                large_vfx.setScaleSpeed(new Vector3f(4, 4, 4));
                world.method_8649(large_vfx);

                t++;
            }
        }.runTaskTimer(0L, 100L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        world.method_8396(null, pos,
                ModSounds.CURSED_SPEECH_SCREECH,
                player.method_5634(),
                0.25f, 1);
    }
}
