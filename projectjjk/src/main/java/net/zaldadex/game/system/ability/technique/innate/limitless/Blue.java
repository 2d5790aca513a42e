/*
 * Conjures a gravity point in front of the caster, drags nearby living entities into it and
 * damages those that reach it. Holding the ability calls cast, which starts a 50 ms visual task in
 * vfx. That task fixes the centre and candidate entities once, spawns the projectile entity and
 * effects on its second tick, and hands the same entity list to attract on its fourth tick. It
 * plays the explode animation later and finally discards the entity. attract runs its own timer
 * that steers, damages and prunes that shared list.
 */
package net.zaldadex.game.system.ability.technique.innate.limitless;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.custom.projectile.LimitlessBlueEntity;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1540;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class Blue extends Ability {
    /**
     * The entity query in vfx inflates a zero-size box by radius + 4, so candidates lie within 14
     * blocks of the centre on each axis, a cube rather than a sphere.
     */
    private final int radius = 10;
    private final double spawnDistance = 2.0;

    public Blue() {
        super(
                "blue",
                new class_2960("projectjjk", "textures/abilities/innate/limitless/blue.png"),
                "",
                class_2561.method_43470(""),
                List.of(),
                1,
                8,
                100,
                AbilityType.INNATE
        );

        setDisplayName(class_2561.method_43470("Cursed Technique Lapse: Blue (Default)").method_27692(class_124.field_1078));

        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1078, AbilityType.INNATE, true)
                .addDamage(getDamage()).addEmptyLine()
                .addDescription("Generate an intense gravitational pull with cursed energy, drawing in and trapping enemies. Perfect for crowd containment.").addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown()).addEmptyLine()
                .build());
    }

    /**
     * Runs a second timer that acts on the list captured by vfx, first after 200 ms and then every
     * 50 ms, and removes entries from that same list. It stops once the lists are empty or after
     * its 21st run (t from 0 to 20), about one second after it starts.
     */
    private void attract(class_3222 player, class_243 pos, List<class_1309> attractedEntities) {
        new ScheduledTask() {
            final Random random = new Random();
            final List<class_1540> attractedBlocks = new ArrayList<>();
            final List<class_1309> entitiesToRemove = new ArrayList<>();
            final List<class_1540> blocksToRemove = new ArrayList<>();
            int t = 0;
            final int maxTicks = 20;

            @Override
            public void run() {
                for (class_1309 attractedEntity : attractedEntities) {
                    // Entities closer than 4 to the centre take the player's HP damage under the
                    // BLUE damage type and are queued for removal, so the list does not hit them
                    // again on later runs.
                    if (attractedEntity.method_19538().method_1022(pos) < 4) {
                        attractedEntity.method_5643(ModDamageTypes.of(player.method_51469(), ModDamageTypes.BLUE, player), getHPDamage(player));
                        entitiesToRemove.add(attractedEntity);
                    }

                    // Dust colour components run from 0 to 1, here a cyan-blue, with size 1.
                    class_2390 blueParticle = new class_2390(new Vector3f(0, .6f, .8588235f), 1);
                    ParticleUtils.spawnParticleForAll(player.method_51469(), attractedEntity.method_19538(), new Vector3f(1, 0.5f, 1), blueParticle, 1, 1);

                    // Pull the entity straight toward the center at unit speed
                    class_243 attractionDir = pos.method_1020(attractedEntity.method_19538()).method_1029();
                    attractionDir = attractionDir.method_1021(1);
                    attractedEntity.method_18800(attractionDir.field_1352, attractionDir.field_1351, attractionDir.field_1350);
                    // Flags the velocity as changed so the new motion is sent to clients and not
                    // kept only on the server.
                    attractedEntity.field_6037 = true;
                }

                // Removal waits until after the loop because removing from a list while a for-each
                // walks it can throw ConcurrentModificationException.
                attractedEntities.removeAll(entitiesToRemove);
                attractedBlocks.removeAll(blocksToRemove);

                // No return follows cancel, so on the tick the lists empty, the timeout check and
                // the increment below still run.
                if(attractedBlocks.isEmpty() && attractedEntities.isEmpty()) cancel();

                if (t >= maxTicks) {
                    for (class_1540 attractedBlock : attractedBlocks) {
                        attractedBlock.method_5768();
                    }
                    cancel();
                }
                t++;
            }
        }.runTaskTimer(200, 50, TimeUnit.MILLISECONDS);
    }

    private void vfx(class_3222 player) {
        class_3218 world = player.method_51469();

        LimitlessBlueEntity blue = new LimitlessBlueEntity(world, new Vector3f(1.5f, 1.5f, 1.5f));

        new ScheduledTask() {
            int i = 0;
            final int totalTicks = 30;
            // Field initialisers run when the task is built, so the centre and candidate list are
            // fixed at cast time. Later player movement does not move the effect.
            final class_243 blue_pos = player.method_33571().method_1019(player.method_5720().method_1021(2));
            final List<class_1309> attractedEntities = player.method_51469().method_8390(class_1309.class, new class_238(blue_pos, blue_pos).method_1014(radius + 4), entity -> entity != null && entity.method_5805() && entity != player && !entity.method_7325());

            @Override
            public void run() {
                // With 50 ms ticks the effect lasts 30 ticks, about 1.5 s. cancel does not return,
                // so this tick still reaches i++, but no other branch fires once i is 30 or more.
                if(i >= totalTicks) {
                    blue.method_5768();
                    cancel();
                }
                // Spawning and effects happen on the second tick (i == 1), not the first.
                if (i == 1) {
                    ParticleUtils.spawnFlashEffect(world, blue_pos, new Vector3f(0, .6f, .8588235f), 5);
                    // Casting each coordinate to int truncates toward zero, so a centre at x =
                    // -3.7 gives block x = -3, not -4.
                    playSound(player, new class_2338((int) blue_pos.method_10216(), (int) blue_pos.method_10214(), (int) blue_pos.method_10215()));
                    blue.method_23327(blue_pos.method_10216(), blue_pos.method_10214(), blue_pos.method_10215());
                    blue.setVFXScale(new Vector3f(1.5f, 1.5f, 1.5f));
                    world.method_8649(blue);

                    ParticleUtils.spawnParticleForAll(world, blue_pos, new Vector3f(0f, -0.1f, 0f), class_2398.field_11236,1, 1);
                    ParticleUtils.spawnParticleForAll(world, blue_pos, new Vector3f(0f, -0.1f, 0f), class_2398.field_17909,1, 1);
                    ParticleUtils.spawnParticleForAll(world, blue_pos, new Vector3f(0), class_2398.field_38002, 1, 100);

                    ParticleUtils.spawnParticleForAll(world, blue_pos.method_1031(0, 1, 0), new Vector3f(0), class_2398.field_11229, 10, 100);

                    world.method_8396(
                            null,
                            new class_2338((int) blue_pos.method_10216(), (int) blue_pos.method_10214(), (int) blue_pos.method_10215()),
                            class_3417.field_15152,
                            player.method_5634(),
                            0.5f, // volume
                            1.0f // pitch
                    );
                }

                if(i == 3) {
                    // Starting here at about 150 ms plus attract's 200 ms delay puts the first
                    // pull near 350 ms and its last run near 1.35 s, close to the explode
                    // animation at i == 26 (1.3 s).
                    attract(player, blue_pos, attractedEntities);
                }

                if(i == 26) {
                    blue.triggerExplodeAnimation();
                }

                // Particles stream from the centre on ticks 0 to 25, stopping once the explode
                // animation begins.
                if(i < 26) {

                    ParticleUtils.spawnParticleForAll(world, blue_pos, new Vector3f(0f, -0.1f, 0f), ModParticles.BLUE_SPARK, 1, 1);


                    class_2390 redParticle = new class_2390(new Vector3f(0, .6f, .8588235f), 1);
                    ParticleUtils.spawnParticleForAll(world, blue_pos, new Vector3f(1, 0.5f, 1), redParticle, 1, 1);

                }
                i++;
            }
        }.runTaskTimer(0L, 50, TimeUnit.MILLISECONDS);
    }

    @Override
    public void addHoldFunctions() {
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        // The cast entry is added before delegating to super, so it sits ahead of any entries the
        // base class adds.
        super.addHoldFunctions();
    }

    /**
     * Returns (true, 0L) at once whatever happens, because all effects run later on the scheduled
     * tasks.
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        vfx(player);
        return new class_3545<>(true, 0L);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        // Three sounds layer at the same block in the caster's sound category. The first plays at
        // half volume.
        world.method_8396(null, pos, class_3417.field_38831, player.method_5634(), 0.5F, 1.0F);
        world.method_8396(
                null,
                pos,
                class_3417.field_19197,
                player.method_5634(),
                1f,
                1f
        );
        world.method_8396(
                null,
                pos,
                class_3417.field_14698,
                player.method_5634(),
                1f,
                1f
        );
    }
}
