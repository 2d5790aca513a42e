/*
 * Implements a rapid multi-hit punch. cast starts a task that repeats every 50 ms and returns
 * right away, so the hits land after the cast has returned. Each run spawns a randomly placed
 * flash and damages every living entity in the current hit list, giving each a small knockback,
 * then plays sounds and swings the arm. The raycast repeats only on even runs, and the list is
 * kept in between. A counter inside the task stops it: the run in which the counter is 15 calls
 * cancel and still finishes its hits.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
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

public class PummelBarrage extends Ability {

    public PummelBarrage() {
        super("pummel_barrage", new class_2960("projectjjk","textures/abilities/learnable/pummel_barrage.png"), "", class_2561.method_43470(""),
                new ArrayList<>(), 0.25f, 4f, 15f, AbilityType.LEARNED);

        //set display name
        this.setDisplayName(class_2561.method_43470("Pummel Barrage")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1068)));
        //set description
        this.setDescription(
                new DescriptionBuilder()
                        .addTitle("Pummel Barrage", class_124.field_1068, AbilityType.LEARNED, true)
                        .addDamage(this.getDamage()).addEmptyLine()
                        .addDescription("Rapidly deliver a flurry of precise, powerful punches, overwhelming and overpowering enemies.")
                        .addEffect("NOTE", "Punches a total of 15 times").addEmptyLine()
                        .addCost(this.getCost())
                        .addCooldown(this.getCooldown())
                        .addEmptyLine()
                        .build()
        );
    }

    @Override
    public void addHoldFunctions(){
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player){

        final double maxDistance = 5;
        final double radius = 1.0f;
        final ScheduledTask task = new ScheduledTask() {
            // Counts runs. It lives in the anonymous task, so it persists between runs of this
            // cast, and each cast gets its own counter.
            private int t = 0;

            // Kept between runs, so an odd run reuses the even run's list and can hit an entity
            // that has just left the ray.
            List<RaycastUtils.HitResult> hitResults = new ArrayList<>();
            @Override
            public void run() {
                vfx(player);
                if (t == 15) {
                    cancel();
                }

                // the hit list is refreshed only every other tick
                if (t % 2 == 0) {
                    // Returns every hit within 5 blocks along the look direction with a 1.0
                    // radius, not only the first one, so a crowd in front takes hits together.
                    hitResults = RaycastUtils.performRaycastList(player, player.method_51469(), player.method_33571(), player.method_5720(), maxDistance, radius);
                }

                for (RaycastUtils.HitResult hitResult : hitResults) {
                    if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                        class_1297 entity = hitResult.getEntity();
                        if (entity instanceof class_1309 livingEntity) {
                            // Damage is applied once per run to each listed living entity, so an
                            // entity that stays in the ray for all runs is hit on every pass.
                            livingEntity.method_5643(ModDamageTypes.of(player.method_5770(), ModDamageTypes.PUMMEL_BARRAGE, player), getHPDamage(player));
                            double xRatio = player.method_23317() - entity.method_23317();
                            double zRatio = player.method_23321() - entity.method_23321();
                            // Strength 0.08 along the horizontal player-to-target offset; the Y
                            // difference is ignored, so height doesn't change the push direction.
                            livingEntity.method_6005(0.08, xRatio, zRatio);
                        }

                    }
                }
                playSound(player, player.method_24515());
                player.method_23667(class_1268.field_5808, true);
                t++;
            }
        };

        // Starts at once with no delay and repeats every 50 ms, the length of one 20-per-second
        // game tick.
        task.runTaskTimer(0L, 50L, TimeUnit.MILLISECONDS);

        // Returns while the task is still running; the 2 here differs from the 0 the single-hit
        // abilities return.
        return new class_3545<>(true, 2L);
    }

    /**
     * Picks a point on a disc of radius up to 2, turned to face the player and pushed 1.5 to 2.0
     * blocks ahead along the look vector. The player's pitch is never used in the turn, so the
     * disc follows turning left and right but not looking up or down.
     */
    private void vfx(class_3222 player) {
        class_3218 world = player.method_51469();
        double t = Math.random() * Math.PI * 2;
        // The radius is drawn uniformly rather than by square root, so flashes bunch toward the
        // centre of the disc instead of spreading evenly over its area.
        double r = Math.random() * 2;
        double depth = Math.random() * 0.5;
        class_243 eyePos = player.method_33571();
        eyePos = eyePos.method_1019(player.method_5720().method_1021(1.5 + depth));
        class_243 circlePos = new class_243(r * Math.cos(t), 0, r * Math.sin(t));
        circlePos = VectorUtils.rotateVector(circlePos, 0f, 90f);
        circlePos = VectorUtils.rotateVector(circlePos, -player.method_36454(), 0f);
        circlePos = circlePos.method_1019(eyePos);

        Flash32VFX small_vfx = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(1.5,1.5,1.5), 0xFFFFFF);
        small_vfx.method_23327(circlePos.method_10216(), circlePos.method_10214(), circlePos.method_10215());
        small_vfx.setRot(player.method_36454()+180f, player.method_36455()-90f);
        world.method_8649(small_vfx);

        ParticleUtils.spawnParticleForAll(world, circlePos, new Vector3f(0,0,0), class_2398.field_11204, 0.2f, 1);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        world.method_8396(null, pos, class_3417.field_15016, player.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, pos, class_3417.field_14706, player.method_5634(), 0.5f, 1.0f);
        world.method_8396(null, pos, class_3417.field_14999, player.method_5634(), 1.0f, 1.0f);
    }

}
