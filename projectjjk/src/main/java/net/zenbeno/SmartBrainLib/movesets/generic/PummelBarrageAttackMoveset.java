/*
 * Runs a multi-tick barrage. start resets the hit counter, and each tick deals one hit with
 * knockback, a swing, a flash and a sound. shouldKeepRunning stops after HITS hits or once the
 * target fails method_5805 or leaves REACH. The constructor also sets stopCondition, which ends
 * the run when the attacker has ModEffects.STUN.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Pummel Barrage for mobs: HITS punches, one a tick, at the attack target while it stays within
 * REACH, each for DAMAGE_FACTOR of the attacker's attack damage, with a flash in front of the fist.
 */
public class PummelBarrageAttackMoveset<E extends class_1309> extends ExtendedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private static final int HITS = 15;
    private static final double REACH = 3.5;
    private static final float DAMAGE_FACTOR = 0.25f;

    private final E self;
    private class_1309 target;
    private int hits;

    public PummelBarrageAttackMoveset(E self) {
        this.self = self;
        // Checked through method_6059 on the attacker.
        stopCondition = entity -> entity.method_6059(ModEffects.STUN);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        return target != null && entity.method_5707(target.method_19538()) <= REACH * REACH;
    }

    @Override
    protected void start(E entity) {
        hits = 0;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        // Ends after 15 ticks at most; with an attack attribute of 8, each hit deals 2, so a full
        // barrage totals 30.
        return hits < HITS && target.method_5805() && entity.method_5707(target.method_19538()) <= REACH * REACH;
    }

    @Override
    protected void tick(E entity) {
        // Counted before the damage, so hits equals the number of hits dealt including this one.
        hits++;
        target.method_5643(ModDamageTypes.of(entity.method_37908(), ModDamageTypes.PUMMEL_BARRAGE, entity),
                (float) entity.method_26825(class_5134.field_23721) * DAMAGE_FACTOR);
        // Passes 0.08 with the x and z differences of attacker minus target.
        target.method_6005(0.08, entity.method_23317() - target.method_23317(), entity.method_23321() - target.method_23321());
        self.method_23667(class_1268.field_5808, true);

        class_3218 world = (class_3218) entity.method_37908();
        // Each axis gets a random value minus 0.5 added, so flashes scatter around the point 1.5
        // units ahead.
        class_243 pos = entity.method_33571().method_1019(entity.method_5720().method_1021(1.5))
                .method_1031(entity.method_6051().method_43058() - 0.5, entity.method_6051().method_43058() - 0.5, entity.method_6051().method_43058() - 0.5);
        // Built directly rather than through ParticleUtils: position and rotation are set before
        // method_8649 adds it to the world.
        Flash32VFX flash = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(1.5, 1.5, 1.5), 0xFFFFFF);
        flash.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        flash.setRot(entity.method_36454() + 180f, entity.method_36455() - 90f);
        world.method_8649(flash);
        world.method_8396(null, entity.method_24515(), class_3417.field_14999, entity.method_5634(), 1.0f, 1.0f);
    }
}
