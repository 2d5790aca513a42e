/*
 * Implements a SmartBrainLib behaviour in which a mob jump-scares its brain's target. The start
 * check needs the caster free of STUN and SUPPRESSED, both entities on the ground, the target in
 * range and a chance roll to pass. start then teleports the caster two blocks along the target's
 * horizontal look direction, applies short effects and plays a sound. start reuses the target
 * field set by the check, so it relies on the check having run first.
 */
package net.zaldadex.entity.movesets.cursed_spirits.special.finger_bearer;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.EntityUtils;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

@SuppressWarnings({"unused", "unchecked"})
public class JumpScareMoveset <E extends class_1309> extends ExtendedBehaviour<E> {

    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private class_1309 target = null;
    private final double cast_range = 20;
    // Percent chance per check: the default 15 passes on 15 of the 100 possible nextInt(100)
    // rolls, and the int constructor replaces it.
    private int cast_chance = 15;


    public JumpScareMoveset(){
    }
    public JumpScareMoveset(int weight){
        super();
        this.cast_chance = weight;
    }

    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {return true;}

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        if (target == null) return false;
        if (entity.method_6059(ModEffects.STUN) || entity.method_6059(ModEffects.SUPPRESSED)) return false;
        // Both the caster and its target must be standing on the ground
        if (entity.method_24828() && target.method_24828()) {
            double distance = entity.method_19538().method_1022(target.method_19538());
            // All three must hold; e.g. at distance 12 a roll of 9 passes the default 15, and the
            // direction vector's length must also be below the follow range.
            return distance <= this.cast_range && new Random().nextInt(100) < this.cast_chance
                    && EntityUtils.getDirectionTarget(entity, target).method_1033() < EntityUtils.getEntityFollowRange(entity);
        } else {
            return false;
        }
    }

    @Override
    protected void start(E entity) {
        class_243 targetLookVec = target.method_5720();
        // The vertical component is dropped before normalizing, so the offset stays horizontal and
        // exactly two blocks long even when the target looks up or down.
        targetLookVec = new class_243(targetLookVec.method_10216(), 0, targetLookVec.method_10215()).method_1029();
        class_243 teleportPos = (target.method_19538()).method_1019(targetLookVec.method_1021(2));
        if(entity instanceof JJKEntity e)e.lockRotation(-target.method_5791(), -target.method_36455(), 20);
        entity.method_20620(teleportPos.method_10216(), teleportPos.method_10214(), teleportPos.method_10215());
        // The caster's effect lasts 20 ticks and the target's 15, both at amplifier 0 with
        // particles and icon hidden; the sound plays at volume 4 and pitch 2.
        entity.method_6092(new class_1293(class_1294.field_5909, 20, 0, false, false, false));
        target.method_6092(new class_1293(class_1294.field_5919, 15, 0, false, false, false));
        target.method_37908().method_8396(null, target.method_24515(), class_3417.field_14713, entity.method_5634(), 4f, 2f);
    }
}
