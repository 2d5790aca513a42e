/*
 * Explode is an innate ability with a single hold function, cast, registered at interval threshold
 * 0. Each cast plays a screech, spawns a spark and a short burst of flashes in front of the
 * player, starts a screen-shake shader, and runs a hit scan along method_5720 that begins 4 units
 * ahead of method_33571. After 50 ms a scheduled task goes through the stored hits, and for each
 * living entity it applies EXPLODE damage, a block-only explosion, particles and a sound at that
 * entity. Targets are fixed when the scan runs, but the effects use where each entity is when the
 * task fires.
 */
package net.zaldadex.game.system.ability.technique.innate.cursed_speech;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.explosion.BlockOnlyExplosion;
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
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class Explode extends Ability {
    /**
     * The three floats are passed to Ability in order and read back through getDamage, getCost and
     * getCooldown, so the description can only be built after super has stored them.
     */
    public Explode() {
        super("explode",
                new class_2960("projectjjk", "textures/abilities/innate/cursed_speech/explode.png"),
                "",
                class_2561.method_43470(""),
                List.of(),
                4f,
                20f,
                80f,
                Ability.AbilityType.INNATE
        );

        this.setDisplayName(SimpleText.colorString(0x8C0D26, "Explode"));

        this.setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1068, Ability.AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription("Detonate a surge of cursed energy, causing a powerful explosion around you. " +
                        "This ability inflicts substantial damage to nearby enemies, ideal for clearing surrounding threats.")
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());

        // Links the other four cursed speech abilities with level 1; GetTwisted lists "explode" in
        // the same way, so these two point at each other.
        this.addDependentAbility("blast_away", 1);
        this.addDependentAbility("dont_move", 1);
        this.addDependentAbility("get_twisted", 1);
        this.addDependentAbility("crumble_away", 1);
    }

    @Override
    public void addHoldFunctions() {
        // The threshold of 0 ties cast to the start of the hold; this entry is added before the
        // base class adds its own.
        this.holdFunctions.add(new ThresholdFunctionPair(
                new Ability.IntervalThreshold(0), this::cast
        ));

        super.addHoldFunctions();
    }

    /**
     * Always returns (true, 0L), even when the scan hits nothing; the damage itself happens later
     * in the scheduled task.
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        // raycastDistance sets both the scan length and how far out vfx places movePoint, so the
        // visuals reach exactly as far as the scan; radius is the scan's width argument.
        double raycastDistance = 15.0;
        double radius = 5.0;
        this.playSound(player, player.method_24515());
        vfx(player, raycastDistance);
        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);

        class_3218 world = player.method_51469();
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(
                player,
                world,
                player.method_33571().method_1019(player.method_5720().method_1029().method_1021(4.0)),
                player.method_5720(),
                raycastDistance,
                radius
        );

        // hitResults is captured by the anonymous task, so the 50 ms delay changes when the
        // effects land but not who they land on.
        new ScheduledTask() {
            @Override
            public void run() {
                for (RaycastUtils.HitResult hitResult : hitResults) {
                    // Hits that are not ENTITY, and entity hits that are not class_1309, are
                    // skipped without effects.
                    if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                        if (hitResult.getEntity() instanceof class_1309 e) {
                            // A player with INFINITY takes no damage, but the flash, explosion,
                            // particles and sound below are outside this check, so they still
                            // appear on that player.
                            if (e instanceof class_3222 p) {
                                if (!p.method_6059(ModEffects.INFINITY)) {
                                    e.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.EXPLODE, player), getHPDamage(player));
                                }
                            } else {
                                e.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.EXPLODE, player), getHPDamage(player));
                            }

                            // This shadows the outer world; both come from player.method_51469().
                            class_3218 world = player.method_51469();
                            // entity_pos is read when the task runs, so a target that moved during
                            // the 50 ms gets the effects at its new spot.
                            class_243 entity_pos = e.method_19538();
                            Flash32VFX large_vfx = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(3.0, 3.0, 3.0), 0xFFFFFF);
                            large_vfx.method_23327(entity_pos.method_10216(), entity_pos.method_10214(), entity_pos.method_10215());
                            world.method_8649(large_vfx);
                            // The explosion is centred on each hit entity rather than on the
                            // caster, so block damage follows the targets and repeats once per
                            // entity hit.
                            BlockOnlyExplosion explosion = new BlockOnlyExplosion(world, player, entity_pos.method_10216(), entity_pos.method_10214(), entity_pos.method_10215(), 1.0f);
                            explosion.explode(3, 2f);
                            // The four particle calls share the same position and zero spread,
                            // with counts 1, 1, 5 and 10.
                            ParticleUtils.spawnParticleForAll(world, entity_pos, new Vector3f(0, 0, 0), ModParticles.SPARK, 0.5F, 1);

                            ParticleUtils.spawnParticleForAll(world, entity_pos, new Vector3f(0, 0, 0), class_2398.field_17909, 0.5F, 1);
                            ParticleUtils.spawnParticleForAll(world, entity_pos, new Vector3f(0, 0, 0), class_2398.field_11204, 0.5F, 5);
                            ParticleUtils.spawnParticleForAll(world, entity_pos, new Vector3f(0, 0, 0), class_2398.field_11236, 0.5F, 10);
                            world.method_8396(null, class_2338.method_49638(entity_pos), ModSounds.EXPLODE, player.method_5634(), 1f, 1f);
                        }
                    }
                }
            }
        }.runTaskLater(50L, TimeUnit.MILLISECONDS);

        return new class_3545<>(true, 0L);
    }

    /**
     * All three points are measured from method_33571 along normalized method_5720 and computed
     * once: with distance 15, movePoint is 15 out, soundPos 1 out and the spark 0.8 out.
     */
    private void vfx(class_3222 player, double distance) {
        class_3218 world = player.method_51469();
        class_243 movePoint = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(distance));
        class_243 soundPos = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(1.0));
        class_243 spark_pos = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(0.8));
        SparkVFX distortion_vfx = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(3.0, 3.0, 3.0), 0xFFFFFF);
        distortion_vfx.method_23327(spark_pos.method_10216(), spark_pos.method_10214(), spark_pos.method_10215());
        // The spark faces with yaw + 180 and pitch + 90, while the flashes below use pitch − 90.
        distortion_vfx.setRot(player.method_36454() + 180.0f, player.method_36455() + 90.0f);
        world.method_8649(distortion_vfx);
        // Runs right away and then every 100 ms. t goes 0, 1, 2, spawning three flashes at 0, 100
        // and 200 ms, and the fourth run at 300 ms sees t = 3 and cancels. Positions stay fixed,
        // but rotation reads the player's current yaw and pitch on each run.
        new ScheduledTask() {
            int t = 0;

            @Override
            public void run() {
                if (t > 2) {
                    this.cancel();
                    return;
                }

                // Each flash starts at soundPos and gets movePoint and 2.0f as constructor
                // arguments.
                Flash64VFX large_vfx = new Flash64VFX(ModEntities.FLASH64_VFX, world, new class_243(5.0, 5.0, 5.0), 0xFFFFFF, movePoint, 2.0f);
                large_vfx.method_23327(soundPos.method_10216(), soundPos.method_10214(), soundPos.method_10215());
                large_vfx.setRot(player.method_36454() + 180.0f, player.method_36455() - 90.0f);
                large_vfx.setScaleSpeed(new Vector3f(4.0f));
                world.method_8649(large_vfx);

                t += 1;
            }
        }.runTaskTimer(0L, 100L, TimeUnit.MILLISECONDS);
    }

    /**
     * cast calls this with the player's method_24515 position; it plays CURSED_SPEECH_SCREECH
     * there with 0.25f and 1f.
     */
    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        world.method_8396(null, pos, ModSounds.CURSED_SPEECH_SCREECH,
                player.method_5634(), 0.25f, 1f);
    }
}
