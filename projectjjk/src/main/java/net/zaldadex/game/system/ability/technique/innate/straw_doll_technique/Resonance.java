/*
 * Curses the owner of a body part the caster is looking at. resonance scans a short distance ahead
 * of the eyes and acts on the first BodyPartEntity it meets. It spawns a doll there, then runs a
 * chain of delayed and nested tasks that play effects, remove the part, and damage and suppress
 * the part's owner if that owner is found nearby. The doll is cleared at the end of the chain.
 * When no body part is hit, resonance reports false and nothing happens.
 */
package net.zaldadex.game.system.ability.technique.innate.straw_doll_technique;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.other.BodyPartEntity;
import net.zaldadex.entity.custom.other.DollEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.BloodParticleEffect;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1293;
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

public class Resonance extends Ability {
    /**
     * Length of the look scan in resonance, so the part must lie within three blocks of the eyes.
     */
    public static final double distance = 3d;
    /**
     * The owner is searched for inside the part's bounding box grown by this many blocks on every
     * side.
     */
    public static final double resonanceRadius = 30d;
    /**
     * Length in ticks of the SUPPRESSED effect given to the owner.
     */
    public static final int suppressedDuration = 120;

    public Resonance() {
        super("resonance",
                new class_2960("projectjjk", "textures/abilities/innate/straw_doll/resonance.png"),
                "",
                class_2561.method_43470("Resonance"),
                List.of(),
                14f,
                20f,
                100f,
                AbilityType.INNATE
        );

        setDisplayName(class_2561.method_43470("Resonance").method_27692(class_124.field_1075));
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1075, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription(class_2561.method_43470("Upon certain conditions being met, enemies hit by nails may drop a physical part. Utilizing Resonance on these parts enacts a curse that afflicts the original owner with damage, symbolizing a deeper connection between the caster and their target through the mystical bond of suffering.\n\n").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("The owner of the part will be suppressed for 15 seconds.").method_27692(class_124.field_1075)))
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build()
        );

    }


    // Method to add hold functions
    @Override
    public void addHoldFunctions() {
        holdFunctions.add(
                new ThresholdFunctionPair(
                        new IntervalThreshold(0),
                        this::resonance
                )
        );
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> resonance(class_3222 player){
        class_243 startPos = player.method_33571();
        class_243 dir = player.method_5720();

        List<RaycastUtils.HitResult> results = RaycastUtils.performHitScan(player, player.method_51469(), startPos, dir, distance, 0.2d);
        // Results are examined in order. Non-entity hits and entities that are not body parts are
        // skipped, and the first body part ends the method with true, so at most one part is
        // cursed per use.
        for(RaycastUtils.HitResult result : results){
            if(result.getType() != RaycastUtils.HitType.ENTITY)
                continue;

            if(result.getEntity() instanceof BodyPartEntity bodyPart){

                player.method_37908().method_8396(null, bodyPart.method_24515(), class_3417.field_14706, player.method_5634(), 0.5f, 1f);

                DollEntity doll = new DollEntity(ModEntities.DOLL_ENTITY, player.method_51469());
                doll.method_23327(bodyPart.method_23317(), bodyPart.method_23318(), bodyPart.method_23321());
                doll.setYawRot(player.method_5791() + 180f);
                player.method_51469().method_8649(doll);
                doll.triggerSpawnAnimation();

                // Delays count from the moment each task is scheduled. This flash comes at 50 ms
                // and the outer task at 750 ms. The task nested inside it comes 50 ms after that,
                // at 800 ms from use.
                new ScheduledTask(){
                    @Override
                    public void run() {
                        Flash32VFX flash = new Flash32VFX(ModEntities.FLASH32_VFX, player.method_51469(), new class_243(1, 1, 1), 0xFFFFFF);
                        flash.method_23327(bodyPart.method_23317(), bodyPart.method_23318(), bodyPart.method_23321());
                        player.method_51469().method_8649(flash);
                    }
                }.runTaskLater(50, TimeUnit.MILLISECONDS);

                new ScheduledTask(){
                    @Override
                    public void run() {
                        // The caster gets the black-and-white shader here and the screen shake 50
                        // ms later, both through SatinUtil.
                        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.BLACK_AND_WHITE, 4);
                        FlashStrike64VFX2 flashStrike = new FlashStrike64VFX2(ModEntities.FLASH_STRIKE64_VFX2, player.method_51469(), new class_243(4, 4, 4), 60411);
                        flashStrike.method_23327(bodyPart.method_23317(), bodyPart.method_23318() + 2d, bodyPart.method_23321());
                        flashStrike.setRot(player.method_36454() + 180f, 90);
                        player.method_51469().method_8649(flashStrike);
                        playSound(player, bodyPart.method_24515());

                        new ScheduledTask(){
                            @Override
                            public void run() {
                                SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);
                                ParticleUtils.spawnParticleForAll(player.method_51469(), bodyPart.method_19538().method_1031(0d,0.25d,0d), new Vector3f(0F,0F,0F), ModParticles.CE_SPARK, 0f, 1);
                                SparkVFX spark = new SparkVFX(ModEntities.SPARK_VFX, player.method_51469(), new class_243(2, 2, 2), 0x181425);
                                spark.method_23327(bodyPart.method_23317(), bodyPart.method_23318(), bodyPart.method_23321());
                                player.method_51469().method_8649(spark);
                                Flash32VFX flash = new Flash32VFX(ModEntities.FLASH32_VFX, player.method_51469(), new class_243(3, 3, 3), 0xFFFFFF);
                                flash.method_23327(bodyPart.method_23317(), bodyPart.method_23318(), bodyPart.method_23321());
                                player.method_51469().method_8649(flash);
                                doll.triggerImpactAnimation();
                                // The part is killed before its owner is looked up, yet its owner
                                // and bounding box are still read below. The effects above play
                                // whether or not an owner exists.
                                bodyPart.method_5768();

                                // With no stored owner nothing is damaged, but the doll is still
                                // removed later.
                                if(bodyPart.getOwner().isPresent()) {
                                    // The caster is left out of the search, so a part the caster
                                    // owns hurts no one. Only a living entity whose UUID equals
                                    // the stored owner is struck.
                                    for (class_1309 entity : player.method_51469().method_8390(class_1309.class, bodyPart.method_5829().method_1014(resonanceRadius), e -> e != player)) {
                                        if (entity.method_5667().equals(bodyPart.getOwner().get())) {
                                            class_1309 owner = entity;
                                            // deal damage to the owner
                                            new BloodParticleEffect(10, new class_243(0,0,0), owner.method_33571(), player.method_51469());
                                            // Damage uses the NAIL_DAMAGE type built with the
                                            // caster and the caster's HP damage as amount,
                                            // followed by SUPPRESSED for suppressedDuration ticks
                                            // at amplifier 1.
                                            owner.method_5643(ModDamageTypes.of(player.method_51469(), ModDamageTypes.NAIL_DAMAGE, player), getHPDamage(player));
                                            owner.method_6092(new class_1293(ModEffects.SUPPRESSED, suppressedDuration, 1, true, true, true));
                                        }
                                    }
                                }

                                // remove the doll after some time
                                new ScheduledTask(){
                                    @Override
                                    public void run() {
                                        // Runs 1000 ms after the impact task, 1800 ms after use.
                                        doll.method_5768();
                                    }
                                }.runTaskLater(1000, TimeUnit.MILLISECONDS);

                            }
                        }.runTaskLater(50, TimeUnit.MILLISECONDS);
                    }
                }.runTaskLater(750, TimeUnit.MILLISECONDS);

                return new class_3545<>(true, 0L);
            }
        }
        // Reached only when the scan holds no body part; no doll, effect or sound is produced in
        // that case.
        return new class_3545<>(false, 0L);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        // Layers three sounds at the given position; resonance calls it at the part's block
        // position when the strike effect spawns.
        class_3218 world = player.method_51469();
        world.method_8396(null, pos, class_3417.field_14896, player.method_5634(), 0.25f, 2f);
        world.method_8396(null, pos, ModSounds.BLACK_FLASH_IMPACT, player.method_5634(), 2f, 2f);
        world.method_8396(null, pos, ModSounds.GOO_FOLEY, player.method_5634(), 0.25f, 1.5f);
    }
}
