/*
 * method_18919 stores the target BrainUtils returns and accepts it only inside the distance band.
 * doDelayedAction then applies the effect and plays a sound at the caster, provided the target
 * still lives.
 */
package net.zaldadex.entity.movesets.cursed_techniques.boogie_woogie;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.game.system.effect.ModEffects;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Phantom Applause for NPCs, after the technique: a target between minRange and maxRange away is
 * cursed with Phantom Applause for the given number of seconds.
 */
public class PhantomApplauseMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private final double minRange;
    private final double maxRange;
    private final int seconds;
    private class_1309 target;

    public PhantomApplauseMoveset(int delayTicks, double minRange, double maxRange, int seconds) {
        super(delayTicks);
        this.minRange = minRange;
        this.maxRange = maxRange;
        this.seconds = seconds;
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return false;
        // A real distance is taken because it is checked against two bounds. For example, a
        // squared distance of 100 is 10 blocks, which passes for minRange 4 and maxRange 12.
        double distance = Math.sqrt(entity.method_5707(target.method_19538()));
        return distance >= minRange && distance <= maxRange;
    }

    @Override
    protected void doDelayedAction(E entity) {
        // A target that died during the delay gets nothing, and no sound plays.
        if (!target.method_5805()) return;
        // Seconds become ticks at 20 per second, so 5 seconds is 100 ticks, at amplifier 0.
        target.method_6092(new class_1293(ModEffects.PHANTOM_APPLAUSE, seconds * 20, 0, false, true, true));
        entity.method_37908().method_8396(null, entity.method_24515(), class_3417.field_14627, entity.method_5634(), 1.0f, 1.0f);
    }
}
