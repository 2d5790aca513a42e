/*
 * Implements a cursed-speech hold ability that slams targets downward and sets off an explosion
 * under each one. Each cast plays a screech, spawns a spark and flash effects ahead of the caster,
 * and shakes the caster's screen. It then hit-scans 15 blocks forward with radius 5 and handles
 * every living hit at once in the same call, with no delay. Each hit is damaged and given a
 * straight-down velocity. The code then finds the ground beneath the target and triggers a
 * cylinder explosion there, plus an expanding ring of particles and repeated explosion sounds from
 * explosion_impact_vfx.
 */
package net.zaldadex.game.system.ability.technique.innate.cursed_speech;

import java.util.ArrayList;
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
import net.zaldadex.util.explosion.CylinderExplosion;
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

public class CrumbleAway extends Ability {
    /**
     * Stores the id, icon path and numeric settings in the base class before building the tooltip,
     * which reads getDamage, getCost and getCooldown back from it.
     */
    public CrumbleAway() {
        super("crumble_away",
                new class_2960("projectjjk", "textures/abilities/innate/cursed_speech/crumble_away.png"),
                "", class_2561.method_43470(""), List.of(), 10, 25, 100, AbilityType.INNATE);
        setDisplayName(SimpleText.colorString(0x8C0D26, "Crumble Away"));

        setDescription(
                new DescriptionBuilder()
                        .addTitle(getDisplayName().getString(), class_124.field_1068, AbilityType.INNATE, true)
                        .addDamage(getDamage())
                        .addEmptyLine()
                        .addDescription("Forcefully crush enemies downward with immense cursed energy, creating a powerful impact upon the ground. Ideal for incapacitating targets and controlling the field with decisive force.")
                        .addEmptyLine()
                        .addCost(getCost())
                        .addCooldown(getCooldown())
                        .addEmptyLine()
                        .build()
        );
        // Links the other four cursed-speech ability ids with the value 1, matching the links
        // those classes make back to crumble_away.
        addDependentAbility("blast_away", 1);
        addDependentAbility("dont_move", 1);
        addDependentAbility("explode", 1);
        addDependentAbility("get_twisted", 1);
    }

    @Override
    public void addHoldFunctions() {
        // Queues cast under an IntervalThreshold of 0 before the base class appends its own hold
        // functions.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        double raycastDistance = 15, radius = 5;
        playSound(player, player.method_24515());
        vfx(player, raycastDistance);

        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);

        class_3218 world = player.method_51469();
        // The scan starts 4 blocks ahead of the eyes along the normalized look vector and extends
        // raycastDistance in the look direction with radius 5.
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(player, world,
                player.method_33571().method_1019(player.method_5720().method_1029().method_1021(4)),
                player.method_5720(), raycastDistance, radius);

        boolean init = false;
        // Each hit is processed in list order during this call, so several targets produce several
        // separate explosions and ring effects.
        for (RaycastUtils.HitResult hitResult : hitResults) {
            if (hitResult.getEntity() instanceof class_1309 e) {
                // Hits that are not living entities are ignored; a player is skipped only while it
                // has INFINITY, and all other living hits are affected.
                if (!(e instanceof class_3222 p) || !p.method_6059(ModEffects.INFINITY)) {
                    e.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.CRUMBLE_AWAY, player), getHPDamage(player));

                    // The velocity (0,-5,0) replaces the current motion, so any horizontal
                    // movement the target had is cleared.
                    Vector3f velocity = new Vector3f(0, -1, 0).mul(5);
                    e.method_18800(velocity.x, velocity.y, velocity.z);
                    // Marks the velocity as changed so clients receive the downward slam.
                    e.field_6037 = true;
                    class_243 ground_pos = e.method_19538();

                    // step down until a non-air block is found, at most 10 blocks
                    for (int i = 0; i < 10; i++) {
                        ground_pos = ground_pos.method_1031(0, -1, 0);

                        // Floors the fractional position to a block coordinate for the block
                        // lookup, while ground_pos keeps its fractional x and z for the explosion
                        // centre.
                        if (!world.method_8320(class_2338.method_49638(ground_pos)).method_26215()) {
                            break;
                        }
                    }

                    explosion_impact_vfx(player, ground_pos);
                    // The explosion is centred on the found ground point and receives the caster,
                    // the value 5 and a fresh empty list on every hit.
                    CylinderExplosion explosion = new CylinderExplosion(world, player, ground_pos.method_10216(), ground_pos.method_10214(), ground_pos.method_10215(), 5, new ArrayList<>());
                    explosion.explode(5, 4, 2);
                }
            }
        }

        // Returns the same pair regardless of how many targets were hit.
        return new class_3545<>(true, 0L);
    }

    /**
     * Spawns two particle bursts at the impact point, then starts a timer that expands a particle
     * ring outward every 50 ms.
     */
    private void explosion_impact_vfx(class_3222 player, class_243 pos) {
        class_3218 world = player.method_51469();

        ParticleUtils.spawnParticleForAll(world, pos, new Vector3f(0, 0, 0), class_2398.field_11204, 0.5f, 20);
        ParticleUtils.spawnParticleForAll(world, pos, new Vector3f(0, 0, 0), class_2398.field_17909, 0.5f, 10);


        new ScheduledTask() {
            int t = 0;
            double radius = 1;

            @Override
            public void run() {
                // The counter starts at 0 and calls cancel once it reaches 4; the rest of run
                // still executes on that pass.
                if (t >= 4) cancel();

                // The block position for the sound is built by casting each coordinate to int.
                world.method_8396(null, new class_2338((int) pos.field_1352, (int) pos.field_1351, (int) pos.field_1350), class_3417.field_15152,
                        player.method_5634(), 1.5f, 1);

                class_3218 effectWorld = player.method_51469();
                // Spaces points π/10 radians apart around a full circle, roughly twenty per ring,
                // lifted 0.35 above the impact point.
                for (double time = 0; time < 2 * Math.PI; time += Math.PI/10) {
                    class_243 offset = new class_243(radius * Math.cos(time), 0.35, radius * Math.sin(time));
                    class_243 spawn_pos = pos.method_1019(offset);

                    ParticleUtils.spawnParticleForAll(effectWorld, spawn_pos, new Vector3f(0, 0, 0), class_2398.field_11236, 0, 1);
                }

                // The ring widens by 1.5 each run: radius 1, then 2.5, 4, 5.5.
                radius += 1.5;

                t++;
            }
        }.runTaskTimer(0L, 50L, TimeUnit.MILLISECONDS);
    }

    private void vfx(class_3222 player, double distance) {
        class_3218 world = player.method_51469();
        // All three points come from the cast-time eye position and look, so the flashes stay put
        // if the caster moves, while their rotation follows the caster's current facing on each
        // run.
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
                // t counts spawns: values 0, 1 and 2 each spawn one flash, and the next run
                // cancels, so three flashes appear 100 ms apart.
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
