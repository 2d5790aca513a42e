/*
 * Runs in three steps. method_18919 stores the target BrainUtils returns and accepts it only
 * within range. doDelayedAction then spawns the beam and zeroes sinceSummon, and tick counts up
 * until sinceSummon equals the beam's anim delay, when blast fires. shouldKeepRunning ends the
 * move on that same count, and stop drops the beam reference. summonBeam and blast are static so
 * that SwarmBeamSummonMoveset can spawn and fire beams the same way.
 */
package net.zaldadex.entity.movesets.cursed_spirits.grade1.semigrade1;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.laser_effect.LaserBeamVFX;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Calls a laser beam down on a target within range: after the delay a beam rises at the target's
 * feet, and when it fires (the beam's own anim delay later) every living entity but the caster
 * within BLAST_RADIUS of it takes the caster's attack damage.
 */
public class LaserBeamSummonMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private static final double BLAST_RADIUS = 2.0;

    private final float range;
    private class_1309 target;
    private LaserBeamVFX beam;
    private int sinceSummon;

    public LaserBeamSummonMoveset(int delayTicks, float range) {
        super(delayTicks);
        this.range = range;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        // Squared distances are compared to avoid a square root; a range of 8 allows a squared
        // distance of up to 64.
        return target != null && entity.method_5707(target.method_19538()) <= range * range;
    }

    @Override
    protected void doDelayedAction(E entity) {
        beam = summonBeam(entity, target.method_19538());
        sinceSummon = 0;
    }

    /**
     * Runs until the beam has fired.
     */
    @Override
    protected boolean shouldKeepRunning(E entity) {
        return beam != null && sinceSummon < beam.getAnimDelay();
    }

    @Override
    protected void tick(E entity) {
        // The pre-increment makes the blast happen exactly once, on the tick the count reaches the
        // delay. Its position is read from the beam at that moment.
        if (beam != null && ++sinceSummon == beam.getAnimDelay()) blast(entity, beam.method_19538());
    }

    @Override
    protected void stop(E entity) {
        beam = null;
    }

    /**
     * Spawns a beam at pos; it fires after its anim delay.
     */
    public static LaserBeamVFX summonBeam(class_1309 caster, class_243 pos) {
        LaserBeamVFX beam = new LaserBeamVFX(ModEntities.LASER_BEAM_VFX, caster.method_37908());
        beam.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        caster.method_37908().method_8649(beam);
        return beam;
    }

    /**
     * The beam's hit: the caster's attack damage to every living entity but the caster within
     * BLAST_RADIUS of pos.
     */
    public static void blast(class_1309 caster, class_243 pos) {
        // Read once, so every entity hit takes the same amount.
        float damage = (float) caster.method_26825(class_5134.field_23721);
        // The box is only a coarse search; the predicate keeps the sphere of radius BLAST_RADIUS.
        // An entity at a box corner, about 3.46 blocks out, is dropped.
        for (class_1309 hit : caster.method_37908().method_8390(class_1309.class, new class_238(pos, pos).method_1014(BLAST_RADIUS),
                e -> e != caster && e.method_5805() && e.method_5707(pos) <= BLAST_RADIUS * BLAST_RADIUS)) {
            hit.method_5643(ModDamageTypes.of(caster.method_37908(), ModDamageTypes.CURSED_ENERGY, caster), damage);
        }
    }
}
