/*
 * Implements a single-hit punch. addHoldFunctions registers cast, which raycasts up to 6 blocks
 * along the player's look direction with a 1.0 radius. If the ray hits an entity, cast damages it
 * and throws it along that direction. Any hit position gets a block-only explosion, and effects
 * and sounds play afterwards. A roll decides whether the cast is a Black Flash, which triples the
 * damage, uses its own damage type and adds shader, visual and sound effects. The two constants
 * feed both that roll and the description text, so the tooltip matches the real odds.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.ArrayList;
import java.util.Random;

import net.zaldadex.data.Rank;
import net.zaldadex.data.RankData;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.bf_lightning_effect.BFLightningVFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.explosion.BlockOnlyExplosion;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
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

public class PowerPunch extends Ability {
    /**
     * Percent chance. cast compares nextInt(100), a value from 0 to 99, against it, so the values
     * 0 to 9 trigger: exactly 10 in 100.
     */
    private final int BLACK_FLASH_CHANCE = 10;
    /**
     * Scales getHPDamage on a Black Flash hit; a base of 4 becomes 12. The description also shows
     * it as "3x".
     */
    private final int BLACK_FLASH_DAMAGE_MULTIPLIER = 3;
    public PowerPunch() {
        // The description below reads damage, cost and cooldown back through getters, so it shows
        // whatever values this call sets; changing them here changes the tooltip too.
        super("power_punch", new class_2960("projectjjk","textures/abilities/learnable/power_punch.png"), "", class_2561.method_43470(""),
                new ArrayList<>(), 1.5f, 1f, 5f, AbilityType.LEARNED);

        //set display name
        this.setDisplayName(class_2561.method_43470("Power Punch")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1068)));
        //set description
        this.setDescription(
                new DescriptionBuilder()
                        .addTitle("Power Punch", class_124.field_1068, AbilityType.LEARNED, true)
                        .addDamage(this.getDamage()).addEmptyLine()
                        .addDescription("Deliver a powerful punch that amplifies strength and deals significant damage. " +
                                "Ideal for close combat.")
                        .addEffect("> SEMI GRADE 2", "There is a " + BLACK_FLASH_CHANCE + "% chance to trigger Black Flash, which deals " + BLACK_FLASH_DAMAGE_MULTIPLIER + "x true damage.").addEmptyLine()
                        .addCost(this.getCost())
                        .addCooldown(this.getCooldown())
                        .addEmptyLine()
                        .build()
        );
    }

    @Override
    public void addHoldFunctions(){
        // Adds cast to holdFunctions before the base class adds its own, so cast comes first in
        // the list.
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player){
        // Rolled before the rank check, so rank can only cancel a Black Flash, never grant one.
        boolean isBlackFlash = new Random().nextInt(100) < BLACK_FLASH_CHANCE;
        Rank rank = RankData.getRank((IEntityDataSaver) player);
        // GRADE_4 and GRADE_3 players never get a Black Flash; every other rank keeps the 10
        // percent roll.
        if (rank == Rank.GRADE_4 || rank == Rank.GRADE_3) isBlackFlash = false;

        final class_3218 world = player.method_51469();
        final double rayCastRange = 6;
        final double radius = 1.0f;

        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(player, world, player.method_33571(), player.method_5720(), rayCastRange, radius);

        // Only an entity hit deals damage; a block hit still reaches the explosion below.
        if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
            class_1297 entity = hitResult.getEntity();
            if (isBlackFlash) {
                // A Black Flash swaps both the damage type and the amount; a 5 HP punch deals 15
                // under BLACK_FLASH instead of 5 under POWER_PUNCH.
                entity.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.BLACK_FLASH, player), this.getHPDamage(player) * BLACK_FLASH_DAMAGE_MULTIPLIER);
            } else {
                entity.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.POWER_PUNCH, player), this.getHPDamage(player));
            }
            // Replaces the target's velocity with the player's look vector and marks it changed,
            // so the throw reaches clients even if the damage knockback differs.
            entity.method_18799(player.method_5720());
            entity.field_6037 = true;
        }

        // A miss leaves the position null and skips the explosion. Otherwise the blast is centred
        // on the middle of the hit block position, not on the exact ray point.
        if (hitResult.getPos() != null) {
            class_243 impact_pos = hitResult.getPos().method_46558();
            BlockOnlyExplosion explosion = new BlockOnlyExplosion(
                    world,
                    player,
                    impact_pos.method_10216(),
                    impact_pos.method_10214(),
                    impact_pos.method_10215(),
                    2.0f
            );
            explosion.explode(1, 2.0f);
        }

        // Runs on every cast, hit or miss; the Black Flash effects below are layered on top.
        vfx(player);

        // The shader calls, blackflash_vfx and the extra impact sound all sit behind the same flag
        // as the tripled damage, so the feedback always matches the damage dealt.
        if (isBlackFlash) {
            SatinUtil.playEffect(player, SatinUtil.ShaderEffect.BLACK_AND_WHITE, 2);
            SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 5);
            blackflash_vfx(player);
            world.method_8396(null, player.method_24515(), ModSounds.BLACK_FLASH_IMPACT, player.method_5634(), 2.0F, 1.0F);
        }
        // The arm swing and the base sounds play after all damage and effects, in both the normal
        // and the Black Flash case.
        player.method_23667(class_1268.field_5808, true);
        playSound(player, player.method_24515());

        // cast always returns true with 0, whether or not anything was hit.
        return new class_3545<>(true, 0L);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        // Three sounds layered at the player's block, each at its own volume and pitch;
        // PummelBarrage and Uppercut use the same trio.
        class_3218 world = player.method_51469();
        world.method_8396(null, pos, class_3417.field_15016, player.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, pos, class_3417.field_14706, player.method_5634(), 0.5f, 1.0f);
        world.method_8396(null, pos, class_3417.field_14999, player.method_5634(), 1.0f, 1.0f);
    }

    /**
     * Places every piece relative to the eye and look vector at call time: the impact point 2.2
     * blocks ahead, two lightning bolts 2 blocks ahead and a red spark 1 block ahead.
     */
    private void blackflash_vfx(class_3222 player) {
        class_3218 world = player.method_51469();
        class_243 eyePos = player.method_33571();
        class_243 rotationVector = player.method_5720();
        final Random random = new Random();
        // A single random side choice drives both the 80 degree offset of the second bolt's
        // position and the sign of its extra 25 degree yaw, so the bolt sits on one side and tilts
        // to match.
        final boolean left = random.nextBoolean();

        class_243 impact_pos = eyePos.method_1019(rotationVector.method_1021(2.2));
        class_243 spark_pos1 = eyePos.method_1019(VectorUtils.rotateVector(rotationVector.method_1021(2), 0f, 0f));
        // (10*8) gives 80. With left true, spark2 sits 80 degrees one way from spark1 and is yawed
        // -25; with left false it mirrors to -80 and +25.
        class_243 spark_pos2 = eyePos.method_1019(VectorUtils.rotateVector(rotationVector.method_1021(2), (10*8) * (left ? 1f : -1f), 0f));
        class_243 large_vfx_pos = eyePos.method_1019(rotationVector.method_1021(1));

        BFLightningVFX spark1 = new BFLightningVFX(ModEntities.BF_LIGHTNING_VFX, world, new class_243(4,4,4), 0xFFFFFF);
        spark1.method_23327(spark_pos1.method_10216(), spark_pos1.method_10214(), spark_pos1.method_10215());
        // Yaw + 180 and pitch - 90 is the same alignment every view-facing effect in these
        // abilities uses.
        spark1.setRot(player.method_36454()+180f, player.method_36455()-90f);
        world.method_8649(spark1);

        BFLightningVFX spark2 = new BFLightningVFX(ModEntities.BF_LIGHTNING_VFX, world, new class_243(4,4,4), 0xFFFFFF);
        spark2.method_23327(spark_pos2.method_10216(), spark_pos2.method_10214(), spark_pos2.method_10215());
        spark2.setRot(player.method_36454()+180f + (left?-25:25), player.method_36455()-90f);
        world.method_8649(spark2);

        // 0x84000E is the dark red of the spark; the two extra integer arguments are passed
        // straight to SparkVFX.
        SparkVFX spark_vfx = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(1.5,1.5,1.5), 0x84000E, 4, 1);
        spark_vfx.method_23327(large_vfx_pos.method_10216(), large_vfx_pos.method_10214(), large_vfx_pos.method_10215());
        spark_vfx.setRot(player.method_36454()+180f, player.method_36455()-90f);
        world.method_8649(spark_vfx);

        ParticleUtils.spawnParticleForAll(world, impact_pos, new Vector3f(0,0,0), class_2398.field_11251, 0.5f, 10);
        ParticleUtils.spawnParticleForAll(world, impact_pos, new Vector3f(0,0,0), ModParticles.BF_SPARK, 0.5f, 1);
        // The flash colour (1, 0, 0.0549) is the spark colour 0x84000E with red raised to full;
        // 0x0E / 255 gives 0.0549.
        ParticleUtils.spawnFlashEffect(world, impact_pos, new Vector3f(1f, 0f, 0.05490196f), 4);
    }

    /**
     * Spawns the effects that play on every punch: a small flash 2 blocks ahead, a larger one 1
     * block ahead, then particles at the farther point.
     */
    private void vfx(class_3222 player) {
        class_3218 world = player.method_51469();
        class_243 eyePos = player.method_33571();
        class_243 rotationVector = player.method_5720();

        class_243 large_vfx_pos = eyePos.method_1019(rotationVector.method_1021(1));
        class_243 small_vfx_pos = eyePos.method_1019(rotationVector.method_1021(2));

        // The smaller flash (scale 1.5) is the farther one, and the larger flash (scale 3) is
        // nearer the eye.
        Flash32VFX small_vfx = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(1.5,1.5,1.5), 0xFFFFFF);
        small_vfx.method_23327(small_vfx_pos.method_10216(), small_vfx_pos.method_10214(), small_vfx_pos.method_10215());
        small_vfx.setRot(player.method_36454()+180f, player.method_36455()-90f);
        world.method_8649(small_vfx);

        Flash32VFX large_vfx = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(3,3,3), 0xFFFFFF);
        large_vfx.method_23327(large_vfx_pos.method_10216(), large_vfx_pos.method_10214(), large_vfx_pos.method_10215());
        large_vfx.setRot(player.method_36454()+180f, player.method_36455()-90f);
        world.method_8649(large_vfx);

        ParticleUtils.spawnParticleForAll(world, small_vfx_pos, new Vector3f(0,0,0), class_2398.field_11204, 1f, 20);
        ParticleUtils.spawnParticleForAll(world, small_vfx_pos, new Vector3f(0,0,0), class_2398.field_17909, 0.5f, 1);
    }

}
