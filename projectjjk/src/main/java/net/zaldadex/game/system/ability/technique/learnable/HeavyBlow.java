/*
 * Performs a single strong forward strike in two phases. cast raycasts 5 blocks from the eyes,
 * immediately shows a large flash, plays an explosion sound and damages the first entity hit. A
 * task scheduled 200 ms later then shows a second burst farther out, plays an implode sound and
 * launches that entity along the look direction. The look vector, eye position and hit entity are
 * captured at cast time and shared with the delayed task, so turning during the delay does not
 * redirect the launch. The id heavy_blow is the one FinalitysEdge looks up for its finisher.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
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
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class HeavyBlow extends Ability {
    public HeavyBlow() {
        super("heavy_blow", new class_2960("projectjjk", "textures/abilities/learnable/heavy_blow.png"),
                "", class_2561.method_43470(""), new ArrayList<>(), 2f, 10f, 30f, AbilityType.LEARNED);

        setDisplayName(class_2561.method_43470("Heavy Blow").method_10862(class_2583.field_24360.method_10977(class_124.field_1068)));
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1068, AbilityType.LEARNED, true)
                .addDamage(getDamage())
                .addEmptyLine().addDescription("Unleash a mighty blow that sends your enemy flying with overwhelming force.")
                .addEmptyLine().addCost(getCost()).addCooldown(getCooldown())
                .addEmptyLine().build());
    }
    @Override
    public void addHoldFunctions() {
        // Registers cast with a zero interval threshold ahead of the base class's hold functions.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player)
    {
        class_243 rotationVector = player.method_5720();
        class_243 eyePos = player.method_33571();
        class_3218 world = player.method_51469();

        double rayCastRange = 5;

        // Single-hit raycast, 5 blocks long and 1.0 wide, which is longer and wider than the 4 by
        // 0.5 rays used in FinalitysEdge.
        RaycastUtils.HitResult hitResult = RaycastUtils.performRaycast(player, world,
                player.method_33571(),
                player.method_5720(),
                rayCastRange,
                1.0);
        class_1297 entity = hitResult.getEntity();

        heavenly_vfx(player, rotationVector, eyePos);
        world.method_8396(null, player.method_24515(), ModSounds.EXPLODE, player.method_5634(), 2f, 1f);

        // With no entity hit, the strike still shows effects and plays sounds; only the damage and
        // the later launch are skipped.
        if (entity != null)
            entity.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.HEAVY_BLOW, player), getHPDamage(player));

        // The anonymous task captures rotationVector, eyePos, world and entity from this call, so
        // its effects and launch follow the aim at cast time.
        new ScheduledTask() {
            @Override
            public void run() {
                vfx(player, rotationVector, eyePos);
                world.method_8396(null, player.method_24515(), ModSounds.IMPLODE, player.method_5634(), 2f, 1f);

                if (entity != null) {
                    // Sets velocity to three times the unit look vector instead of adding to it,
                    // replacing any motion the entity already had.
                    entity.method_18799(rotationVector.method_1021(3));
                    // Marks the velocity as changed so the server sends the new motion to clients.
                    entity.field_6037 = true;
                }
            }
        }.runTaskLater(200L, TimeUnit.MILLISECONDS);

        player.method_23667(class_1268.field_5808, true);
        playSound(player, player.method_24515());
        return new class_3545<>(true, 0L);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        player.method_51469();
    }

    private void heavenly_vfx(class_3222 player, class_243 rotationVector, class_243 eyePos)
    {
        class_3218 world = player.method_51469();
        // Both the flash and the spark sit 2 blocks ahead of the eyes, closer than the 5 and 6
        // block bursts of the delayed phase.
        class_243 large_vfx_pos = eyePos.method_1019(rotationVector.method_1021(2));
        Flash64VFX large_vfx = new Flash64VFX(ModEntities.FLASH64_VFX,
                world,
                new class_243(8, 8, 8), 0xFFFFFF);
        large_vfx.method_23327(large_vfx_pos.method_10216(), large_vfx_pos.method_10214(), large_vfx_pos.method_10215());
        // Yaw + 180 and pitch - 90 are the same rotation FinalitysEdge gives its flashes, so these
        // flashes line up the same way relative to the player.
        large_vfx.setRot(player.method_36454() + 180f, player.method_36455() - 90f);
        world.method_8649(large_vfx);

        SparkVFX spark_vfx = new SparkVFX(ModEntities.SPARK_VFX, world,
                new class_243(3, 3.5, 3), 0xFFFFFF, 4, 1);
        spark_vfx.method_23327(large_vfx_pos.method_10216(), large_vfx_pos.method_10214(), large_vfx_pos.method_10215());
        spark_vfx.setRot(player.method_36454() + 180f, player.method_36455() - 90f);
        world.method_8649(spark_vfx);

        // Two particle bursts at the flash point with a zero offset vector, one with a count of 20
        // and one with a count of 1.
        ParticleUtils.spawnParticleForAll(world, large_vfx_pos, new Vector3f(0, 0, 0), class_2398.field_11204, 1f, 20);
        ParticleUtils.spawnParticleForAll(world, large_vfx_pos, new Vector3f(0, 0, 0), class_2398.field_17909, 0.5f, 1);
    }

    private void vfx(class_3222 player, class_243 rotationVector, class_243 eyePos)
    {
        class_3218 world = player.method_51469();
        // Offsets use the vector captured at cast time, but the rotations below read the player's
        // yaw and pitch when this runs, so the effects turn with the player even though their
        // positions do not.
        class_243 large_vfx_pos = eyePos.method_1019(rotationVector.method_1021(5));
        class_243 small_vfx_pos = eyePos.method_1019(rotationVector.method_1021(6));

        // mini vfx
        Flash32VFX small_vfx = new Flash32VFX(ModEntities.FLASH32_VFX,
                world);
        small_vfx.method_23327(small_vfx_pos.method_10216(), small_vfx_pos.method_10214(), small_vfx_pos.method_10215());
        small_vfx.setRot(player.method_36454() + 180f, player.method_36455() - 90f);
        world.method_8649(small_vfx);

        // big vfx
        Flash32VFX large_vfx = new Flash32VFX(ModEntities.FLASH32_VFX,
                world,
                new class_243(3, 3, 3), 0xFFFFFF);
        large_vfx.method_23327(large_vfx_pos.method_10216(), large_vfx_pos.method_10214(), large_vfx_pos.method_10215());
        large_vfx.setRot(player.method_36454() + 180f, player.method_36455() - 90f);
        world.method_8649(large_vfx);

        // The particles sit at the farther 6-block point, where the small flash is, not at the
        // large one.
        ParticleUtils.spawnParticleForAll(world, small_vfx_pos, new Vector3f(0, 0, 0), class_2398.field_11204, 1f, 20);
        ParticleUtils.spawnParticleForAll(world, small_vfx_pos, new Vector3f(0, 0, 0), class_2398.field_17909, 0.5f, 1);
    }
}
