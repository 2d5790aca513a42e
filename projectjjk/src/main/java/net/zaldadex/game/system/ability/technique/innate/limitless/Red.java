/*
 * This ability forms a Limitless red sphere two units ahead of method_33571() along method_5720()
 * and detonates it after a short scheduled timeline. cast only starts vfx, whose anonymous
 * ScheduledTask counts runs in i. In the first runs the task spawns the sphere and four layered
 * vortex VFX, then starts the explode animation. On the seventeenth run it calls explosion, which
 * runs a RedExplosion and then pushes and damages nearby living entities. The target point is
 * captured when the task is created, so it stays put while the player moves.
 */
package net.zaldadex.game.system.ability.technique.innate.limitless;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.LimitlessRedEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.vortex_effect.Vortex64VFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.explosion.RedExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class Red extends Ability {

    private final int radius = 8;
    private final double spawnDistance = 2.0;

    /**
     * Fixed stats 12f, 16 and 200 go to Ability with an empty string, empty text and an empty
     * list. The description reads damage, cost and cooldown back through getters.
     */
    public Red() {
        super("red", new class_2960("projectjjk", "textures/abilities/innate/limitless/red.png"),
                "", class_2561.method_43470(""), List.of(),
                12f, 16, 200, AbilityType.INNATE);

        setDisplayName(class_2561.method_43470("Cursed Technique Reversal: Red (Default)").method_27692(class_124.field_1061));

        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1061, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription(
                    "Release a repulsive force of cursed energy, blasting away " +
                    "nearby enemies and obstacles with immense power. Ideal for battlefield control."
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
        // Same wiring as Purple: cast is registered under IntervalThreshold(0) ahead of whatever
        // the superclass adds.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    /**
     * Returns (true, 0) immediately; the blast and its damage happen later inside the scheduled
     * task.
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        vfx(player);

        return new class_3545<>(true, 0L);
    }

    private void explosion(class_3222 player, class_243 pos) {
        class_3218 world = player.method_51469();
        // Uses a power argument of 5f and explode(8); the entity pass below reuses 8 as its reach.
        RedExplosion explosion = new RedExplosion(world, player, pos.method_10216(), pos.method_10214(), pos.method_10215(), 5f);
        // The scan box is the point pos grown by 8 on each side, a 16-unit cube. The caster is
        // excluded, and only entities with method_5805() true count. Each match is pushed along
        // the unit vector from pos to a point 0.5 above it, times 5. An entity 3 units along +x
        // gets (3, 0.5, 0), about (0.986, 0.164, 0), giving roughly (4.93, 0.82, 0).
        explosion.explode(8);

        // 获取附近实体列表
        List<class_1309> entities = world.method_8390(
                class_1309.class,
                new class_238(pos, pos).method_1014(8),
                livingEntity -> livingEntity != player && livingEntity.method_5805() && livingEntity instanceof class_1309
        );

        // 对每个实体施加击退效果
        for (class_1309 entity : entities) {

            // 计算击退方向（从爆炸中心到实体）
            class_243 knockbackDir = entity.method_19538().method_1031(0, 0.5, 0).method_1020(pos).method_1029();

            // 设置击退强度（可以根据需要调整这个值）
            double knockbackStrength = 5F;

            // 施加击退
            entity.method_18799(knockbackDir.method_1021(knockbackStrength));
            // Each entity gets its new velocity, this flag and then RED damage attributed to the
            // caster. getHPDamage(player) is re-read for every entity.
            entity.field_6037 = true;

            // 对实体造成伤害，这里使用 RED 伤害类型
            entity.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.RED, player), getHPDamage(player));
        }
    }

    private void vfx(class_3222 player) {
        class_3218 world = player.method_51469();

        // Built at scale 1 with a max age of 15 and an owner of null; it is only added to the
        // world at i == 1.
        LimitlessRedEntity red = new LimitlessRedEntity(world, new Vector3f(1f, 1f, 1f));
        red.setMaxAge(15);
        red.method_7432(null);


        new ScheduledTask() {
            // Run counter; the final blast fires once it exceeds total_ticks, that is at i == 16,
            // the seventeenth run.
            int i = 0;
            final class_2540 buf = PacketByteBufs.create();
            final int total_ticks = 15;
            // Fixed at task creation at 2 times the direction vector beyond method_33571(), so the
            // sphere, vortices and blast share one point.
            final class_243 red_pos = player.method_33571().method_1019(player.method_5720().method_1021(2));
            final class_2390 redParticle = new class_2390(new Vector3f(1.0F, 0.0F, 0.05490196F), 1.0f);

            @Override
            public void run() {

                // Checked first so the blast runs and cancel() stops further runs. The rest of
                // this run still executes, but no later branch matches i == 16.
                if (i > total_ticks) {
                    ParticleUtils.spawnFlashEffect(world, red_pos, new Vector3f(1.0F, 0.0F, 0.05490196F), 5);
                    explosion(player, red_pos);
                    class_2338 pos = new class_2338((int)red_pos.method_10216(), (int)red_pos.method_10214(), (int)red_pos.method_10215());
                    world.method_8396(null, pos, ModSounds.IMPLODE, player.method_5634(), 4.0f, 1f);
                    ParticleUtils.spawnParticleForAll(world, red_pos, new Vector3f(0.0f, 0.0f, 0.0f), ModParticles.RED_BOOM, 1, 1);
                    ParticleUtils.spawnParticleForAll(world, red_pos, new Vector3f(0.0f, 0.0f, 0.0f), ModParticles.RED_SPARK, 1, 1);
                    ParticleUtils.spawnParticleForAll(world, red_pos, new Vector3f(0.0f, 0.0f, 0.0f), class_2398.field_17909, 1, 1);

                    ParticleUtils.spawnParticleForAll(world, red_pos, new Vector3f(1.0F, 0.5F, 1.0F), redParticle, 1, 100);

                    // Oriented from the player's angle at blast time, yaw + 90 and 45, not the
                    // angle captured at cast.
                    Flash64VFX spark1 = new Flash64VFX(ModEntities.FLASH64_VFX, world, new class_243(20, 1, 20), 0xFF0000);
                    spark1.method_23327(red_pos.method_10216(), red_pos.method_10214(), red_pos.method_10215());
                    spark1.setRot(player.method_36454()+90, 45);
                    world.method_8649(spark1);

                    red.method_5768();
                    cancel();
                }


                // particle

                if (i < total_ticks-4) {
                    // Runs for i = 0 through 10 (total_ticks - 4 gives 11 runs), emitting one red
                    // particle at red_pos each run.
                    class_2390 redParticle = new class_2390(new Vector3f(1.0F, 0.0F, 0.05490196F), 1.0F);
                    ParticleUtils.spawnParticleForAll(world, red_pos, new Vector3f(0.0f, 0.0f, 0.0f), redParticle, 1, 1);
                }


                // Both the summon sound and the sphere use red_pos: the sound through this class's
                // playSound, the sphere by placing and spawning it.
                if (i == 1) {
                    class_2338 pos = new class_2338((int)red_pos.method_10216(), (int)red_pos.method_10214(), (int)red_pos.method_10215());
                    playSound(player, pos);
                    red.method_23327(red_pos.method_10216(), red_pos.method_10214(), red_pos.method_10215());
                    world.method_8649(red);
                }

                if (i == 2) {
                    // Runs i = 2 to 5 each add one vortex, alternating a red layer scaled 5 with a
                    // dark layer scaled 4.5. Their yaws are +135, +180, +225 and +270, each read
                    // at that run. Their tick values are 12, 12, 6 and 6.
                    Vortex64VFX redVortex = new Vortex64VFX(ModEntities.VORTEX64_VFX, world, new class_243(5, 5, 5), 0x40FF0000, 12, 1);
                    redVortex.method_23327(red_pos.method_10216(), red_pos.method_10214(), red_pos.method_10215());
                    redVortex.setRot(player.method_36454()+180-45, 90);
                    redVortex.setTicks(12);
                    redVortex.setNumberOfRepetition(100);
                    world.method_8649(redVortex);
                }

                if (i == 3) {
                    Vortex64VFX blackVortex = new Vortex64VFX(ModEntities.VORTEX64_VFX, world, new class_243(4.5, 4.5, 4.5), 0x240004);
                    blackVortex.method_23327(red_pos.method_10216(), red_pos.method_10214(), red_pos.method_10215());
                    blackVortex.setRot(player.method_36454()+180, 90);
                    blackVortex.setTicks(12);
                    blackVortex.setNumberOfRepetition(100);
                    world.method_8649(blackVortex);
                }

                if (i == 4) {
                    Vortex64VFX redVortex = new Vortex64VFX(ModEntities.VORTEX64_VFX, world, new class_243(5, 5, 5), 0x40FF0000, 12, 1);
                    redVortex.method_23327(red_pos.method_10216(), red_pos.method_10214(), red_pos.method_10215());
                    redVortex.setRot(player.method_36454()+180+45, 90);
                    redVortex.setTicks(6);
                    redVortex.setNumberOfRepetition(100);
                    world.method_8649(redVortex);
                }

                if (i == 5) {
                    Vortex64VFX blackVortex = new Vortex64VFX(ModEntities.VORTEX64_VFX, world, new class_243(4.5, 4.5, 4.5), 0x240004);
                    blackVortex.method_23327(red_pos.method_10216(), red_pos.method_10214(), red_pos.method_10215());
                    blackVortex.setRot(player.method_36454()+180+90, 90);
                    blackVortex.setTicks(6);
                    blackVortex.setNumberOfRepetition(100);
                    world.method_8649(blackVortex);
                }


                // At i == 9, seven runs before the blast, the sphere starts its explode animation.
                if (i == total_ticks-6) {
                    red.triggerExplodeAnimation();
                }

                i++;

            }

        }.runTaskTimer(0, 50, TimeUnit.MILLISECONDS);

    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        // Three sounds in the caster's method_5634() category, the first at pitch 2; vfx calls
        // this once, at i == 1.
        world.method_8396(null, pos, class_3417.field_38831, player.method_5634(), 1f, 2f);
        world.method_8396(null, pos, class_3417.field_19197, player.method_5634(), 1f, 1f);
        world.method_8396(null, pos, class_3417.field_14698, player.method_5634(), 1f, 1f);
    }

}
