/*
 * GetTwisted runs the same cast path as Explode: a hold function at threshold 0, screech, spark
 * and flashes, screen shake, and a hit scan 15 long with radius 5 starting 4 units ahead of
 * method_33571. Its delayed task fires after 100 ms instead of 50 and checks each hit only for
 * being a class_1309. Each such target gets GET_TWISTED damage, a blood effect, two class_1293
 * effects and a sound. Players with INFINITY are skipped completely, with no damage and no
 * visuals.
 */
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
import net.zaldadex.util.particle.BloodParticleEffect;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class GetTwisted extends Ability {
    /**
     * The floats 6f, 15f and 20f go to Ability by position and come back through getDamage,
     * getCost and getCooldown for the description.
     */
    public GetTwisted() {
        super("get_twisted",
                new class_2960("projectjjk", "textures/abilities/innate/cursed_speech/get_twisted.png"),
                "",
                class_2561.method_43470(""),
                List.of(),
                6f,
                15f,
                20f,
                Ability.AbilityType.INNATE
        );

        this.setDisplayName(SimpleText.colorString(0x8C0D26, "Get Twisted"));

        this.setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1068, Ability.AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription("Invoke cursed speech to bind and break, " +
                        "significantly slowing movement to mimic shattered bones while also inflicting damage.")
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());

        // Links the other four cursed speech abilities at level 1, including "explode", which
        // lists this ability in return.
        this.addDependentAbility("blast_away", 1);
        this.addDependentAbility("dont_move", 1);
        this.addDependentAbility("explode", 1);
        this.addDependentAbility("crumble_away", 1);
    }

    @Override
    public void addHoldFunctions() {
        this.holdFunctions.add(new ThresholdFunctionPair(
                new Ability.IntervalThreshold(0), this::cast
        ));

        super.addHoldFunctions();
    }

    /**
     * Always returns (true, 0L), no matter how many targets the scan found.
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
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

        // The hit list is captured at cast time; 100 ms later the effects go to those entities
        // wherever they are then.
        new ScheduledTask() {
            @Override
            public void run() {
                for (RaycastUtils.HitResult hitResult : hitResults) {
                    // Unlike Explode, this does not check HitType. If getEntity returns null,
                    // instanceof is false, so that hit is skipped.
                    if (hitResult.getEntity() instanceof class_1309 e) {
                        if (e instanceof class_3222 p) {
                            // continue skips everything below, so a player with INFINITY gets no
                            // damage, blood, effects or sound.
                            if (p.method_6059(ModEffects.INFINITY)) {
                                continue;
                            }
                        }

                        e.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.GET_TWISTED, player), getHPDamage(player));
                        // The object is not stored, so whatever it does must happen when it is
                        // constructed. It uses the target's method_33571 position and a zero
                        // vector, with 10 as its first argument.
                        new BloodParticleEffect(10, new class_243(0.0, 0.0, 0.0), e.method_33571(), player.method_51469());
                        // New class_1293 instances are made for each target. The first uses 40 and
                        // 4 and the second uses 10 and 3, each with three true flags.
                        e.method_6092(new class_1293(class_1294.field_5909, 40, 4, true, true, true));
                        e.method_6092(new class_1293(class_1294.field_38092, 10, 3, true, true, true));

                        // Uses the world captured from cast, and plays at the target's block
                        // position with 1f and 1.5f.
                        world.method_8396(null, e.method_24515(), class_3417.field_15069,
                                player.method_5634(), 1f, 1.5f);
                    }
                }
            }
        }.runTaskLater(100L, TimeUnit.MILLISECONDS);

        return new class_3545<>(true, 0L);
    }

    /**
     * Matches Explode's vfx: the spark sits 0.8 out, the flashes start 1 out, and movePoint is
     * distance out, all computed once from the cast position.
     */
    private void vfx(class_3222 player, double distance) {
        class_3218 world = player.method_51469();
        class_243 movePoint = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(distance));
        class_243 soundPos = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(1.0));
        class_243 spark_pos = player.method_33571().method_1019(player.method_5720().method_1029().method_1021(0.8));
        SparkVFX distortion_vfx = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(3.0, 3.0, 3.0), 0xFFFFFF);
        distortion_vfx.method_23327(spark_pos.method_10216(), spark_pos.method_10214(), spark_pos.method_10215());
        distortion_vfx.setRot(player.method_36454() + 180.0f, player.method_36455() + 90.0f);
        world.method_8649(distortion_vfx);
        // Spawns flashes at 0, 100 and 200 ms while t is 0 to 2, then cancels itself on the fourth
        // run when t reaches 3.
        new ScheduledTask() {
            int t = 0;

            @Override
            public void run() {
                if (t > 2) {
                    this.cancel();
                    return;
                }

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
     * Plays CURSED_SPEECH_SCREECH at the position cast passes in, which is the player's
     * method_24515, with 0.25f and 1f.
     */
    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        world.method_8396(null, pos, ModSounds.CURSED_SPEECH_SCREECH,
                player.method_5634(), 0.25f, 1f);
    }
}
