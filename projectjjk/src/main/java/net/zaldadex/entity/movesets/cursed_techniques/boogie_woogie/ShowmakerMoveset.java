/*
 * Plays out as a small state machine keyed on sinceLift. start sets it to -1, and doDelayedAction
 * lifts the target and sets it to 0. tick advances it: on tick 1 the caster moves above the
 * target, and on BLOW_TICK the blow drives the target down. On the first later tick the target is
 * on the ground, slam runs and resets it to -1. shouldKeepRunning ends the move when sinceLift is
 * negative, is past the landing window, or the target has died.
 */
package net.zaldadex.entity.movesets.cursed_techniques.boogie_woogie;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.zenbeno.SmartBrainLib.movesets.generic.SlamAttackMoveset;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Showmaker for NPCs, after the technique: with a clap a target within RANGE is lifted LIFT
 * blocks, the caster appears above it and drives it into the ground with a heavy blow, and when
 * it lands it is stunned and everything within SLAM_RADIUS but the caster takes twice the
 * caster's attack damage, bystanders being thrown up.
 */
public class ShowmakerMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private static final double RANGE = 10.0;
    private static final int LIFT = 8;
    private static final int BLOW_TICK = 5;
    private static final int LANDING_WINDOW = 15;
    private static final double SLAM_RADIUS = 5.0;

    private class_1309 target;
    // Ticks since the lift; -1 before it and after the slam.
    private int sinceLift;

    public ShowmakerMoveset(int delayTicks) {
        super(delayTicks);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        // isAreaClear makes sure the lift has room: the LIFT + 2 = 10 blocks straight above the
        // target's block must all pass method_26215.
        return target != null && entity.method_5707(target.method_19538()) <= RANGE * RANGE && isAreaClear(level, target.method_24515(), LIFT + 2);
    }

    @Override
    protected void start(E entity) {
        sinceLift = -1;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        // BLOW_TICK + LANDING_WINDOW is 20, so a target that has not landed by then escapes the
        // slam when the move ends.
        return sinceLift >= 0 && sinceLift <= BLOW_TICK + LANDING_WINDOW && target.method_5805();
    }

    @Override
    protected void tick(E entity) {
        if (sinceLift < 0) return;
        sinceLift++;
        if (sinceLift == 1) {
            // The caster appears above the target, looking straight down.
            entity.method_20620(target.method_23317(), target.method_23318() + 2, target.method_23321());
            entity.method_36457(90f);
            entity.method_6092(new class_1293(class_1294.field_5906, 20, 100, false, false, false));
        } else if (sinceLift == BLOW_TICK) {
            // The blow uses the same doubled damage as the slam, so the target is hit twice. With
            // an attack damage of 5 it takes 10 here and 10 more on landing.
            target.method_5643(ModDamageTypes.of(entity.method_37908(), ModDamageTypes.HEAVY_BLOW, entity), attackDamage(entity));
            target.method_18800(0, -3, 0);
            target.field_6037 = true;
        } else if (sinceLift > BLOW_TICK && target.method_24828()) {
            slam(entity);
            // Setting -1 stops later ticks from acting and ends the move at the next
            // shouldKeepRunning check.
            sinceLift = -1;
        }
    }

    @Override
    protected void doDelayedAction(E entity) {
        if (!target.method_5805()) return;
        class_3218 world = (class_3218) entity.method_37908();
        world.method_8396(null, target.method_24515(), ModSounds.CLAP, entity.method_5634(), 2.0f, 1.0f);
        // The first spark marks where the target stood; the second, after the lift, marks where it
        // now is.
        ParticleUtils.spawnSparkVFX(world, target.method_19538(), 0, 0, 0x2ce8f5, new class_243(2, 2, 2));
        target.method_20620(target.method_23317(), target.method_23318() + LIFT, target.method_23321());
        target.method_6092(new class_1293(class_1294.field_5906, 20, 100, false, false, false));
        ParticleUtils.spawnSparkVFX(world, target.method_19538(), 0, 0, 0x2ce8f5, new class_243(2, 2, 2));
        sinceLift = 0;
    }

    private void slam(E entity) {
        class_243 pos = target.method_19538();
        target.method_6092(new class_1293(ModEffects.STUN, 20, 1));
        entity.method_37908().method_8396(null, target.method_24515(), ModSounds.IMPLODE, entity.method_5634(), 2.0f, 1.2f);
        SlamAttackMoveset.spawnShockwaveVFX(pos, target, entity);
        // The search box is the target's box grown by SLAM_RADIUS, with no distance filter, so
        // entities in its corners are hit too. The target itself is included but is not thrown up.
        for (class_1309 hit : entity.method_37908().method_8390(class_1309.class, target.method_5829().method_1014(SLAM_RADIUS),
                e -> e != entity && e.method_5805())) {
            if (hit != target) {
                hit.method_18800(0.0, 1.0, 0.0);
                hit.field_6037 = true;
            }
            hit.method_5643(ModDamageTypes.of(entity.method_37908(), ModDamageTypes.HEAVY_BLOW, entity), attackDamage(entity));
        }
    }

    private static float attackDamage(class_1309 entity) {
        // Example: an attack damage of 5 gives 10.
        return (float) entity.method_26825(class_5134.field_23721) * 2.0f;
    }

    private static boolean isAreaClear(class_3218 world, class_2338 from, int height) {
        // Checks offsets 1 to height above from, never from itself.
        for (int i = 1; i <= height; i++) {
            if (!world.method_8320(from.method_10069(0, i, 0)).method_26215()) return false;
        }
        return true;
    }
}
