/*
 * Shooting is driven by the delayed action and tick together. doDelayedAction fires the first ball
 * and zeroes sinceShot. From then on, tick counts up and calls doDelayedAction again each time the
 * count reaches SHOT_INTERVAL. shouldKeepRunning checks only that the target lives, so otherwise
 * the move ends through stopCondition on stun or when the behaviour is stopped from outside.
 */
package net.zaldadex.entity.movesets.cursed_spirits.grade2.koguy;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.CurseEnergyEntity;
import net.zaldadex.game.system.effect.ModEffects;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

/**
 * Spits poison at a target at least minDistance away: after the delay, one poison ball every
 * SHOT_INTERVAL ticks for as long as the move runs. Each ball deals damage and poisons.
 */
public class PoisonShootMoveset<E extends class_1309> extends DelayedBehaviour<E> {
    private static final List<Pair<class_4140<?>, class_4141>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
            Pair.of(class_4140.field_22355, class_4141.field_18456)
    );
    private static final int SHOT_INTERVAL = 10;
    private static final double SHOT_SPEED = 1.0;
    private static final int POISON_TICKS = 60;

    private final double minDistance;
    private final float damage;
    private class_1309 target;
    private int sinceShot;

    public PoisonShootMoveset(int delayTicks, double minDistance, float damage) {
        super(delayTicks);
        this.minDistance = minDistance;
        this.damage = damage;
        stopCondition = entity -> entity.method_6059(ModEffects.STUN);
    }

    @Override
    protected List<Pair<class_4140<?>, class_4141>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        target = BrainUtils.getTargetOfEntity(entity);
        // Note the >=: the target must be at least minDistance away. For example, 6 blocks needs a
        // squared distance of 36 or more.
        return target != null && entity.method_5707(target.method_19538()) >= minDistance * minDistance;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return target.method_5805();
    }

    @Override
    protected void tick(E entity) {
        // The && short-circuits, so sinceShot does not count during the delay and needs no reset
        // at start. With SHOT_INTERVAL at 10, shots leave 10 ticks apart.
        if (hasDelayedActionHappened() && ++sinceShot >= SHOT_INTERVAL) doDelayedAction(entity);
    }

    /**
     * One shot; the first comes after the delay, the others every SHOT_INTERVAL ticks.
     */
    @Override
    protected void doDelayedAction(E entity) {
        sinceShot = 0;
        class_243 from = entity.method_33571();
        CurseEnergyEntity ball = new CurseEnergyEntity(ModEntities.CURSE_ENERGY_ENTITY, entity.method_37908());
        ball.method_7432(entity);
        ball.method_23327(from.field_1352, from.field_1351, from.field_1350);
        // The direction is normalized and scaled by SHOT_SPEED, giving a velocity of one block per
        // tick toward the point method_33571 gives for the target at firing time.
        ball.method_18799(target.method_33571().method_1020(from).method_1029().method_1021(SHOT_SPEED));
        ball.setVFXColor(0x5BD12B);
        ball.setVFXScale(new Vector3f(0.5f, 0.5f, 0.5f));
        ball.setDamage(damage);
        // 60 ticks is 3 seconds at the game's 20 ticks per second, at amplifier 0.
        ball.setHitEffect(new class_1293(class_1294.field_5899, POISON_TICKS, 0));
        entity.method_37908().method_8649(ball);
        entity.method_37908().method_8396(null, entity.method_24515(), class_3417.field_14706, entity.method_5634(), 1.0f, 0.6f);
    }
}
