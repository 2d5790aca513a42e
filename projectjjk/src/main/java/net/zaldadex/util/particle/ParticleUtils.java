/*
 * Sends visual effects from the server to players in three ways: a particle packet delivered to
 * players near a position, a custom colored-flash packet broadcast to every player in the world,
 * and effect entities spawned directly into the world. LineDrawer is the one stateful piece: it is
 * built once with a line and a particle budget, then tick() is called repeatedly, each call
 * drawing the next stretch of particles and remembering how far it got. The entity helpers share
 * one sequence of construct, position, rotate, add and return, differing only in entity class and
 * type, plus a vertical offset for the blood splash.
 */
package net.zaldadex.util.particle;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.absorb_effect.Absorb32VFX;
import net.zaldadex.entity.custom.vfx.bf_lightning_effect.BFLightningVFX;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodFlareVFX;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodFlashVFX;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodSpiralVFX;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodSplashVFX;
import net.zaldadex.entity.custom.vfx.ce_aura_effect.CEAuraVFX;
import net.zaldadex.entity.custom.vfx.cursed_energy_effect.CursedEnergyVFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.entity.custom.vfx.impact_effect.Impact64VFX;
import net.zaldadex.entity.custom.vfx.ray_effect.RayAbsorbLines32VFX;
import net.zaldadex.entity.custom.vfx.ray_effect.RayCircle32VFX;
import net.zaldadex.entity.custom.vfx.ray_effect.RayRepelLines32VFX;
import net.zaldadex.entity.custom.vfx.slash_effect.ImpactSlash64VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.entity.custom.vfx.vortex_effect.Vortex64VFX;
import net.zaldadex.network.ModPackets;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2675;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.joml.Vector3f;

/**
 * Holds only static helpers and the nested LineDrawer; the outer class keeps no shared state, so
 * its methods may be called in any order.
 */
public class ParticleUtils {
    /**
     * Builds a single particle packet and hands that same packet to each in-range player in this
     * world; offset is the per-axis spread, and speed and count pass through unchanged.
     */
    public static void spawnParticleForAll(class_3218 world, class_243 position, Vector3f offset, class_2394 particleType, float speed, int count) {
        // field_9236 marks a client-side world; there the method does nothing, so calling it from
        // client code emits no particles.
        if (!world.field_9236) {
            // The true argument is the packet's long-distance flag; the remaining arguments follow
            // the order particle, flag, x, y, z, spread x/y/z, speed, count.
            class_2675 packet = new class_2675(
                    particleType, true, position.field_1352, position.field_1351, position.field_1350,
                    offset.x, offset.y, offset.z, speed, count
            );

            for (class_3222 player : world.method_18456()) {
                // Re-checks that the player is in this very world and compares the squared
                // distance to 1024 * 1024, so only players within 1024 blocks receive the packet;
                // a player 1500 blocks away gives 2,250,000, which exceeds 1,048,576, and is
                // skipped.
                if (player.method_37908() == world && player.method_5649(position.field_1352, position.field_1351, position.field_1350) < 1024 * 1024) {
                    player.field_13987.method_14364(packet);
                }
            }
        }
    }

    /**
     * Sends the custom SPAWN_COLOR_FLASH_EFFECT packet to every player in the world with no
     * distance check, unlike spawnParticleForAll. The buffer holds position, then color, then age
     * as an int, and whatever reads this packet must read the fields in that same order.
     */
    public static void spawnFlashEffect(class_3218 world, class_243 pos, Vector3f color, int age) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_52955(pos);
        buf.method_49068(color);
        buf.method_53002(age);

        for(class_3222 player : world.method_18456()) {
            ServerPlayNetworking.send(player, ModPackets.SPAWN_COLOR_FLASH_EFFECT, buf);
        }
    }

    /**
     * Draws a particle line progressively: each tick() call emits the next batch of particles
     * along the line, so the caller must keep the instance and call tick() once per step until the
     * line is done.
     */
    public static class LineDrawer {
        private final class_3218 world;
        private final class_2394 particleType;
        private final class_243 startPosition;
        private final class_243 direction;
        /**
         * Total distance along the normalized direction that the line covers.
         */
        private final double length;
        private final int duration;
        /**
         * Distance already travelled along the line; it is the only value that changes between
         * tick() calls.
         */
        private double currentTick = 0d;
        /**
         * The default of 20 is always overwritten by the constructor.
         */
        private int particleCount = 20;

        public LineDrawer(class_3218 world, class_2394 particleType,
                          class_243 startPosition, class_243 direction, double length, int duration, int particleCount) {
            this.world = world;
            this.particleType = particleType;
            this.startPosition = startPosition;
            // Normalizing makes currentTick a plain distance along the line, so directions (0, 0,
            // 5) and (0, 0, 1) produce the same line.
            this.direction = direction.method_1029();
            this.length = length;
            this.duration = duration;
            this.particleCount = particleCount;
        }

        public void tick() {
            // Emits particleCount / duration particles per call using integer division: 20
            // particles over 5 ticks gives 4 per call, while 20 over 30 gives 0 and nothing is
            // drawn; a duration of 0 throws ArithmeticException.
            for(int i = 0; i < particleCount / duration; i++) {
                class_243 renderPos = startPosition;

                renderPos = renderPos.method_1019(direction.method_1021(currentTick));

                // One particle with zero spread and zero speed, so it sits exactly on the current
                // point of the line.
                world.method_14199(particleType, renderPos.field_1352, renderPos.field_1351, renderPos.field_1350,
                        1, 0, 0, 0, 0);

                // Advances by the spacing length / particleCount; for length 10 and 20 particles
                // each step is 0.5.
                currentTick += (length / particleCount);

                // Stops one step short of the end: with length 10 and 20 particles the check trips
                // once currentTick reaches 9.5, right after the 19th particle, so the last one
                // drawn sits at 9.0.
                if(currentTick >= length - (length / particleCount)) {
                    return;
                }
            }
        }
    }

    /**
     * Each spawn helper below builds its effect entity with the given scale and color, moves it to
     * pos, applies yaw and pitch through setRot, adds it to the world and returns it so the caller
     * can keep adjusting the live entity.
     */
    public static Absorb32VFX spawnAbsorb32VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        Absorb32VFX absorb32VFX = new Absorb32VFX(ModEntities.ABSORB32_VFX, world, scale, color);
        absorb32VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        absorb32VFX.setRot(yaw, pitch);
        world.method_8649(absorb32VFX);
        return absorb32VFX;
    }
    public static BFLightningVFX spawnBFLightingVFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        BFLightningVFX bfLightningVFX = new BFLightningVFX(ModEntities.BF_LIGHTNING_VFX, world, scale, color);
        bfLightningVFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        bfLightningVFX.setRot(yaw, pitch);
        world.method_8649(bfLightningVFX);
        return bfLightningVFX;
    }
    public static CEAuraVFX spawnCEAuraVFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        CEAuraVFX ceAuraVFX = new CEAuraVFX(ModEntities.CE_AURA_VFX, world, scale, color);
        ceAuraVFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        ceAuraVFX.setRot(yaw, pitch);
        world.method_8649(ceAuraVFX);
        return ceAuraVFX;
    }
    public static CursedEnergyVFX spawnCursedEnergyVFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        CursedEnergyVFX cursedEnergyVFX = new CursedEnergyVFX(ModEntities.CURSED_ENERGY_VFX, world, scale, color);
        cursedEnergyVFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        cursedEnergyVFX.setRot(yaw, pitch);
        world.method_8649(cursedEnergyVFX);
        return cursedEnergyVFX;
    }
    public static Flash32VFX spawnFlash32VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        Flash32VFX flash32VFX = new Flash32VFX(ModEntities.FLASH32_VFX, world, scale, color);
        flash32VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        flash32VFX.setRot(yaw, pitch);
        world.method_8649(flash32VFX);
        return flash32VFX;
    }
    public static Flash64VFX spawnFlash64VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        Flash64VFX flash64VFX = new Flash64VFX(ModEntities.FLASH64_VFX, world, scale, color);
        flash64VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        flash64VFX.setRot(yaw, pitch);
        world.method_8649(flash64VFX);
        return flash64VFX;
    }
    public static FlashStrike64VFX spawnFlashStrike64VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        FlashStrike64VFX flashStrike64VFX = new FlashStrike64VFX(ModEntities.FLASH_STRIKE64_VFX, world, scale, color);
        flashStrike64VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        flashStrike64VFX.setRot(yaw, pitch);
        world.method_8649(flashStrike64VFX);
        return flashStrike64VFX;
    }
    /**
     * Same sequence as spawnFlashStrike64VFX but with the separate FLASH_STRIKE64_VFX2 entity type
     * and class.
     */
    public static FlashStrike64VFX2 spawnFlashStrike64VFX2(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        FlashStrike64VFX2 flashStrike64VFX2 = new FlashStrike64VFX2(ModEntities.FLASH_STRIKE64_VFX2, world, scale, color);
        flashStrike64VFX2.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        flashStrike64VFX2.setRot(yaw, pitch);
        world.method_8649(flashStrike64VFX2);
        return flashStrike64VFX2;
    }
    public static Impact64VFX spawnImpact64VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        Impact64VFX impact64VFX = new Impact64VFX(ModEntities.IMPACT64_VFX, world, scale, color);
        impact64VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        impact64VFX.setRot(yaw, pitch);
        world.method_8649(impact64VFX);
        return impact64VFX;
    }
    public static ImpactSlash64VFX spawnImpactSlash64VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        ImpactSlash64VFX impactSlash64VFX = new ImpactSlash64VFX(ModEntities.IMPACT_SLASH64_VFX, world, scale, color);
        impactSlash64VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        impactSlash64VFX.setRot(yaw, pitch);
        world.method_8649(impactSlash64VFX);
        return impactSlash64VFX;
    }
    public static SparkVFX spawnSparkVFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, world, scale, color);
        sparkVFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        sparkVFX.setRot(yaw, pitch);
        world.method_8649(sparkVFX);
        return sparkVFX;
    }
    public static Vortex64VFX spawnVortex64VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        Vortex64VFX vortex64VFX = new Vortex64VFX(ModEntities.VORTEX64_VFX, world, scale, color);
        vortex64VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        vortex64VFX.setRot(yaw, pitch);
        world.method_8649(vortex64VFX);
        return vortex64VFX;
    }
    /**
     * The three ray helpers differ only in the entity class and type they create.
     */
    public static RayCircle32VFX spawnRayCircle32VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        RayCircle32VFX rayCircle32VFX = new RayCircle32VFX(ModEntities.RAY_CIRCLE32_VFX, world, scale, color);
        rayCircle32VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        rayCircle32VFX.setRot(yaw, pitch);
        world.method_8649(rayCircle32VFX);
        return rayCircle32VFX;
    }
    public static RayRepelLines32VFX spawnRayRepelLines32VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        RayRepelLines32VFX rayRepelLines32VFX = new RayRepelLines32VFX(ModEntities.RAY_REPEL_LINES32_VFX, world, scale, color);
        rayRepelLines32VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        rayRepelLines32VFX.setRot(yaw, pitch);
        world.method_8649(rayRepelLines32VFX);
        return rayRepelLines32VFX;
    }
    public static RayAbsorbLines32VFX spawnRayAbsorbLines32VFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        RayAbsorbLines32VFX rayAbsorbLines32VFX = new RayAbsorbLines32VFX(ModEntities.RAY_ABSORB_LINES32_VFX, world, scale, color);
        rayAbsorbLines32VFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        rayAbsorbLines32VFX.setRot(yaw, pitch);
        world.method_8649(rayAbsorbLines32VFX);
        return rayAbsorbLines32VFX;
    }

    public static BloodFlashVFX spawnBloodFlashVFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        BloodFlashVFX bloodFlashVFX = new BloodFlashVFX(ModEntities.BLOOD_FLASH_VFX, world, scale, color);
        bloodFlashVFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        bloodFlashVFX.setRot(yaw, pitch);
        world.method_8649(bloodFlashVFX);
        return bloodFlashVFX;
    }
    public static BloodSpiralVFX spawnBloodSpiralVFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        BloodSpiralVFX bloodSpiralVFX = new BloodSpiralVFX(ModEntities.BLOOD_SPIRAL_VFX, world, scale, color);
        bloodSpiralVFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        bloodSpiralVFX.setRot(yaw, pitch);
        world.method_8649(bloodSpiralVFX);
        return bloodSpiralVFX;
    }
    public static BloodSplashVFX spawnBloodSplashVFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        BloodSplashVFX bloodSplashVFX = new BloodSplashVFX(ModEntities.BLOOD_SPLASH_VFX, world, scale, color);
        // Unlike its siblings, the blood splash is placed half a block below pos on the y axis, so
        // a pos of y = 64 puts the effect at y = 63.5.
        bloodSplashVFX.method_23327(pos.field_1352, pos.field_1351 - 0.5f, pos.field_1350);
        bloodSplashVFX.setRot(yaw, pitch);
        world.method_8649(bloodSplashVFX);
        return bloodSplashVFX;
    }
    /**
     * Places the flare exactly at pos with no offset, like every helper except the blood splash.
     */
    public static BloodFlareVFX spawnBloodFlareVFX(class_3218 world, class_243 pos, float yaw, float pitch, int color, class_243 scale) {
        BloodFlareVFX bloodFlareVFX = new BloodFlareVFX(ModEntities.BLOOD_FLARE_VFX, world, scale, color);
        bloodFlareVFX.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        bloodFlareVFX.setRot(yaw, pitch);
        world.method_8649(bloodFlareVFX);
        return bloodFlareVFX;
    }
}
