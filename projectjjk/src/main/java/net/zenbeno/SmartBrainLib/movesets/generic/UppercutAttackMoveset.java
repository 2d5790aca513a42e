/*
 * A SmartBrainLib DelayedBehaviour for mob melee. The start check reads the brain's target and
 * keeps it in a field. After the delay, doDelayedAction checks that target again, then swings,
 * deals damage, applies an effect, pushes target and attacker upward, and places the spark, flash
 * and sound at the target.
 */
package net.zenbeno.SmartBrainLib.movesets.generic;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

/**
 * Uppercut for mobs, after the Uppercut technique: the target within REACH takes the attacker's
 * attack damage, floats for a second and is launched upward, the attacker jumping after it.
 */
public class UppercutAttackMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    /**
     * Distances are compared squared against REACH * REACH = 16, so a target 3 blocks away (9) is
     * hit and one 5 blocks away (25) is not.
     */
    private static final double REACH = 4.0;

    private final E self;
    /**
     * Written by the start check and read by doDelayedAction, so it carries the chosen target
     * across the delay.
     */
    private class_1309 target;

    public UppercutAttackMoveset(int delayTicks, E self) {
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
        // Checked again because the delay has passed: a target that died or left reach since the
        // start gets nothing, with no swing, sound or effects.
        if (!target.method_5805() || entity.method_5707(target.method_19538()) > REACH * REACH) return;
        self.method_23667(class_1268.field_5808, true);
        // The damage is the attacker's own value of the field_23721 attribute, narrowed to float.
        target.method_5643(ModDamageTypes.of(entity.method_37908(), ModDamageTypes.UPPERCUT, entity), (float) entity.method_26825(class_5134.field_23721));
        target.method_6092(new class_1293(class_1294.field_5906, 20, 10, false, false, true));
        // Both entities get the same push of 1 on the y axis, and field_6037 is set right after
        // each push.
        target.method_18800(0, 1, 0);
        target.field_6037 = true;
        entity.method_18800(0, 1, 0);
        entity.field_6037 = true;

        // The cast relies on the behaviour running in a class_3218 level, the type its start check
        // is handed.
        class_3218 world = (class_3218) entity.method_37908();
        // Spark and flash both appear 1.5 blocks above the target's position.
        class_243 pos = target.method_19538().method_1031(0, 1.5, 0);
        ParticleUtils.spawnSparkVFX(world, pos, 0f, 180f, 0xFFFFFF, new class_243(3, 3, 3));
        Flash32VFX flash = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(1, 1, 1), 0xFFFFFF);
        flash.setScaleSpeed(new Vector3f(0.2f, 0.2f, 0.2f));
        flash.method_23327(pos.field_1352, pos.field_1351, pos.field_1350);
        world.method_8649(flash);
        world.method_8396(null, entity.method_24515(), class_3417.field_14999, entity.method_5634(), 2.0f, 1.0f);
    }
}
