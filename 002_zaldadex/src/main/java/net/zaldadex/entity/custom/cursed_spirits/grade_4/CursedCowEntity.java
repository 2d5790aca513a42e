package net.zaldadex.entity.custom.cursed_spirits.grade_4;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.game.system.effect.ModEffects;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_4095;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.FloatToSurfaceOfFluid;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;

import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Grade 4 cursed cow: it wanders, hunts people and NPCs and fights in melee. It shares the cursed sheep animations.
 */
public class CursedCowEntity extends CursedSpiritEntity implements SmartBrainOwner<CursedCowEntity> {
    private final RawAnimation IDLE_ANIMATION = RawAnimation.begin().then("animation.cursed_sheep.idle", Animation.LoopType.LOOP);
    private final RawAnimation MOVE_ANIMATION = RawAnimation.begin().then("animation.cursed_sheep.move", Animation.LoopType.LOOP);

    public CursedCowEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, RankType.GRADE4);
    }

    public static class_5132.class_5133 setAttributes() {
        return class_1588.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23719, 0.2)
                .method_26868(class_5134.field_23718, 0.1)
                .method_26868(class_5134.field_23717, 15.0)
                .method_26868(class_5134.field_23723, 0.20);
    }

    // GECKO LIB
    @Override
    public PlayState predicate(AnimationState<JJKEntity> animationState) {
        // Loops the move animation while moving and stops otherwise.
        if (animationState.isMoving()) {
            animationState.setAnimation(MOVE_ANIMATION);
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    // Controller
    @Override
    protected class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void method_5958() {
        this.tickBrain(this);
    }

    @Override
    public List<? extends ExtendedSensor<? extends CursedCowEntity>> getSensors() {
        return ObjectArrayList.of(
                new NearbyLivingEntitySensor<CursedCowEntity>()
                        .setPredicate((target, entity) -> target instanceof class_1657
                                || target instanceof class_1646
                                || target instanceof class_1439
                                || target instanceof NPCEntity),
                new HurtBySensor<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends CursedCowEntity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new MoveToWalkTarget<>(),
                new FloatToSurfaceOfFluid<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends CursedCowEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<CursedCowEntity>(
                        new TargetOrRetaliate<>(),
                        new SetPlayerLookTarget<>(),
                        new SetRandomLookTarget<>()
                ),
                new OneRandomBehaviour<CursedCowEntity>(
                        new SetRandomWalkTarget<>(),
                        new Idle<CursedCowEntity>().runFor(entity -> new Random().nextInt(30, 60))
                )
        );
    }

    @Override
    public BrainActivityGroup<? extends CursedCowEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<CursedCowEntity>(),
                new LookAtAttackTarget<>(),
                new SetWalkTargetToAttackTarget<>(),
                new AnimatableMeleeAttack<CursedCowEntity>(5)
                        .startCondition(entity -> !entity.method_6059(ModEffects.STUN))
        );
    }
}
