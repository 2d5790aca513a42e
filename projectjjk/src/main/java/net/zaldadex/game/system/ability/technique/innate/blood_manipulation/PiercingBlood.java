/*
 * Implements a hold-to-charge blood ability with three stages picked by hold thresholds: nothing,
 * a single shot, or a sustained beam. onHold starts a repeating task that applies an effect to the
 * player and keeps a small blood entity floating before their eyes; onRelease or castNone tears it
 * down. Both casts play a spiral effect and sound, then after 300 ms spawn a blood entity and a
 * flare that a fast repeating task keeps aligned with the view, while piercingBloodRayCast deals
 * damage and breaks soft blocks. The entity and flare fields are shared by these tasks and the
 * callbacks, so a newer cast or hold overwrites the references an older one still uses.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.BloodEntity;
import net.zaldadex.entity.custom.vfx.blood_effects.BloodFlareVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrameRegistry;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.ModUtils;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.BloodParticleEffect;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.joml.Vector3f;

public class PiercingBlood extends Ability {

    /**
     * Small blood entity shown in front of the player while the ability is held; created by the
     * onHold task and removed by castNone, onRelease or the player's death.
     */
    private BloodEntity visualBloodEntity;
    /**
     * Blood entity of the active shot, reassigned by each cast's delayed task and removed by that
     * cast's timer once its count runs out.
     */
    private BloodEntity BloodEntity;
    /**
     * Flare shared by both casts, onHold's death check and onRelease; it stays null until a cast's
     * timer reaches its first run, so cleanup paths guard against null.
     */
    private BloodFlareVFX bloodFlareVFX;
    private ScheduledTask visualBloodEntityTask;
    private ScheduledTask handAnimationTask;

    /**
     * Number of timer runs the maximum output lasts; it also sets the flare lifetime and the
     * screen shake length for that cast.
     */
    public static final int maxOutputDuration = 60;
    /**
     * Reach of both the entity hit scan and the block-breaking rays; the block check compares
     * squared distances against 25 × 25 = 625.
     */
    private final int bloodRange = 25;
    /**
     * Blocks whose hardness is strictly below this and above zero are broken, so instant-break
     * blocks (hardness 0) and unbreakable ones (negative hardness) survive.
     */
    public static final double blockDestroyThreshold = 3.0;

    static final String id = "piercing_blood";
    static final String technique = "blood_manipulation";
    static final float damage = 1.0F;
    static final float cost = 50F;
    static final float cooldown = 12F;
    static final AbilityType type = AbilityType.INNATE;

    public PiercingBlood() {
        super(
                id,
                new class_2960("projectjjk", "textures/abilities/innate/blood_manipulation/piercing_blood.png"),
                "",
                class_2561.method_43470(""),
                List.of(),
                damage,
                cooldown,
                cost,
                type
        );

        // The texture id, display name and description passed to the super constructor as empty
        // placeholders are filled in here, after construction, because the description builder
        // reads getDisplayName and getDamage from the built object.
        setDisplayName(class_2561.method_43470("Piercing Blood").method_54663(0xee1c28));
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1061, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription(class_2561.method_43470("\ue007").method_54663(0xffffff)
                        .method_10852(class_2561.method_43470(" Single Shot:").method_54663(0xe43b44))
                        .method_10852(class_2561.method_43470(" Unleashes a precise burst of sanguine force that inflicts formidable damage, dealing").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(" 35%").method_27692(class_124.field_1061))
                        .method_10852(class_2561.method_43470(" of the damage of the maximum output. Ideal for swift, decisive strikes when timing is crucial.\n\n").method_27692(class_124.field_1080))

                        .method_10852(class_2561.method_43470("\ue007").method_54663(0xffffff)
                        .method_10852(class_2561.method_43470(" Maximum Output:").method_54663(0xe43b44)))
                        .method_10852(class_2561.method_43470(" After channeling the full might of your power, release a continuous stream of destructive energy for ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470("3 ").method_27692(class_124.field_1061))
                        .method_10852(class_2561.method_43470("seconds. ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470("Use this technique to overwhelm your foes with relentless, unyielding power.\n").method_27692(class_124.field_1080))
                )
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build()
        );
    }

    // HOLD FUNCTIONS
    @Override
    public void addHoldFunctions() {
        // Names and functions are added in the same order so that index 0, 1 and 2 of each list
        // describe the same stage.
        holdFunctionNames.add(class_2561.method_43470("<NONE>").method_54663(0xee1c28));
        holdFunctionNames.add(class_2561.method_43470("Single Shot").method_54663(0xee1c28));
        holdFunctionNames.add(class_2561.method_43470("Maximum Output").method_54663(0xee1c28));

        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::castNone));
        // Thresholds rise in order 0, 1000 (40 × 25) and 2500, so each stage sits past the
        // previous one in hold time.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(40 * 25), this::castSingleShot));
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(2500), this::castMaximumOutput));
        super.addHoldFunctions();
    }

    /**
     * Stage for a release before any attack threshold: resets the first-person animation, stops
     * the pending clap animation and removes the held blood entity, returning false with 0.
     */
    public class_3545<Boolean, Long> castNone(class_3222 player){
        PlayerManager.serverPlayFPAnimation(player, "none");

        if (handAnimationTask != null) {
            handAnimationTask.cancel();
        }
        if (visualBloodEntity != null) {
            visualBloodEntity.method_5768();
        }
        // Unlike the casts, this pair reports false, so the caller gets no cast result from this
        // stage.
        return new class_3545<>(false, 0L);
    }

    public class_3545<Boolean, Long> castSingleShot(class_3222 player) {

        // Spawned one block ahead of the eyes along the look vector shifted 0.25 down; the +90 on
        // the pitch is what lays the spiral on the aiming axis.
        ParticleUtils.spawnBloodSpiralVFX(
                player.method_51469(),
                player.method_33571().method_1019(player.method_5720().method_1031(0, -0.25, 0).method_1021(1)),
                player.method_5791(),
                -player.method_36455() + 90,
                0xffffff,
                new class_243(4, 4, 4)
        );

        // The sound plays immediately, ahead of the 300 ms delay that holds back the visible shot.
        player.method_51469().method_8396(null, player.method_24515(), ModSounds.LASER_BLAST, player.method_5634(), 2, 2);

        new ScheduledTask(){
            @Override
            public void run(){


                SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 5);
                PlayerManager.serverPlayFPAnimation(player, "clap_hold_shoot");
                PlayerManager.playImpactFrameEffect(player, ImpactFrameRegistry.PIERCING_BLOOD);

                ParticleUtils.spawnBloodFlashVFX(
                        player.method_51469(),
                        player.method_33571().method_1019(player.method_5720().method_1031(0, -0.25, 0).method_1021(1)),
                        player.method_5791(),
                        -player.method_36455() + 90,
                        0xffffff,
                        new class_243(4, 4, 4)
                );

                // Each cast assigns a fresh entity to the shared field, so a second cast started
                // before the first timer finishes makes both timers move and remove the newest
                // one.
                BloodEntity = new BloodEntity(ModEntities.BLOOD_ENTITY, player.method_51469());
                BloodEntity.setMaxAge(6000);
                BloodEntity.method_23327(player.method_23317(), player.method_23318(), player.method_23321());
                player.method_37908().method_8649(BloodEntity);
                if (BloodEntity != null) {
                    BloodEntity.playShootAnim();
                }

                new ScheduledTask() {
                    int t = 0;
                    @Override
                    public void run() {
                        // After five runs the shot entity, flare and animation are cleared; the
                        // flare was created on run 0, so it is non-null by then.
                        if (t >= 5) {
                            BloodEntity.method_5768();
                            bloodFlareVFX.method_5768();
                            PlayerManager.serverPlayFPAnimation(player, "none");

                            cancel();
                        }

                        if(t == 0){
                            // Ray Cast with damage and block breaking
                            bloodFlareVFX = ParticleUtils.spawnBloodFlareVFX(
                                    player.method_51469(),
                                    player.method_33571().method_1019(player.method_5720().method_1021(1)),
                                    player.method_5791(),
                                    -player.method_36455(),
                                    0xffffff,
                                    new class_243(1.5, 1.5, 1.5)
                            );
                            bloodFlareVFX.setTicks(5);

                            // Damage is scaled to match the maximum output total and then cut to
                            // 35%: the beam hits on every even run across 60 runs, giving 60 / 2 =
                            // 30 hits, so the base is multiplied by 10 × 60 / 20 = 30, and 30 ×
                            // 0.35 = 10.5 times the per-hit damage in one hit.
                            float finalBloodDamage = BloodControl.getBloodDamage(player, getHPDamage(player)) * 10 * 60 / 20;
                            finalBloodDamage *= 0.35f;

                            // The hit scan runs only on the first run, so the single shot deals
                            // damage and breaks blocks once, while later runs only move visuals.
                            piercingBloodRayCast(player, finalBloodDamage);
                        }

                        // Particles
                        if (t % 8 == 0) {
                            new BloodParticleEffect(5, new class_243(0,0,0), player.method_33571().method_1019(player.method_5720().method_1031(0, -0.3, 0).method_1021(1)), player.method_51469());
                        }

                        // Eye position plus one block along the look direction; the entity and
                        // flare are re-placed there on every run so they follow the player's aim.
                        class_243 playerDir = player.method_5720();
                        playerDir = player.method_33571().method_1019(playerDir.method_1021(1)); // Offset the target position

                        if (BloodEntity != null) {
                            // Lowered 0.4 so the shot sits below the eye line, level with the
                            // hands.
                            BloodEntity.setCustomPosition(new org.joml.Vector3f((float) playerDir.field_1352, (float) playerDir.field_1351 - 0.4f, (float) playerDir.field_1350));
                            BloodEntity.setRot(player.method_5791(), -player.method_36455());
                        }

                        if (bloodFlareVFX != null){
                            bloodFlareVFX.setCustomPos(player.method_33571().method_1019(player.method_5720().method_1031(0, -0.4, 0).method_1021(1)).method_46409());
                            bloodFlareVFX.setRot(player.method_5791(), -player.method_36455() + 90);
                        }
                        t++;
                    }
                }.runTaskTimer(0, 5, TimeUnit.MILLISECONDS);
            }
        }.runTaskLater(300, TimeUnit.MILLISECONDS );

        // The casts return true with 2 here and 5 for maximum output.
        return new class_3545<>(true, 2L);
    }

    /**
     * Sustained version of the shot: the same setup, but the timer runs for maxOutputDuration
     * counts, hits every other run at full per-hit damage and plays a loop sound each run.
     */
    public class_3545<Boolean, Long> castMaximumOutput(class_3222 player){

        ParticleUtils.spawnBloodSpiralVFX(
                player.method_51469(),
                player.method_33571().method_1019(player.method_5720().method_1031(0, -0.25, 0).method_1021(1)),
                player.method_5791(),
                -player.method_36455() + 90,
                0xffffff,
                new class_243(4, 4, 4)
        );

        player.method_51469().method_8396(null, player.method_24515(), ModSounds.LASER_BLAST, player.method_5634(), 2, 2);

        new ScheduledTask(){
            @Override
            public void run(){


                // Shake length follows maxOutputDuration instead of the fixed 5 used by the single
                // shot, so it spans the whole beam.
                SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, maxOutputDuration);
                PlayerManager.serverPlayFPAnimation(player, "clap_hold_shoot");
                PlayerManager.playImpactFrameEffect(player, ImpactFrameRegistry.PIERCING_BLOOD);

                ParticleUtils.spawnBloodFlashVFX(
                        player.method_51469(),
                        player.method_33571().method_1019(player.method_5720().method_1031(0, -0.25, 0).method_1021(1)),
                        player.method_5791(),
                        -player.method_36455() + 90,
                        0xffffff,
                        new class_243(4, 4, 4)
                );

                BloodEntity = new BloodEntity(ModEntities.BLOOD_ENTITY, player.method_51469());
                BloodEntity.setMaxAge(6000);
                BloodEntity.method_23327(player.method_23317(), player.method_23318(), player.method_23321());
                player.method_37908().method_8649(BloodEntity);
                if (BloodEntity != null) {
                    BloodEntity.playShootAnim();
                }


                new ScheduledTask() {
                    // World and block position are captured once when the timer is created, so the
                    // loop sound stays at the starting spot even if the player moves.
                    final class_3218 world = player.method_51469();
                    final class_2338 pos = player.method_24515();
                    int t = 0;
                    @Override
                    public void run() {
                        if (t >= maxOutputDuration) {
                            BloodEntity.method_5768();
                            bloodFlareVFX.method_5768();
                            PlayerManager.serverPlayFPAnimation(player, "none");

                            cancel();
                        }

                        if(t == 0){
                            bloodFlareVFX = ParticleUtils.spawnBloodFlareVFX(
                                    player.method_51469(),
                                    player.method_33571().method_1019(player.method_5720().method_1021(1)),
                                    player.method_5791(),
                                    -player.method_36455(),
                                    0xffffff,
                                    new class_243(1.5, 1.5, 1.5)
                            );
                            // Flare lifetime matches the run count, so it lasts as long as the
                            // beam timer.
                            bloodFlareVFX.setTicks(maxOutputDuration);
                        }

                        // Particles
                        if (t % 8 == 0) {
                            new BloodParticleEffect(2, new class_243(0,0,0), player.method_33571().method_1019(player.method_5720().method_1031(0, -0.3, 0).method_1021(1)), player.method_51469());
                        }

                        // Hits land on even counts only, half the runs; this halving is what the
                        // single shot's factor of 30 assumes.
                        if(t % 2 == 0){
                            // No multiplier here, unlike the single shot, so each beam hit deals
                            // exactly the per-hit blood damage.
                            float finalBloodDamage = BloodControl.getBloodDamage(player, getHPDamage(player));
                            piercingBloodRayCast(player, finalBloodDamage);
                        }

                        // Plays quietly on every run so the repeats blend into a continuous sound.
                        world.method_8396(null, pos, ModSounds.GOO_FOLEY, player.method_5634(), 0.1f, 2);

                        class_243 playerDir = player.method_5720();
                        playerDir = player.method_33571().method_1019(playerDir.method_1021(1)); // Offset the target position

                        if (BloodEntity != null) {
                            BloodEntity.setCustomPosition(new org.joml.Vector3f((float) playerDir.field_1352, (float) playerDir.field_1351 - 0.4f, (float) playerDir.field_1350));
                            BloodEntity.setRot(player.method_5791(), -player.method_36455());
                        }

                        if (bloodFlareVFX != null){
                            bloodFlareVFX.setCustomPos(player.method_33571().method_1019(player.method_5720().method_1031(0, -0.4, 0).method_1021(1)).method_46409());
                            bloodFlareVFX.setRot(player.method_5791(), -player.method_36455() + 90);
                        }
                        t++;
                    }
                }.runTaskTimer(0, 5, TimeUnit.MILLISECONDS);
            }
        }.runTaskLater(300, TimeUnit.MILLISECONDS );

        return new class_3545<>(true, 5L);
    }

    // CALLBACKS
    @Override
    public void onHold(class_3222 player) {
        super.onHold(player);

        // Stored so castNone can cancel it when released before the animation starts.
        handAnimationTask = new ScheduledTask(){
            @Override
            public void run() {
                PlayerManager.serverPlayFPAnimation(player, "clap_hold");
            }
        }.runTaskLater(100, TimeUnit.MILLISECONDS);

        class_3218 world = player.method_51469();
        // Captured now so the delayed clap sounds at the block where the hold began.
        class_2338 pos = player.method_24515();

        new ScheduledTask(){
            @Override
            public void run(){
                world.method_8396(null, pos, ModSounds.CLAP2, player.method_5634(), 2, 1);
            }
        }.runTaskLater(150, TimeUnit.MILLISECONDS);

        visualBloodEntityTask = new ScheduledTask() {

            private final class_3218 world = player.method_51469();
            private int t = 0;

            @Override
            public void run() {
                // Re-applied only when the effect has run out; it lasts 20 at amplifier 4, so the
                // player stays affected for as long as this task keeps running.
                if(!player.method_6059(class_1294.field_5909)) {
                    player.method_6092(new class_1293(class_1294.field_5909, 20, 4, true, true, true));
                }

                // A player who dies while holding gets no release callback from this task, so it
                // removes the blood entity and flare itself and stops before spawning anything.
                if (!player.method_5805()) {
                    if (visualBloodEntity != null) {
                        visualBloodEntity.method_5768();
                    }
                    if (bloodFlareVFX != null) {
                        bloodFlareVFX.method_5768();
                    }
                    visualBloodEntityTask.cancel();
                    return;
                }


                class_243 playerDir = player.method_5720();
                playerDir = player.method_33571().method_1019(playerDir.method_1021(1)); // Offset the target position
                double scale = 0.8; // Adjust the scale as needed



                // The held entity is created on the first run only, and every later run just moves
                // it.
                if (t == 0){
                    visualBloodEntity = new BloodEntity(ModEntities.BLOOD_ENTITY, world);
                    visualBloodEntity.setMaxAge(6000);
                    visualBloodEntity.method_23327(player.method_23317(), player.method_23318(), player.method_23321());
                    player.method_37908().method_8649(visualBloodEntity);
                }

                // Only one run in twenty emits particles, keeping the charge effect light.
                if(t % 20 == 0){
                    new BloodParticleEffect(5, new class_243(0,0,0), playerDir.method_1019(player.method_5720().method_1021(0.5).method_1031(0, -0.25, 0)), player.method_51469());
                }

                if (visualBloodEntity != null) {
                    visualBloodEntity.setCustomScale(new org.joml.Vector3f((float) scale, (float) scale, (float) scale));
                    // Placed 0.25 below the point one block ahead of the eyes, a little higher
                    // than the 0.4 used for the fired shot.
                    visualBloodEntity.setCustomPosition(new org.joml.Vector3f((float) playerDir.field_1352, (float) playerDir.field_1351 - 0.25f, (float) playerDir.field_1350));
                    visualBloodEntity.setRot(player.method_5791(), -player.method_36455());
                }
                t++;
            }
        }.runTaskTimer(0, 5, TimeUnit.MILLISECONDS);
    }

    /**
     * Stops the charge task and removes the held blood entity and any flare; an active cast's own
     * timer still removes its shot entity later.
     */
    @Override
    public void onRelease(class_3222 player) {
        super.onRelease(player);

        // onHold must have run first, since this field is assigned only there.
        visualBloodEntityTask.cancel();
        float newScale = 1.5f; // Adjust the scale as needed
        if (visualBloodEntity != null) {
            // The scale is set just before removal, so any visible effect depends on how the
            // entity handles a change in its last state.
            visualBloodEntity.setCustomScale(new org.joml.Vector3f(newScale, newScale, newScale));
            visualBloodEntity.method_5768();
        }
        if (bloodFlareVFX != null) {
            bloodFlareVFX.method_5768();
        }
    }

    /**
     * Hits every living entity the hit scan returns with the given damage, then, if mob griefing
     * is on, breaks soft blocks along the look direction.
     */
    private void piercingBloodRayCast(class_3222 player, float damage) {
        class_3218 world = player.method_51469();

        // Ray Cast with damage and block breaking
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(
                player,
                world,
                player.method_33571(),
                player.method_5720(),
                bloodRange,
                0.2
        );

        for (RaycastUtils.HitResult hitResult : hitResults) {
            // Only living entities can take damage, so other entity hits from the scan are
            // skipped.
            if (hitResult.getType() == RaycastUtils.HitType.ENTITY && hitResult.getEntity() instanceof class_1309 target) {
                target.method_5643(ModDamageTypes.of(player.method_51469(), ModDamageTypes.PIERCING_BLOOD, player), damage);
            }
        }

        // Get targeted block (NOT ENTITY)
        if(!ModUtils.isMobGriefingEnabled(world)){
            return;
        }

        // Rays grow one block at a time from zero length (i = 0, which reaches nothing) to 24,
        // each stopping at the first collidable block; once a soft block breaks, the next longer
        // ray passes through the gap, so a line of soft blocks is bored through with at most one
        // block per ray.
        for(int i = 0; i < bloodRange; i++) {
            class_243 start = player.method_33571();
            class_243 end = start.method_1019(player.method_5720().method_1021(i));
            // Uses collision shapes and ignores fluids, so water and lava neither stop the rays
            // nor get broken.
            class_3959 raycastContext = new class_3959(start, end, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player);
            class_3965 blockHitResult = world.method_17742(raycastContext);

            if (blockHitResult.method_17783() != class_239.class_240.field_1333) {
                // A ray shorter than 25 blocks cannot hit beyond that distance, so this check
                // always passes for the rays built above.
                if (start.method_1025(blockHitResult.method_17784()) <= bloodRange * bloodRange) {
                    class_2338 hitPos = blockHitResult.method_17777();
                    class_2248 hitBlock = world.method_8320(hitPos).method_26204();
                    if(hitBlock.method_36555() < blockDestroyThreshold && hitBlock.method_36555() > 0) {
                        // The false argument breaks the block without dropping items.
                        world.method_22352(hitPos, false);
                    }
                }
            }
        }
    }

    /**
     * Kept out of the inventory listing.
     */
    @Override
    public boolean isShowInInventory(){ return false; }
    /**
     * Only fetches the player's world and plays nothing, since each cast and onHold schedules its
     * own sounds.
     */
    @Override
    public void playSound(class_3222 player, class_2338 pos){
        player.method_51469();
    }
}
