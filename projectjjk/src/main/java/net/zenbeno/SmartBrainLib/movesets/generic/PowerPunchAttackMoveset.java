/*
 * Lands one punch after the delay. method_18919 checks range, and doDelayedAction re-checks it,
 * rolls for a Black Flash and applies damage. It then runs the knockback, flash and sound shared
 * by both outcomes, so a Black Flash only adds its own damage type, VFX and sound on top of that
 * common tail.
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
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Power Punch for mobs, after the Power Punch technique: the target within REACH takes the
 * attacker's attack damage and is knocked back. One punch in ten is a Black Flash for three times
 * the damage.
 */
public class PowerPunchAttackMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private static final double REACH = 4.0;
    /**
     * Compared with method_43048(100) using less-than, so it is read as a share of 100.
     */
    private static final int BLACK_FLASH_CHANCE = 10;
    private static final int BLACK_FLASH_DAMAGE_MULTIPLIER = 3;

    private final E self;
    private class_1309 target;

    public PowerPunchAttackMoveset(int delayTicks, E self) {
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
        // Re-checked after the delay; failing either condition skips the whole punch, including
        // the swing.
        if (!target.method_5805() || entity.method_5707(target.method_19538()) > REACH * REACH) return;
        self.method_23667(class_1268.field_5808, true);
        class_3218 world = (class_3218) entity.method_37908();
        // Read once and shared by both branches: an attribute of 6 deals 6, or 18 on a Black
        // Flash.
        float damage = (float) entity.method_26825(class_5134.field_23721);
        // Effects are placed 1.5 units along method_5720 from method_33571.
        class_243 pos = entity.method_33571().method_1019(entity.method_5720().method_1021(1.5));
        // Yaw is turned by 180 and pitch lowered by 90 for every VFX in this method.
        float yaw = entity.method_36454() + 180f;
        float pitch = entity.method_36455() - 90f;
        if (entity.method_6051().method_43048(100) < BLACK_FLASH_CHANCE) {
            target.method_5643(ModDamageTypes.of(world, ModDamageTypes.BLACK_FLASH, entity), damage * BLACK_FLASH_DAMAGE_MULTIPLIER);
            ParticleUtils.spawnBFLightingVFX(world, pos, yaw, pitch, 0xFFFFFF, new class_243(4, 4, 4));
            world.method_8396(null, entity.method_24515(), ModSounds.BLACK_FLASH_IMPACT, entity.method_5634(), 2.0f, 1.0f);
        } else {
            target.method_5643(ModDamageTypes.of(world, ModDamageTypes.POWER_PUNCH, entity), damage);
        }
        // Knockback uses the attacker's unscaled method_5720 and runs in both branches.
        target.method_18799(entity.method_5720());
        target.field_6037 = true;
        // The regular flash and sound play on a Black Flash too, after its own effects.
        ParticleUtils.spawnFlash32VFX(world, pos, yaw, pitch, 0xFFFFFF, new class_243(3, 3, 3));
        world.method_8396(null, entity.method_24515(), class_3417.field_14999, entity.method_5634(), 1.0f, 1.0f);
    }
}
