/*
 * Detonates the caster's own nails that lie in front of them. getNails hit-scans 10 blocks
 * starting 4 blocks ahead of the eye and keeps only NailEntity hits whose method_24921() is the
 * caster. explodeNails shuffles that list, turns on each nail's energy flag with particles, and
 * starts a repeating task. After 500 ms and then every 20 ms, the task detonates one or two nails
 * in shuffled order. Each detonation clears the nail's energy flag, pushes living entities within
 * 1.5 blocks away from it, damages them, and spawns sound and flash effects. The task cancels
 * itself once its index reaches the list size.
 */
package net.zaldadex.game.system.ability.technique.innate.straw_doll_technique;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.NailEntity;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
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
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class HairpinExplosion extends Ability {
    /**
     * The length of the hit-scan in getNails, measured from its start point 4 blocks ahead of the
     * eye.
     */
    private final double rangeDetectRange = 10.0;
    public HairpinExplosion() {
        super("hairpin_explosion",
                new class_2960("projectjjk", "textures/abilities/innate/straw_doll/hairpin_explosion.png"),
                "",
                class_2561.method_43470("Hairpin: Explosion"),
                List.of(),
                2f,
                12.0f,
                30.0f,
                AbilityType.INNATE);

        setDisplayName(class_2561.method_43470("Hairpin: Explosion").method_27692(class_124.field_1075));

        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1075, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription("Activates the latent energy within previously fired nails, causing them to detonate and deal damage while knocking back enemies caught in the blast radius. This technique turns simple projectiles into strategic area denial tools.")
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());
    }

    @Override
    public void addHoldFunctions() {
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::explodeNails));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> explodeNails(class_3222 player) {
        class_3218 world = player.method_51469();
        List<NailEntity> nails = getNails(player, (class_3218) player.method_37908());
        // Shuffling needs a mutable list, which getNails provides as an ArrayList; it randomizes
        // the detonation order.
        Collections.shuffle(nails);
        PlayerManager.serverPlayFPAnimation(player, "snap");
        this.playSound(player, player.method_24515());
        // Every nail is marked active at once, before any explodes; the task below clears the flag
        // one nail at a time.
        for (NailEntity nail : nails) {
            nail.setEnergyActive(true);
            ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(0, 0, 0), class_2398.field_38002, 0.05f, 1);
            ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(0, 0, 0), class_2398.field_11208, 0.25f, 5);
        }

        // Detonate one or two nails per tick until all are gone
        ScheduledTask task = new ScheduledTask() {
            // The position in the shuffled list. It is kept on the task, so it persists across
            // runs of the timer.
            int index = 0;

            @Override
            public void run() {
                // The shake plays on every run, including the final one that only cancels.
                SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 5);
                // The bound is drawn again on each loop check, and it is 1 or 2. When i is 0 the
                // check always passes. When i is 1 it passes only if the new draw is 2, about half
                // the time. So each run detonates one nail, and sometimes two.
                for (int i = 0; i < new Random().nextInt(1, 3); i++) {
                    // With an empty list, the first run cancels at once and nothing explodes.
                    if (this.index >= nails.size()) {
                        cancel();
                        return;
                    }

                    NailEntity nail = nails.get(index);
                    nail.setEnergyActive(false);

                    ParticleUtils.spawnFlashEffect(world, nail.method_19538(), new Vector3f (0.17254902f, 0.9098039f, 0.9607843f), 3);
                    ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(0, 0, 0), ModParticles.CE_SPARK, 0.0f, 1);
                    ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(0, 0, 0), class_2398.field_38002, 0.0f, 1);

                    // A zero-size box at the nail, grown by 1.5 on every side, gives a 3-block
                    // cube. The nail itself and the caster are excluded, so the caster is never
                    // pushed or hurt by their own nails.
                    List<class_1297> entities = world.method_8390(class_1297.class, new class_238(nail.method_19538(), nail.method_19538()).method_1014(1.5D), entity -> entity != nail && entity != player);


                    for (class_1297 entity : entities) {
                        if (entity instanceof class_1309) {
                            // The push points from the nail to the entity, normalized and scaled
                            // to 0.5. For example, an entity 1 block east of the nail gets (0.5,
                            // 0, 0).
                            class_243 launchVector = entity.method_19538().method_1020(nail.method_19538()).method_1029().method_1021(0.5D);
                            entity.method_18800(launchVector.method_10216(), launchVector.method_10214(), launchVector.method_10215());
                            if (entity instanceof class_3222) {
                                SatinUtil.playEffect((class_3222) entity, SatinUtil.ShaderEffect.SCREEN_SHAKE, 10);
                            }
                            // This uses the two-argument ModDamageTypes.of, so no player is passed
                            // into the damage source here, unlike the other abilities.
                            entity.method_5643(ModDamageTypes.of(world, ModDamageTypes.HAIRPIN_EXPLOSION), getHPDamage(player));
                        }
                    }
                    world.method_8396(null, nail.method_24515(), ModSounds.EXPLODE, player.method_5634(), 0.2f, 2f);
                    Flash32VFX flash64VFX = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(3, 1.f, 3),  0x2CE8F5);
                    flash64VFX.method_23327(nail.method_23317(), nail.method_23318() + 0.2, nail.method_23321());
                    world.method_8649(flash64VFX);

                    // The index advances only after a full detonation, so the cancel check above
                    // sees the next unused nail.
                    this.index++;
                }
            }
        };

        // 500 ms initial delay, then a run every 20 ms until cancel() is called.
        task.runTaskTimer(500, 20, TimeUnit.MILLISECONDS);

        return new class_3545<>(true, 0L);
    }

    private List<NailEntity> getNails(class_3222 player, class_3218 world) {
        List<NailEntity> nails = new ArrayList<>();

        // The scan starts 4 blocks out along the normalized look vector, so nails closer than that
        // are not found. 5 is passed as the final argument.
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(player, world, player.method_33571().method_1019(player.method_5720().method_1029().method_1021(4.0)), player.method_5720(), rangeDetectRange, 5);
        for (RaycastUtils.HitResult hitResult : hitResults) {
            // Hits are kept only when the entity is a NailEntity and method_24921() is the same
            // object as the caster, so other players' nails are ignored.
            if (hitResult.getEntity() instanceof NailEntity && ((NailEntity) hitResult.getEntity()).method_24921() == player) {
                nails.add((NailEntity) hitResult.getEntity());
            }
        }
        return nails;
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        // The same snap sound at volume 2.0 and pitch 1.0 that HairpinEnlargement uses.
        world.method_8396(null, pos, ModSounds.SNAP, player.method_5634(), 2.0f, 1.0f);
    }
}
