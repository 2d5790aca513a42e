/*
 * Triggers the caster's own nails found along the caster's line of sight. returnNails collects
 * them through getNails, shuffles them, marks each as energy-active with a particle burst, and
 * hands the list to a repeating task. The task stuns and damages living entities near each nail
 * and spawns a strike effect there. Its own index tracks its place in the shared list, and it
 * cancels itself once the list is used up.
 */
package net.zaldadex.game.system.ability.technique.innate.straw_doll_technique;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJKClient;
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
     * Range handed to the hit scan in getNails, whose starting point is already pushed four blocks
     * out along the look direction.
     */
    private final double rangeDetectRange = 10d;

    public NailBindCurse() {
        super("nail_bind_curse",
                new class_2960("projectjjk", "textures/abilities/innate/straw_doll/nail_bind_curse.png"),
                "",
                class_2561.method_43470("Hairpin: Shadow Impale"),
                List.of(),
                0.5f,
                10f,
                40f,
                AbilityType.INNATE
        );

        setDisplayName(class_2561.method_43470("Hairpin: Shadow Impale").method_27692(class_124.field_1075));
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1075, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription("A refined technique that, instead of causing explosions, summons ethereal spikes from the ground at the location of impacted nails. Enemies caught by the spikes suffer damage and are immobilized, offering significant crowd control capabilities.")
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        holdFunctions.add(
                new ThresholdFunctionPair(
                        new IntervalThreshold(0),
                        this::returnNails
                )
        );
        super.addHoldFunctions();
    }

    /**
     * Always reports true with 0, even when no nails are found; in that case the snap animation
     * and sound still play and the task cancels on its first run.
     */
    public class_3545<Boolean, Long> returnNails(class_3222 player){
        class_3218 world = player.method_51469();
        List<NailEntity> nails = getNails(player, (class_3218) player.method_37908());

        // Shuffling makes the nails go off in a random order rather than in the order the scan
        // returned them.
        Collections.shuffle(nails);

        ProjectJJKClient.fpAnimator.serverPlayAnimation(player, "snap");
        playSound(player, player.method_24515());

        // Every found nail is marked energy-active at once; each is switched back off only when
        // the task below reaches it.
        for(NailEntity nail : nails){
            nail.setEnergyActive(true);
            ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(0F,0F,0F), class_2398.field_38002, 0.05f, 1);
            ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(0F,0F,0F), class_2398.field_11208, 0.25f, 5);
        }

        // First run comes after 250 ms, then one every 20 ms. The index field persists across
        // runs, so each run picks up where the last one stopped in the same list used above.
        new ScheduledTask(){
            int index = 0;
            @Override
            public void run() {

                // The bound is drawn again on every check, and each draw is 1 or 2. The first pass
                // always runs, the second only when its draw is 2 (half the time), and a third
                // never does, so one run handles one or two nails.
                for(int i=0;i< new Random().nextInt(1,3);i++) {
                    // Checked inside the loop so a run can stop partway; the run after the last
                    // nail, or the first run for an empty list, cancels the task.
                    if (index >= nails.size()) {
                        cancel();
                        return;
                    }
                    NailEntity nail = nails.get(index);
                    nail.setEnergyActive(false);

                    ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(0F, 0F, 0F), ModParticles.CE_SPARK, 0f, 1);
                    ParticleUtils.spawnParticleForAll(world, nail.method_19538(), new Vector3f(0F, 0F, 0F), class_2398.field_38002, 0f, 1);
                    // Targets are all entities in a box grown 1.5 blocks each way from the nail's
                    // position, leaving out the nail and the caster; an entity inside the boxes of
                    // two nails is hit by both.
                    List<class_1297> entities = world.method_8390(
                            class_1297.class,
                            new class_238(nail.method_19538(), nail.method_19538()).method_1014(1.5d),
                            entity -> entity != nail && entity != player
                    );

                    for (class_1297 entity : entities) {
                        // Only living entities are stunned and damaged; other entities in the box
                        // are passed over.
                        if (entity instanceof class_1309) {
                            // Players are stunned through PlayerManager.stunPlayer, while other
                            // living entities get the STUN effect for 20 ticks at amplifier 1.
                            if (entity instanceof class_3222 p)
                                PlayerManager.stunPlayer(p, 2);
                            else
                                ((class_1309) entity).method_6092(new class_1293(ModEffects.STUN, 20, 1));

                            entity.method_5643(ModDamageTypes.of(world, ModDamageTypes.CURSE_BIND_NAIL), getHPDamage(player));
                        }
                    }
                    world.method_8396(null, nail.method_24515(), class_3417.field_14606, player.method_5634(), 1.5f, 2f);
                    FlashStrike64VFX2 vfx = new FlashStrike64VFX2(ModEntities.FLASH_STRIKE64_VFX2, world, new class_243(3d,3d,3d), 60411);
                    vfx.method_23327(nail.method_23317(), nail.method_23318() + 1.5d, nail.method_23321());
                    // The strike is turned 30 to 60 away from the caster's head yaw to a randomly
                    // chosen side, with pitch -90 give or take 15, so strikes from neighbouring
                    // nails do not line up.
                    vfx.setRot(player.method_5791() + (new Random().nextBoolean() ? -1f*new Random().nextFloat(30f,60f) : new Random().nextFloat(30f,60f)), -90f + new Random().nextFloat(-15,15f));
                    vfx.setSpinZ(new Random().nextBoolean() ? -1f*new Random().nextFloat(10f,30f) : new Random().nextFloat(10f,30f));
                    world.method_8649(vfx);
                    index++;
                }
            }
        }.runTaskTimer(250, 20, TimeUnit.MILLISECONDS);

        return new class_3545<>(true, 0L);
    }

    /**
     * Keeps only hits that are NailEntity instances whose owner is this very player object, so
     * other players' nails are never triggered.
     */
    private List<NailEntity> getNails(class_3222 player, class_3218 world){
        List<NailEntity> nails = new ArrayList<>();
        // The scan starts at the eyes plus the normalized look vector times 4, four blocks ahead,
        // and runs along the look direction for rangeDetectRange.
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(player, world, player.method_33571().method_1019(player.method_5720().method_1029().method_1021(4)), player.method_5720(), rangeDetectRange, 5d);
        for(RaycastUtils.HitResult hitResult : hitResults)
            if(hitResult.getEntity() instanceof NailEntity && ((NailEntity) hitResult.getEntity()).method_24921() == player)
                nails.add((NailEntity) hitResult.getEntity());
        return nails;
    }


    @Override
    public void playSound(class_3222 player, class_2338 pos){
        class_3218 world = player.method_51469();
        world.method_8396(null, pos, ModSounds.SNAP, player.method_5634(), 2f, 1f);
    }
}
