/*
 * Defines a held ability that finds the caster's own nails along their line of sight and then sets
 * them off one by one. When the hold function runs, returnNails collects nails with getNails,
 * shuffles them, marks each one with particles, and plays the snap animation and sound through
 * playSound. It then starts a repeating ScheduledTask that keeps an index into the shuffled list.
 * Each run fires one or two nails, stunning and damaging living entities near each nail and
 * spawning a strike effect there. The task cancels itself once every nail has fired.
 */
package net.zaldadex.game.system.ability.technique.innate.straw_doll_technique;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.NailEntity;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class NailBindCurse extends Ability {

    /**
     * Passed to the hit scan in getNails as its range, so it sets how far along the caster's view
     * nails can be picked up.
     */
    private final double rangeDetectRange = 10d;

    public NailBindCurse() {
        // The cost, damage and cooldown that the description shows are read back through getters,
        // so the description always matches what this call stores.
        super("nail_bind_curse", new class_2960("projectjjk", "textures/abilities/innate/straw_doll/nail_bind_curse.png"), "", class_2561.method_43470("Hairpin: Shadow Impale"), List.of(), 0.5f, 10f, 40f, AbilityType.INNATE);
        this.setDisplayName(class_2561.method_43470("Hairpin: Shadow Impale").method_27692(class_124.field_1075));
        this.setDescription(
                new DescriptionBuilder()
                        .addTitle(this.getDisplayName().getString(), class_124.field_1075, AbilityType.INNATE, true)
                        .addDamage(this.getDamage())
                        .addEmptyLine()
                        .addDescription("A refined technique that, instead of causing explosions, summons ethereal spikes from the ground at the location of impacted nails. Enemies caught by the spikes suffer damage and are immobilized, offering significant crowd control capabilities.")
                        .addEmptyLine()
                        .addCost(this.getCost())
                        .addCooldown(this.getCooldown())
                        .addEmptyLine()
                        .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        // Adds returnNails to holdFunctions before the superclass adds its own, so it comes
        // earlier in the list.
        holdFunctions.add(
                new ThresholdFunctionPair(
                        new Ability.IntervalThreshold(0),
                        this::returnNails
                )
        );

        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> returnNails(class_3222 player) {
        class_3218 world = player.method_51469();

        // getNails returns a new ArrayList, so it can be shuffled in place; the shuffle sets the
        // random order in which the nails later fire.
        List<NailEntity> nails = getNails(player, (class_3218) player.method_37908());
        Collections.shuffle(nails);

        PlayerManager.serverPlayFPAnimation(player, "snap");
        playSound(player, player.method_24515());

        // Every collected nail gets its energy flag and particles here, before any nail fires; the
        // scheduled task clears the flag on each nail as it fires it.
        for(NailEntity nail : nails) {
            nail.setEnergyActive(true);

            ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(
                    0.0f, 0.0f, 0.0f),
                    class_2398.field_38002, 0.05f, 1);
            ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(
                    0.0f, 0.0f, 0.0f),
                    class_2398.field_11208, 0.25f, 5);
        }

        // Trigger the marked nails a few at a time
        new ScheduledTask() {
            // This field lives in the task object, so it keeps its value between timer runs and
            // marks the next nail to fire.
            int index = 0;

            @Override
            public void run() {
                // The bound is drawn again on every check and nextInt(1, 3) yields 1 or 2. At i =
                // 0 the test always passes, at i = 1 it passes only on a roll of 2, and at i = 2
                // it always fails, so each run fires one or two nails.
                for(int i = 0; i < new Random().nextInt(1, 3); i++) {
                    // Cancels the timer once the list is used up; an empty list cancels on the
                    // first run without firing anything.
                    if(index >= nails.size()) {
                        cancel();
                        return;
                    }

                    NailEntity nail = nails.get(index);

                    nail.setEnergyActive(false);

                    ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(
                            0.0f, 0.0f, 0.0f),
                            ModParticles.CE_SPARK, 0.0f, 1);
                    ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(
                            0.0f, 0.0f, 0.0f),
                            class_2398.field_38002, 0.0f, 1);

                    // A zero-size box at the nail, grown by 1.5 on each axis, gives a 3x3x3 cube
                    // around it; the nail itself and the caster are left out.
                    List<class_1297> entities = world.method_8390(class_1297.class, new class_238(nail.method_19538(), nail.method_19538()).method_1014(1.5), e -> {
                        return e != nail && e != player;
                    });

                    for(class_1297 e : entities) {
                        // Only class_1309 instances are hit. Players are stunned through
                        // PlayerManager with the value 2, and other entities get the STUN effect
                        // with 20 and 1. In both cases the damage comes from getHPDamage(player).
                        if(e instanceof class_1309) {
                            if(e instanceof class_3222)
                                PlayerManager.stunPlayer((class_3222) e, 2);
                            else
                                ((class_1309) e).method_6092(new class_1293(ModEffects.STUN, 20, 1));
                            e.method_5643(ModDamageTypes.of(world, ModDamageTypes.CURSE_BIND_NAIL), getHPDamage(player));
                        }
                    }

                    world.method_8396(
                            null,
                            nail.method_24515(),
                            class_3417.field_14606,
                            player.method_5634(),
                            1.5f,
                            2.0f
                    );

                    // The effect is placed 1.5 above the nail. Its first rotation is the value
                    // from player.method_5791 shifted by 30 to 60 in a random direction, its
                    // second is -90 plus or minus up to 15, and its spin is 10 to 30 in a random
                    // direction.
                    FlashStrike64VFX2 vfx = new FlashStrike64VFX2(ModEntities.FLASH_STRIKE64_VFX2, world, new class_243(3, 3, 3), 60411);
                    vfx.method_23327(nail.method_23317(), nail.method_23318() + 1.5, nail.method_23321());
                    vfx.setRot(
                            player.method_5791() + (
                                    new Random().nextBoolean() ? -1 * new Random().nextFloat(30, 60) : new Random().nextFloat(30, 60)
                            ), -90f + new Random().nextFloat(-15f, 15f)
                    );
                    vfx.setSpinZ(new Random().nextBoolean() ? -1 * new Random().nextFloat(10, 30) : new Random().nextFloat(10, 30));

                    world.method_8649(vfx);

                    // The index is incremented only after a nail has fired fully, so the bounds
                    // check above stops before nails.get can run past the end.
                    index++;
                }
            }
        }.runTaskTimer(250L, 20L, TimeUnit.MILLISECONDS);

        // Returns right after scheduling, so the result comes back before any nail has fired.
        return new class_3545<>(true, 0L);
    }

    /**
     * The hit scan starts 4 units ahead of the eye position along the normalized look vector and
     * runs along the look direction. Only NailEntity hits whose method_24921 returns this player
     * are kept.
     */
    private List<NailEntity> getNails(class_3222 player, class_3218 world) {
        List<NailEntity> nails = new ArrayList<>();

        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(
                player,
                world,
                player.method_33571().method_1019(player.method_5720().method_1029().method_1021(4)),
                player.method_5720(),
                rangeDetectRange,
                5d
        );

        for(RaycastUtils.HitResult hitResult : hitResults) {
            if(hitResult.getEntity() instanceof NailEntity) {
                if(((NailEntity) hitResult.getEntity()).method_24921() == player) {
                    nails.add((NailEntity) hitResult.getEntity());
                }
            }
        }

        return nails;
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();

        world.method_8396(
                null,
                pos,
                ModSounds.SNAP,
                player.method_5634(),
                2.0f,
                1.0f
        );
    }

}
