/*
 * The special grade spirit. It has looping idle and move animations, a one-shot attack handed to
 * the shared swingAttack, and much higher attribute values than the lower grades. Its
 * SmartBrainLib brain is advanced from method_5958. Its sensors, core tasks and idle tasks are
 * CursedSpiritEntity's shared ones; only the fight group is its own, and it adds JumpScareMoveset
 * next to the melee attack.
 */
package net.zaldadex.entity.custom.cursed_spirits.grade_special;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.zaldadex.entity.movesets.cursed_spirits.special.finger_bearer.JumpScareMoveset;
import net.zaldadex.game.system.effect.ModEffects;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_4095;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Special grade "finger bearer": it wanders, hunts people and NPCs, jump-scares its target from in front of it and fights in melee.
 */
public class GradeSpecialCursedSpirit1Entity extends CursedSpiritEntity implements SmartBrainOwner<GradeSpecialCursedSpirit1Entity> {
    private final RawAnimation IDLE_ANIMATION = RawAnimation.begin().then("animation.specialgrade_cursed_spirit1.idle", Animation.LoopType.LOOP);
    private final RawAnimation MOVE_ANIMATION = RawAnimation.begin().then("animation.specialgrade_cursed_spirit1.move", Animation.LoopType.LOOP);
    /**
     * PLAY_ONCE, so a swing ends instead of looping.
     */
    private final RawAnimation ATTACK_ANIMATION = RawAnimation.begin().then("animation.specialgrade_cursed_spirit1.attack", Animation.LoopType.PLAY_ONCE);

    public GradeSpecialCursedSpirit1Entity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, RankType.SPECIALGRADE);
    }

    public static class_5132.class_5133 setAttributes() {
        // The same six attributes as the lower grades, with every value except the last one
        // raised; for example, the first is 150 against their 20.
        return class_1588.method_26828()
                .method_26868(class_5134.field_23716, 150.0)
                .method_26868(class_5134.field_23721, 15.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23718, 25.0)
                .method_26868(class_5134.field_23717, 35.0)
                .method_26868(class_5134.field_23723, 0.20);
    }

    // GECKO LIB
    @Override
    public PlayState predicate(AnimationState<JJKEntity> animationState) {
        animationState.getController().setAnimation(animationState.isMoving() ? MOVE_ANIMATION : IDLE_ANIMATION);
        return PlayState.CONTINUE;
    }

    @Override
    public PlayState attackPredicate(AnimationState<JJKEntity> animationState) {
        return swingAttack(animationState, ATTACK_ANIMATION);
    }

    // Controller
    @Override
    protected class_4095.class_5303<?> method_28306() {
        // SmartBrainLib builds the brain from the sensors and groups below, and tickBrain in
        // method_5958 advances it.
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void method_5958() {
        this.tickBrain(this);
    }

    @Override
    public List<? extends ExtendedSensor<? extends GradeSpecialCursedSpirit1Entity>> getSensors() {
        return spiritSensors();
    }

    @Override
    public BrainActivityGroup<? extends GradeSpecialCursedSpirit1Entity> getCoreTasks() {
        return spiritCoreTasks();
    }

    @Override
    public BrainActivityGroup<? extends GradeSpecialCursedSpirit1Entity> getIdleTasks() {
        return spiritIdleTasks();
    }

    @Override
    public BrainActivityGroup<? extends GradeSpecialCursedSpirit1Entity> getFightTasks() {
        // Looking, walking and both attacks act on the attack target that InvalidateAttackTarget
        // keeps or clears. Only the melee attack is gated on ModEffects.STUN; the jump scare has
        // no such condition. The jump scare's cooldown is drawn fresh on each use from 100 to 199
        // ticks. For example, if nextInt(100, 200) gives 137, the jump scare cannot run again for
        // about 7 seconds at 20 ticks per second.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<GradeSpecialCursedSpirit1Entity>(),
                new LookAtAttackTarget<>(),
                new SetWalkTargetToAttackTarget<>(),
                new JumpScareMoveset<GradeSpecialCursedSpirit1Entity>()
                        .cooldownFor(entity -> new Random().nextInt(100, 200)),
                new AnimatableMeleeAttack<GradeSpecialCursedSpirit1Entity>(5)
                        .startCondition(entity -> !entity.method_6059(ModEffects.STUN))
        );
    }
}
