/*
 * Base for the cursed spirit mobs, built on JJKEntity and its rank. It turns the rank into an
 * experience drop and gives every spirit the same ambient, hurt and death sounds, with randomized
 * volume and pitch. It also offers a swing helper for a GeckoLib attack controller. The static
 * sensor and task builders return fresh brain parts, which each subclass passes to SmartBrainLib
 * from its own getters.
 */
package net.zaldadex.entity.custom.cursed_spirits;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1439;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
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

import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Shared base of the cursed spirit mobs: a grade, experience by grade, the spirit sounds, and the
 * brain parts most spirits share. Each spirit is its own SmartBrainOwner and brings its attributes.
 */
public abstract class CursedSpiritEntity extends JJKEntity {
    protected CursedSpiritEntity(class_1299<? extends class_1314> entityType, class_1937 world, RankType rank) {
        super(entityType, world, rank);
    }

    /**
     * Experience dropped: a base by grade plus up to half of it again.
     */
    @Override
    public int method_6110() {
        // The switch has no default, so it must cover every RankType constant; adding a constant
        // fails to compile until it is given a base here.
        int base = switch (getRank()) {
            case GRADE4 -> 5;
            case GRADE3 -> 10;
            case SEMIGRADE2 -> 15;
            case GRADE2 -> 20;
            case SEMIGRADE1 -> 40;
            case GRADE1 -> 60;
            case SPECIALGRADE -> 100;
        };
        // The bound base / 2 + 1 rounds down. GRADE4 has base 5 and bound 3, for a drop of 5 to 7,
        // and GRADE1 has base 60 and bound 31, for 60 to 90.
        return base + field_5974.method_43048(base / 2 + 1);
    }

    // Sound
    @Override
    protected class_3414 method_5994() {
        return ModSounds.SPIRIT_SOUND1;
    }

    @Override
    public void method_5966() {
        // The volume is drawn from 0.2 up to but excluding 0.3, and the pitch from 0.2 up to but
        // excluding 0.8, each time the sound plays.
        this.method_5783(method_5994(), new Random().nextFloat(0.2f, 0.3f), new Random().nextFloat(0.2f, 0.8f));
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_38069;
    }

    @Override
    protected void method_6013(class_1282 source) {
        // The hurt sound has a volume from 0.2 to under 0.5 and a pitch from 1.6 to under 2.0,
        // higher than the ambient sound.
        this.method_5783(method_6011(source), new Random().nextFloat(0.2f, 0.5f), new Random().nextFloat(1.6f, 2f));
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_28288;
    }

    // GECKO LIB
    /**
     * Plays attack for a swing; a new swing starts only once the previous one has finished.
     */
    protected PlayState swingAttack(AnimationState<JJKEntity> animationState, RawAnimation attack) {
        // A pending field_6252 is taken only while the controller is STOPPED. If an attack is
        // still playing, the flag stays true and is taken on a later frame once that attack ends.
        if (this.field_6252 && animationState.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            // The reset makes a repeat of the same one-shot animation start over instead of being
            // seen as already finished.
            animationState.getController().forceAnimationReset();
            animationState.getController().setAnimation(attack);
            // Clearing the flag stops one swing from starting the animation twice.
            this.field_6252 = false;
        }
        // Returns CONTINUE in every case, so the controller stays active and later swings are
        // picked up.
        return PlayState.CONTINUE;
    }

    // Brain
    /**
     * Nearby players, villagers, iron golems and NPCs, and whoever hurt the spirit.
     */
    protected static <T extends CursedSpiritEntity> List<ExtendedSensor<T>> spiritSensors() {
        // Only the four listed types count as nearby targets, so other mobs are never chosen by
        // this sensor. HurtBySensor still notes whoever caused damage. Each call builds a new list
        // with new sensors.
        return ObjectArrayList.of(
                new NearbyLivingEntitySensor<T>()
                        .setPredicate((target, entity) -> target instanceof class_1657
                                || target instanceof class_1646
                                || target instanceof class_1439
                                || target instanceof NPCEntity),
                new HurtBySensor<>()
        );
    }

    /**
     * Core tasks run in every activity: turning toward the look target, following the walk target,
     * and rising out of fluid.
     */
    protected static <T extends CursedSpiritEntity> BrainActivityGroup<T> spiritCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new MoveToWalkTarget<>(),
                new FloatToSurfaceOfFluid<>()
        );
    }

    /**
     * Idle behaviour first tries retaliating against or targeting an entity, then looking at a
     * player, then looking around at random. Separately, it chooses at random between a random
     * walk and standing idle for 30 to 59 ticks, since nextInt excludes its upper bound.
     */
    protected static <T extends CursedSpiritEntity> BrainActivityGroup<T> spiritIdleTasks() {
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<T>(
                        new TargetOrRetaliate<>(),
                        new SetPlayerLookTarget<>(),
                        new SetRandomLookTarget<>()
                ),
                new OneRandomBehaviour<T>(
                        new SetRandomWalkTarget<>(),
                        new Idle<T>().runFor(entity -> new Random().nextInt(30, 60))
                )
        );
    }

    /**
     * Plain melee while not stunned.
     */
    protected static <T extends CursedSpiritEntity> BrainActivityGroup<T> spiritFightTasks() {
        // Fight tasks drop an invalid target, face it, walk to it and strike, with 5 passed to
        // AnimatableMeleeAttack as its delay in ticks. The stun test is a start condition, so it
        // only decides whether a new attack may begin.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<T>(),
                new LookAtAttackTarget<>(),
                new SetWalkTargetToAttackTarget<>(),
                new AnimatableMeleeAttack<T>(5)
                        .startCondition(entity -> !entity.method_6059(ModEffects.STUN))
        );
    }
}
