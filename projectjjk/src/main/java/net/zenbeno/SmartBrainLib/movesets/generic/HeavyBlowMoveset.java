/*
 * Splits the attack into two steps that share sinceHit. doDelayedAction re-checks range, deals the
 * hit and sets sinceHit to 0; tick then counts up to LAUNCH_DELAY before launching the target.
 * shouldKeepRunning is true only between those points, so a failed range check leaves sinceHit at
 * -1 and no launch follows. The swing goes through the self field from the constructor, while
 * everything else uses the entity handed in by the brain.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Heavy Blow for mobs, after the Heavy Blow technique: the target within REACH takes twice the
 * attacker's attack damage under a large flash, and LAUNCH_DELAY ticks later it is sent flying
 * along the attacker's facing.
 */
public class HeavyBlowMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private static final double REACH = 4.0;
    private static final int LAUNCH_DELAY = 4;

    private final E self;
    private class_1309 target;
    // Ticks since the blow landed; -1 while it has not.
    private int sinceHit;

    public HeavyBlowMoveset(int delayTicks, E self) {
        super(delayTicks);
        this.self = self;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        // method_5707 is compared with REACH squared, so a REACH of 4.0 is a threshold of 16.0.
        return target != null && entity.method_5707(target.method_19538()) <= REACH * REACH;
    }

    @Override
    protected void start(E entity) {
        // Reset per run because the instance and its sinceHit outlive a single run.
        sinceHit = -1;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        // False at -1 and again at LAUNCH_DELAY; true for 0 to 3.
        return sinceHit >= 0 && sinceHit < LAUNCH_DELAY;
    }

    @Override
    protected void tick(E entity) {
        // The pre-increment moves sinceHit from 0 to 1 on the first tick after the hit, so the
        // launch fires on the fourth such tick. If the target fails method_5805 at that moment,
        // the launch is skipped, and sinceHit still reaches 4, which ends the run.
        if (sinceHit >= 0 && ++sinceHit == LAUNCH_DELAY && target.method_5805()) {
            class_3218 world = (class_3218) entity.method_37908();
            ParticleUtils.spawnFlash32VFX(world, target.method_33571(), entity.method_36454() + 180f, entity.method_36455() - 90f, 0xFFFFFF, new class_243(3, 3, 3));
            world.method_8396(null, entity.method_24515(), ModSounds.IMPLODE, entity.method_5634(), 2f, 1f);
            // The push is the attacker's method_5720 scaled by 3, not a direction from attacker to
            // target.
            target.method_18799(entity.method_5720().method_1021(3));
            target.field_6037 = true;
        }
    }

    @Override
    protected void doDelayedAction(E entity) {
        // Range is checked again because the target may have moved or died during the delay;
        // returning here leaves sinceHit at -1.
        if (!target.method_5805() || entity.method_5707(target.method_19538()) > REACH * REACH) return;
        sinceHit = 0;
        self.method_23667(class_1268.field_5808, true);
        class_3218 world = (class_3218) entity.method_37908();
        // The flash sits 2 units along method_5720 from the attacker's method_33571.
        class_243 pos = entity.method_33571().method_1019(entity.method_5720().method_1021(2));
        ParticleUtils.spawnFlash64VFX(world, pos, entity.method_36454() + 180f, entity.method_36455() - 90f, 0xFFFFFF, new class_243(8, 8, 8));
        world.method_8396(null, entity.method_24515(), ModSounds.EXPLODE, entity.method_5634(), 2f, 1f);
        // Twice the field_23721 attribute: an attribute of 6 deals 12.
        target.method_5643(ModDamageTypes.of(world, ModDamageTypes.HEAVY_BLOW, entity), (float) entity.method_26825(class_5134.field_23721) * 2.0f);
    }
}
