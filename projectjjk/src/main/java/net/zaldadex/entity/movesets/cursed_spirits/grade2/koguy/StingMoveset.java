/*
 * Picks the target and checks its range when the move starts, then checks both again when the
 * delay ends, because the target may have moved off or died in between.
 */
package net.zaldadex.entity.movesets.cursed_spirits.grade2.koguy;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * A poisoned sting: after the delay, a target still within REACH takes 1.5 times the attacker's
 * attack damage and is poisoned.
 */
public class StingMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private static final double REACH = 4.0;
    private static final int POISON_TICKS = 100;

    private class_1309 target;

    public StingMoveset(int delayTicks) {
        super(delayTicks);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        // REACH is compared squared: 4 blocks means a squared distance of at most 16.
        return target != null && entity.method_5707(target.method_19538()) <= REACH * REACH;
    }

    @Override
    protected void doDelayedAction(E entity) {
        // Returning here cancels the whole sting: no swing, no damage and no poison.
        if (!target.method_5805() || entity.method_5707(target.method_19538()) > REACH * REACH) return;
        entity.method_23667(class_1268.field_5808, true);
        // Example: an attack damage of 6 deals 9.
        target.method_5643(entity.method_48923().method_48812(entity), (float) entity.method_26825(class_5134.field_23721) * 1.5f);
        // 100 ticks is 5 seconds of the effect, at amplifier 0.
        target.method_6092(new class_1293(class_1294.field_5899, POISON_TICKS, 0));
    }
}
