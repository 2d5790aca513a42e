/*
 * Resolves the slam in one delayed action. After re-checking range, it swings, damages and stuns
 * the target, gives every other entity near the target an upward velocity, plays a sound and calls
 * spawnShockwaveVFX. That helper is public and static and takes its position and entities as
 * arguments, so it keeps no state of its own.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.impact_effect.Impact64VFX;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

/**
 * A ground slam: after the delay, if the target is still within REACH it takes 1.5 times the
 * attacker's attack damage and a short stun, everything else near it is thrown up, and a shockwave
 * spreads from it.
 */
public class SlamAttackMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private static final double REACH = 4.0;
    /**
     * Amount the target's method_5829 box is grown by to find the entities thrown up.
     */
    private static final double SHOCKWAVE_RADIUS = 4.0;

    private final E self;
    private class_1309 target;

    public SlamAttackMoveset(int delayTicks, E self) {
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
        return target != null && entity.method_5707(target.method_19538()) <= REACH * REACH;
    }

    @Override
    protected void doDelayedAction(E entity) {
        // Re-checked after the delay; a failed check skips the damage, stun, throw and effects.
        if (!target.method_5805() || entity.method_5707(target.method_19538()) > REACH * REACH) return;
        self.method_23667(class_1268.field_5808, true);
        // 1.5 times the field_23721 attribute: an attribute of 8 deals 12.
        target.method_5643(entity.method_48923().method_48812(entity), (float) entity.method_26825(class_5134.field_23721) * 1.5f);
        target.method_6092(new class_1293(ModEffects.STUN, 20, 0));
        // The filter excludes the attacker, the target and anything failing method_5805.
        for (class_1309 other : entity.method_37908().method_8390(class_1309.class, target.method_5829().method_1014(SHOCKWAVE_RADIUS),
                e -> e != entity && e != target && e.method_5805())) {
            // Sets the whole velocity, so any horizontal motion of the thrown entity is replaced
            // by a straight 0.8 upward.
            other.method_18800(0.0, 0.8, 0.0);
            other.field_6037 = true;
        }
        // The sound is placed at the target's method_24515, not the attacker's.
        entity.method_37908().method_8396(null, target.method_24515(), ModSounds.IMPLODE, entity.method_5634(), 2.0f, 1.2f);
        spawnShockwaveVFX(target.method_19538(), target, entity);
    }

    /**
     * A ground ring, a spark and a burst of dust where source struck target (at pos).
     */
    public static void spawnShockwaveVFX(class_243 pos, class_1309 target, class_1297 source) {
        // Returns without effect when the target's world is not a class_3218, so callers need not
        // check.
        if (!(target.method_37908() instanceof class_3218 world)) return;
        Impact64VFX ring = new Impact64VFX(ModEntities.IMPACT64_VFX, world, new class_243(8, 8, 8), 0xFFFFFF);
        // Lifted 0.1 above pos.
        ring.method_23327(pos.field_1352, pos.field_1351 + 0.1, pos.field_1350);
        // Faces the source's yaw with a pitch of 90.
        ring.setRot(source.method_36454(), 90f);
        world.method_8649(ring);
        // The spark uses the source's yaw turned by 180.
        ParticleUtils.spawnSparkVFX(world, pos, source.method_36454() + 180f, 0f, 0xFFFFFF, new class_243(3, 3, 3));
        // 40 particles of class_2398.field_11204 spread 2 on x and z but only 0.1 on y; the next
        // call adds a single class_2398.field_17909 with no spread.
        ParticleUtils.spawnParticleForAll(world, pos, new Vector3f(2f, 0.1f, 2f), class_2398.field_11204, 0.3f, 40);
        ParticleUtils.spawnParticleForAll(world, pos, new Vector3f(0f, 0f, 0f), class_2398.field_17909, 0.5f, 1);
    }
}
