/*
 * Defines Collapse, an innate punch with two paths that depend on whether the caster has
 * ModEffects.OVERTIME. The normal path plays a sound, starts a staged visual sequence and raycasts
 * at once: it damages and pushes the first entity hit. The Overtime path plays a different sound,
 * starts a larger visual sequence and delays the raycast by 250 ms. A block hit then sends a
 * shockwave that damages and lifts grounded entities within 12 blocks, while an entity hit deals
 * full damage with stronger knockback. The Overtime path also returns a negative value derived
 * from the cooldown in place of 0. Both visual helpers schedule their later stages with nested
 * ScheduledTasks 100 ms apart.
 */
package net.zaldadex.game.system.ability.technique.innate.ratio_technique;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.ModUtils;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class Collapse extends Ability {
    public Collapse() {
        super(
                "collapse",
                new class_2960("projectjjk", "textures/abilities/innate/ratio/collapse.png"),
                "",
                class_2561.method_43470("Collapse"),
                List.of(),
                6.5f,
                5,
                20,
                AbilityType.INNATE
        );
        setDisplayName(class_2561.method_43470("Collapse").method_27692(class_124.field_1075));
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1075, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription("A powerful punch that intensifies beyond a mere impact. During Overtime, using Collapse on a block unleashes shockwaves, propelling nearby players into the air. This ability transforms the environment into a dynamic battlefield, where your strikes dictate the flow of combat.")
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());
    }

    @Override
    public void addHoldFunctions() {
        // Registers cast with an IntervalThreshold of 0 ahead of the base class entries. cast then
        // decides between the normal and Overtime paths on each call.
        holdFunctions.add(new ThresholdFunctionPair(
                new IntervalThreshold(0),
                this::cast
        ));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        // The effect check happens at cast time, so a caster whose Overtime ends mid-hold falls
        // back to the normal path on the next call.
        if(player.method_6059(ModEffects.OVERTIME)) {
            return overtimeCast(player);
        }
        // Basic VFX

        class_243 eyePos = player.method_33571();
        class_243 rotationVector = player.method_5720();

        // The visual origin sits one block ahead of the eyes along the look direction. For
        // example, eyes at (0, 65, 0) looking along +X give (1, 65, 0).
        class_243 pos = eyePos.method_1019(rotationVector.method_1021(1));

        // VFX
        player.method_51469().method_8396(null, class_2338.method_49638(pos), ModSounds.EXPLODE, class_3419.field_15248, 0.5f, new Random().nextFloat(1f, 1.4f));
        basicCollapseVFX(player, pos, rotationVector, player.method_36454(), player.method_36455());

        // RayCast
        class_3218 world = player.method_51469();
        // The ray reaches 6 blocks from the eyes with a 1.0 radius, so entities just off the exact
        // line can still be hit.
        double rayCastRange = 6;
        double radius = 1.0;

        // Main
        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(player, world, player.method_33571(), player.method_5720(), rayCastRange, radius);

        // Only an entity hit does anything here. A block hit or a miss still returns success, with
        // no damage.
        if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            class_1297 entity = hitResult.getEntity();

            entity.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.COLLAPSE, player), getHPDamage(player));
            // Velocity is set, not added, to twice the caster's look vector, so an entity's
            // existing motion is replaced.
            entity.method_18799(player.method_5720().method_1021(2));
            entity.field_6037 = true;
        }

        // The normal path always reports success with 0 as its second value.
        return new class_3545<>(true, 0L);
    }

    public class_3545<Boolean, Long> overtimeCast(class_3222 player) {
        // The eye position and look vector are captured now and reused by the delayed raycast, so
        // turning during the 250 ms delay does not change where the strike lands.
        class_243 eyePos = player.method_33571();
        class_243 rotationVector = player.method_5720();

        class_243 pos = eyePos.method_1019(rotationVector.method_1021(1));

        // VFX
        playSound(player, player.method_24515());
        overtimeCollapseVFX(player, pos, rotationVector, player.method_36454(), player.method_36455());
        // The hit is resolved 250 ms later, after the visual sequence has started; the method
        // returns before any damage is dealt.
        new ScheduledTask() {
            @Override
            public void run() {
                // RayCast
                double rayCastRange = 6;
                double radius = 1.0;

                // Main
                RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(player, player.method_51469(), eyePos, rotationVector, rayCastRange, radius);

                // A block hit produces the area shockwave, an entity hit produces a single strong
                // hit, and a miss does nothing.
                if (hitResult.getType() == RaycastUtils.HitType.BLOCK) {
                    // The flash sits one block above the center of the block that was hit.
                    ParticleUtils.spawnFlash64VFX(
                            player.method_51469(),
                            hitResult.getPos().method_46558().method_1031(0, 1, 0),
                            0,
                            0,
                            0xFFFFFF,
                            new class_243(40, 1, 40)
                    );
                    ModUtils.createRippleEffect(
                            player.method_51469(),
                            hitResult.getPos(),
                            rotationVector,
                            15
                    );

                    // The search box starts as a single point one block above the hit block's
                    // center and grows by 12 in every direction, giving a 24-block cube. The
                    // caster is excluded.
                    List<class_1309> entities = player.method_51469().method_8390(class_1309.class,
                            new class_238(hitResult.getPos().method_46558().method_1031(0, 1, 0), hitResult.getPos().method_46558().method_1031(0, 1, 0)).method_1014(12),
                            other -> other != player
                    );

                    for(class_1309 entity : entities) {
                        // Only entities for which method_24828 returns true are affected; all
                        // others in the box are skipped.
                        if(entity.method_24828()) {
                            // Shockwave victims take half of getHPDamage and have their velocity
                            // replaced with straight up (0, 1, 0).
                            entity.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.COLLAPSE, player), getHPDamage(player) / 2);
                            entity.method_18799(new class_243(0, 1, 0));
                            entity.field_6037 = true;
                        }
                    }
                } else if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                    class_1297 entity = hitResult.getEntity();

                    entity.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.COLLAPSE, player), getHPDamage(player));
                    // Knockback reads the caster's look vector when the task runs rather than the
                    // captured one, and is 3.5 times it, compared with 2 on the normal path.
                    entity.method_18799(player.method_5720().method_1021(3.5));
                    entity.field_6037 = true;
                }
            }
        }.runTaskLater(250, TimeUnit.MILLISECONDS);

        // The second value is negative three quarters of the cooldown; for example, a cooldown of
        // 20 gives (long) -15.0 = -15.
        return new class_3545<>(
                true,
                (long) (-1. * (getCooldown() * 0.75))
        );
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        // Plays at pos with a random pitch from 1.5 (inclusive) to 2 (exclusive).
        class_3218 world = player.method_51469();

        world.method_8396(
                null,
                pos,
                ModSounds.WHOOSH_HIT,
                class_3419.field_15248,
                1.0f,
                new Random().nextFloat(1.5f, 2)
        );
    }

    /**
     * Runs three stages 100 ms apart: a dark absorb effect now, a colored absorb effect at 100 ms,
     * then sparks, a flash and screen shake at 200 ms. All stages use the pos, yaw and pitch
     * captured at cast time.
     */
    private void basicCollapseVFX(class_3222 player, class_243 pos, class_243 dir, float yaw, float pitch) {
        class_3218 world = player.method_51469();

        // Adding 180 to the yaw and subtracting 90 from the pitch orients the effect relative to
        // the caster's view. The same offsets are used for every oriented effect in both helpers.
        ParticleUtils.spawnAbsorb32VFX(
                world,
                pos,
                yaw + 180,
                pitch - 90,
                0x181425,
                new class_243(1, 1, 1)
        );
        new ScheduledTask() {
            @Override
            public void run() {
                // VFX
                ParticleUtils.spawnAbsorb32VFX(
                        world,
                        pos,
                        yaw + 180,
                        pitch - 90,
                        0x2CE8F5,
                        new class_243(1, 1, 1)
                );
                new ScheduledTask() {
                    @Override
                    public void run() {
                        // VFX
                        ParticleUtils.spawnParticleForAll(
                                world,
                                pos,
                                new Vector3f(0, 0, 0),
                                ModParticles.CE_SPARK,
                                0,
                                1
                        );

                        // The screen shake is applied only to the casting player, not to nearby
                        // players.
                        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);

                        ParticleUtils.spawnFlashEffect(world, pos, new Vector3f(0.17254902f, 0.9098039f, 0.95686275f), 5);
                        SparkVFX sparkVFX = ParticleUtils.spawnSparkVFX(
                                world,
                                pos,
                                yaw + 180,
                                pitch - 90,
                                0xFFFFFF,
                                new class_243(2.5f, 2.5f, 2.5f)
                        );
                        // The move point is 1.5 back along the look direction from pos. Since pos
                        // is one block ahead of the eyes, this lands half a block behind the eyes,
                        // so the effect travels back past the caster.
                        sparkVFX.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
                        sparkVFX.setMovePointSpeed(0.5f);

                        // The variable name says 64, but the effect spawned here is a Flash32VFX.
                        Flash32VFX flash64VFX1 = ParticleUtils.spawnFlash32VFX(
                                world,
                                pos,
                                yaw + 180,
                                pitch - 90,
                                0x2CE8F5,
                                new class_243(3.5, 1, 3.5)
                        );
                        flash64VFX1.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
                        flash64VFX1.setMovePointSpeed(0.5f);
                    }
                }.runTaskLater(100, TimeUnit.MILLISECONDS);
            }
        }.runTaskLater(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Follows the same three-stage timing as basicCollapseVFX. The final stage adds a
     * black-and-white screen effect for the caster, a large Flash64VFX moving at speed 2 and two
     * crossed strike effects.
     */
    private void overtimeCollapseVFX(class_3222 player, class_243 pos, class_243 dir, float yaw, float pitch) {
        class_3218 world = player.method_51469();

        // Basic Vfx
        ParticleUtils.spawnAbsorb32VFX(
                world,
                pos,
                yaw + 180,
                pitch - 90,
                0x181425,
                new class_243(1, 1, 1)
        );
        new ScheduledTask() {
            @Override
            public void run() {
                // VFX
                ParticleUtils.spawnAbsorb32VFX(
                        world,
                        pos,
                        yaw + 180,
                        pitch - 90,
                        0x2CE8F5,
                        new class_243(1, 1, 1)
                );
                new ScheduledTask() {
                    @Override
                    public void run() {
                        // VFX
                        ParticleUtils.spawnParticleForAll(
                                world,
                                pos,
                                new Vector3f(0, 0, 0),
                                ModParticles.CE_SPARK,
                                0,
                                1
                        );

                        // Screen Shake
                        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);
                        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.BLACK_AND_WHITE, 5);

                        ParticleUtils.spawnFlashEffect(
                                world,
                                pos,
                                new Vector3f(0.17254902f, 0.9098039f, 0.95686275f),
                                5
                        );
                        SparkVFX sparkVFX = ParticleUtils.spawnSparkVFX(
                                world,
                                pos,
                                yaw + 180,
                                pitch - 90,
                                0xFFFFFF,
                                new class_243(2.5f, 2.5f, 2.5f)
                        );
                        sparkVFX.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
                        sparkVFX.setMovePointSpeed(0.5f);

                        Flash32VFX flash64VFX1 = ParticleUtils.spawnFlash32VFX(
                                world,
                                pos,
                                yaw + 180,
                                pitch - 90,
                                0x2CE8F5,
                                new class_243(3.5, 1, 3.5)
                        );
                        flash64VFX1.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
                        flash64VFX1.setMovePointSpeed(0.5f);

                        Flash64VFX flash64VFX = ParticleUtils.spawnFlash64VFX(
                                world,
                                pos,
                                yaw + 180,
                                pitch - 90,
                                0x2CE8F5,
                                new class_243(15, 1, 15)
                        );
                        // This large flash shares the move point of the smaller effects but moves
                        // at 2 instead of 0.5, so it reaches that point sooner.
                        flash64VFX.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
                        flash64VFX.setMovePointSpeed(2f);

                        // The strike effects keep the raw pitch, without the -90 offset used by
                        // the other effects.
                        FlashStrike64VFX2 flashStrike64VFX2 = ParticleUtils.spawnFlashStrike64VFX2(
                                world,
                                pos,
                                yaw + 180,
                                pitch,
                                0x2CE8F5,
                                new class_243(7, 1, 7)
                        );
                        // Both strike effects are placed 2 back from pos along the look direction,
                        // which is one block behind the eyes.
                        flashStrike64VFX2.setCustomPos(pos.method_1019(dir.method_1021(-2)).method_46409());

                        FlashStrike64VFX2 flashStrike64VFX3 = ParticleUtils.spawnFlashStrike64VFX2(
                                world,
                                pos,
                                yaw + 180,
                                pitch,
                                0x2CE8F5,
                                new class_243(7, 1, 7)
                        );
                        // Spinning the second strike by 90 on Z crosses it with the first, which
                        // is otherwise identical.
                        flashStrike64VFX3.setSpinZ(90);
                        flashStrike64VFX3.setCustomPos(pos.method_1019(dir.method_1021(-2)).method_46409());
                    }
                }.runTaskLater(100, TimeUnit.MILLISECONDS);
            }
        }.runTaskLater(100, TimeUnit.MILLISECONDS);
    }
}
