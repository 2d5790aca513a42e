/*
 * Carries out a learned strike ability. When its hold function fires, cast sends a 5-block ray
 * from the point the code names eyePos along the player's look vector. If the ray hits a living
 * entity, cast damages it and calls method_6005 on it. Whether or not anything was hit, cast then
 * spawns flash, lightning and spark effect entities plus particles in front of the player and
 * plays sounds. The two effect helpers each re-read the player's position and look vector, so
 * everything lands relative to where the player faces when cast runs. Nothing is kept between
 * casts.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.ArrayList;
import java.util.Random;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.bf_lightning_effect.BFLightningVFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class BlackFlash extends Ability {
    public BlackFlash() {
        // The description below reads damage, cost and cooldown through getDamage, getCost and
        // getCooldown rather than repeating literals, so it must be built after this super call.
        super(
                "black_flash",
                new class_2960("projectjjk", "textures/abilities/learnable/black_flash.png"),
                "",
                class_2561.method_43470(""),
                new ArrayList<>(),
                10,
                3,
                250,
                AbilityType.LEARNED
        );
        setDisplayName(class_2561.method_43470("Black Flash").method_10862(class_2583.field_24360.method_10977(class_124.field_1079)));
        setDescription(new DescriptionBuilder()
                .addTitle("Black Flash", class_124.field_1079, AbilityType.LEARNED, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription("Channel cursed energy to greatly enhance your next physical attack, " +
                        "delivering a precision strike with immense power for significantly amplified damage.")
                .addEffect("SPECIAL", "The next attack does true damage, ignoring all armor, enchantments, effects, and shields.")
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());

    }

    @Override
    public void addHoldFunctions() {
        // cast is appended before super.addHoldFunctions runs, so it sits ahead of anything the
        // base method adds to holdFunctions; the threshold of 0 is the only condition attached to
        // it here.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        class_3218 world = player.method_51469();

        // Targets beyond 5 blocks along the look vector are not hit. The 1.0 passed beside the
        // range goes to RaycastUtils unchanged.
        double rayCastRange = 5;

        // Both screen effects play for the caster before the raycast, so they show on a miss too.
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.BLACK_AND_WHITE, 2);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 5);

        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(
                player, world,player.method_33571(),
                player.method_5720(), rayCastRange, 1.0);

        // A block hit or a miss skips the damage branch entirely, but the effects and sounds after
        // it still run.
        if(hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            class_1297 entity = hitResult.getEntity();


            // An entity that is not a class_1309, such as one hit by the ray but not matching that
            // type, takes no damage.
            if(entity instanceof class_1309 livingEntity) {

                // The damage source is built from ModDamageTypes.BLACK_FLASH with the caster as
                // source, and the amount is computed per caster by getHPDamage rather than taken
                // from getDamage.
                livingEntity.method_5643(ModDamageTypes.of(
                        world,
                        ModDamageTypes.BLACK_FLASH,
                        player), getHPDamage(player));

                // Both offsets point from the target toward the player. For example, player x=10
                // and target x=13 give xRatio -3; player z=5 and target z=5 give zRatio 0. They
                // are passed with 0.1 to method_6005.
                double xRatio = player.method_23317() - entity.method_23317();
                double zRatio = player.method_23321() - entity.method_23321();

                livingEntity.method_6005(0.1, xRatio, zRatio);
            }
        }
        // vfx runs before blackflash_vfx, so the flash entities are added to the world before the
        // lightning and spark entities.
        vfx(player);
        blackflash_vfx(player);
        playSound(player, player.method_24515());
        world.method_8396(null, player.method_24515(),
                ModSounds.BLACK_FLASH_IMPACT,
                player.method_5634(),
                2.0f, 1.0f);

        player.method_23667(class_1268.field_5808, true);
        // The second value is 0 here, while Counter returns its one-second duration in the same
        // slot.
        return new class_3545<>(true, 0L);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();

        // Three layered sounds are played at pos with differing volume and pitch; cast passes the
        // player's own block position as pos.
        world.method_8396(null, pos, class_3417.field_15016,
                player.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, pos, class_3417.field_14706,
                player.method_5634(), 0.5f, 1.0f);

        world.method_8396(null, pos, class_3417.field_14999,
                player.method_5634(), 1.0f, 1.0f);
    }

    /**
     * One random side is chosen per call and shapes both side effects. With left true, spark_pos2
     * is rotated +80 and spark2's yaw is offset by -25. With left false, the signs flip to -80 and
     * +25.
     */
    private void blackflash_vfx(class_3222 player) {
        class_3218 world = player.method_51469();
        class_243 eyePos = player.method_33571();
        class_243 rotationVector = player.method_5720();
        Random random = new Random();

        boolean left = random.nextBoolean();

        // Distances along the look vector are 2.2 blocks for the particle impact point, 2 for both
        // lightning effects and 1 for the spark effect.
        class_243 impact_pos = eyePos.method_1019(rotationVector.method_1021(2.2));
        // Rotating by 0 and 0 leaves the vector as is, so spark_pos1 sits straight ahead at 2
        // blocks.
        class_243 spark_pos1 = eyePos.method_1019(VectorUtils.rotateVector(rotationVector.method_1021(2), 0, 0));
        class_243 spark_pos2 = eyePos.method_1019(VectorUtils.rotateVector(rotationVector.method_1021(2), 80 * (left ? 1 : -1), 0));
        class_243 large_vfx_pos = eyePos.method_1019(rotationVector.method_1021(1));

        BFLightningVFX spark1 = new BFLightningVFX(ModEntities.BF_LIGHTNING_VFX, world, new class_243(4, 4, 4), 0xFFFFFF);

        spark1.method_23327(spark_pos1.method_10216(), spark_pos1.method_10214(), spark_pos1.method_10215());
        // Every effect entity in this file takes the same rotation pattern, yaw + 180 and pitch -
        // 90; spark2 adds only its side offset.
        spark1.setRot(player.method_36454() + 180f, player.method_36455() - 90f);
        world.method_8649(spark1);

        BFLightningVFX spark2 = new BFLightningVFX(ModEntities.BF_LIGHTNING_VFX, world, new class_243(4, 4, 4), 0xFFFFFF);

        spark2.method_23327(spark_pos2.method_10216(), spark_pos2.method_10214(), spark_pos2.method_10215());
        spark2.setRot(player.method_36454() + 180f + (left ? -25 : 25), player.method_36455() - 90f);
        world.method_8649(spark2);

        SparkVFX spark_vfx = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(1.5, 1.5, 1.5), 8650766, 4, 1);
        spark_vfx.method_23327(large_vfx_pos.method_10216(), large_vfx_pos.method_10214(), large_vfx_pos.method_10215());
        spark_vfx.setRot(player.method_36454() + 180f, player.method_36455() - 90f);
        world.method_8649(spark_vfx);

        // Both particle calls use impact_pos and a zero Vector3f, and differ only in particle type
        // and the last two arguments given to ParticleUtils.
        ParticleUtils.spawnParticleForAll(world, impact_pos,
                new Vector3f(0), class_2398.field_11251,
                0.5f, 10);

        ParticleUtils.spawnParticleForAll(world, impact_pos,
                new Vector3f(0), ModParticles.BF_SPARK,
                0.5f, 1);
    }

    /**
     * The smaller-constructed flash sits 2 blocks ahead and the one scaled to 3 sits 1 block
     * ahead. Both particle bursts are centred on the 2-block point.
     */
    private void vfx(class_3222 player) {
        class_3218 world = player.method_51469();
        class_243 eyePos = player.method_33571();
        class_243 rotationVector = player.method_5720();

        class_243 large_vfx_pos = eyePos.method_1019(rotationVector.method_1021(1));
        class_243 small_vfx_pos = eyePos.method_1019(rotationVector.method_1021(2));

        Flash32VFX small_vfx = new Flash32VFX(ModEntities.FLASH32_VFX, world);

        small_vfx.method_23327(small_vfx_pos.method_10216(), small_vfx_pos.method_10214(), small_vfx_pos.method_10215());
        small_vfx.setRot(player.method_36454() + 180f, player.method_36455() - 90f);
        world.method_8649(small_vfx);

        Flash32VFX large_vfx = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(3, 3, 3), 0xFFFFFF);
        large_vfx.method_23327(large_vfx_pos.method_10216(), large_vfx_pos.method_10214(), large_vfx_pos.method_10215());
        large_vfx.setRot(player.method_36454() + 180f, player.method_36455() - 90f);
        world.method_8649(large_vfx);

        ParticleUtils.spawnParticleForAll(world, small_vfx_pos,
                new Vector3f(0), class_2398.field_11204,
                1.0f, 20);

        ParticleUtils.spawnParticleForAll(world, small_vfx_pos,
                new Vector3f(0), class_2398.field_17909,
                0.5f, 1);
    }
}
