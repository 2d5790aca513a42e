/*
 * A walking grade 2 spirit whose brain and animations are set up here in full; subclasses reuse it
 * for other grades by passing a rank and an animation prefix. The constructor builds idle, move
 * and attack animations from that prefix. The base controller switches between idle and move, and
 * the attack controller goes through swingAttack. SmartBrainLib receives the shared spirit sensors
 * and tasks, and method_5958 ticks the brain.
 */
package net.zaldadex.entity.custom.cursed_spirits.grade_2;

import java.util.List;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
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
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Grade 2 walking spirit: it wanders, hunts people and NPCs and fights in melee.
 */
public class Grade2CursedSpirit2Entity extends CursedSpiritEntity implements SmartBrainOwner<Grade2CursedSpirit2Entity> {
    /**
     * These are per instance, not static constants, because their names depend on the prefix given
     * to the constructor.
     */
    private final RawAnimation IDLE_ANIMATION;
    private final RawAnimation MOVE_ANIMATION;
    private final RawAnimation ATTACK_ANIMATION;

    public Grade2CursedSpirit2Entity(class_1299<? extends class_1314> entityType, class_1937 world) {
        // Fixes GRADE2 and the prefix grade2_cursed_spirit2, so the idle animation resolves to
        // animation.grade2_cursed_spirit2.idle.
        this(entityType, world, RankType.GRADE2, "grade2_cursed_spirit2");
    }

    /**
     * For a walking spirit of another grade with its own animations: {@code animation.<animations>.idle},
     * {@code .move} and {@code .attack}.
     */
    protected Grade2CursedSpirit2Entity(class_1299<? extends class_1314> entityType, class_1937 world, RankType rank, String animations) {
        super(entityType, world, rank);
        // Idle and move loop. The attack plays once, which lets its controller return to STOPPED
        // so swingAttack can start the next swing.
        IDLE_ANIMATION = RawAnimation.begin().then("animation." + animations + ".idle", Animation.LoopType.LOOP);
        MOVE_ANIMATION = RawAnimation.begin().then("animation." + animations + ".move", Animation.LoopType.LOOP);
        ATTACK_ANIMATION = RawAnimation.begin().then("animation." + animations + ".attack", Animation.LoopType.PLAY_ONCE);
    }

    public static class_5132.class_5133 setAttributes() {
        // Static, so a subclass that reuses the constructor still gets these values unless it
        // supplies its own attribute builder.
        return class_1588.method_26828()
                .method_26868(class_5134.field_23716, 50)
                .method_26868(class_5134.field_23721, 10.0f)
                .method_26868(class_5134.field_23719, 0.35)
                .method_26868(class_5134.field_23718, 25.0)
                .method_26868(class_5134.field_23717, 35)
                .method_26868(class_5134.field_23723, 0.20);
    }

    // GECKO LIB
    @Override
    public PlayState predicate(AnimationState<JJKEntity> animationState) {
        // Chosen again on every animation frame from isMoving, so the loop changes as soon as the
        // spirit starts or stops walking.
        animationState.getController().setAnimation(animationState.isMoving() ? MOVE_ANIMATION : IDLE_ANIMATION);
        return PlayState.CONTINUE;
    }

    @Override
    public PlayState attackPredicate(AnimationState<JJKEntity> animationState) {
        // All attack handling, including the wait for the previous swing, lives in swingAttack.
        return swingAttack(animationState, ATTACK_ANIMATION);
    }

    // Controller
    @Override
    protected class_4095.class_5303<?> method_28306() {
        // SmartBrainProvider builds the brain from this owner's sensors and task getters.
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void method_5958() {
        // Without this call the brain built above would never run its sensors or tasks.
        this.tickBrain(this);
    }

    @Override
    public List<? extends ExtendedSensor<? extends Grade2CursedSpirit2Entity>> getSensors() {
        // Each getter returns the shared CursedSpiritEntity builders, so changes there reach every
        // spirit that uses them.
        return spiritSensors();
    }

    @Override
    public BrainActivityGroup<? extends Grade2CursedSpirit2Entity> getCoreTasks() {
        return spiritCoreTasks();
    }

    @Override
    public BrainActivityGroup<? extends Grade2CursedSpirit2Entity> getIdleTasks() {
        return spiritIdleTasks();
    }

    @Override
    public BrainActivityGroup<? extends Grade2CursedSpirit2Entity> getFightTasks() {
        return spiritFightTasks();
    }
}
