/*
 * Sets up a GRADE2 cursed spirit that walks, idles and fights through a SmartBrainLib brain and
 * shows this through GeckoLib animations. method_28306 supplies the brain and method_5958 ticks
 * it. getSensors finds nearby entities of four accepted types plus attackers. Fight tasks pick one
 * random special attack and fall back to melee. Special attacks trigger named animations on three
 * controllers that stay stopped until triggered. attackPredicate reacts to field_6252 by playing
 * one of two attack animations, and predicate switches between the move and idle loops.
 */
package net.zaldadex.entity.custom.cursed_spirits.grade_2;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.entity.movesets.cursed_spirits.grade2.koguy.PoisonShootMoveset;
import net.zaldadex.entity.movesets.cursed_spirits.grade2.koguy.StingMoveset;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zenbeno.SmartBrainLib.movesets.generic.LeapAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.PummelBarrageAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.SlamAttackMoveset;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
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

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class Grade2CursedSpirit1Entity extends CursedSpiritEntity implements SmartBrainOwner<Grade2CursedSpirit1Entity> {
    /**
     * predicate reuses these instances on every tick instead of building a new RawAnimation each
     * time.
     */
    private final RawAnimation IDLE_ANIMATION = RawAnimation.begin().then("animation.grade2_cursed_spirit1.idle", Animation.LoopType.LOOP);
    private final RawAnimation MOVE_ANIMATION = RawAnimation.begin().then("animation.grade2_cursed_spirit1.move", Animation.LoopType.LOOP);
    private final RawAnimation ATTACK1_ANIMATION = RawAnimation.begin().then("animation.grade2_cursed_spirit1.attack1", Animation.LoopType.PLAY_ONCE);
    private final RawAnimation ATTACK2_ANIMATION = RawAnimation.begin().then("animation.grade2_cursed_spirit1.attack2", Animation.LoopType.PLAY_ONCE);
    /**
     * SHOOT, STING and SLAM are bound as triggerable animations in registerControllers, under
     * "poison_attack", "sting_attack" and "slam_attack".
     */
    private final RawAnimation SHOOT_ANIMATION = RawAnimation.begin().then("animation.grade2_cursed_spirit1.poison_attack", Animation.LoopType.PLAY_ONCE);
    private final RawAnimation STING_ANIMATION = RawAnimation.begin().then("animation.grade2_cursed_spirit1.sting_attack", Animation.LoopType.PLAY_ONCE);
    private final RawAnimation SLAM_ANIMATION = RawAnimation.begin().then("animation.grade2_cursed_spirit1.slam_attack", Animation.LoopType.PLAY_ONCE);

    public Grade2CursedSpirit1Entity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, RankType.GRADE2);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    // LOGIC
    @Override
    public int method_6110() {
        // The result is field_5974.method_43048(14) plus 20, so it varies from call to call rather
        // than being fixed.
        return field_5974.method_43048(14) + 20;
    }
    @Override
    public void method_5773() {
        super.method_5773();
    }

    public static class_5132.class_5133 setAttributes() {
        // Starts from class_1588's default builder and overrides six attributes. The static method
        // can be read before any instance exists.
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
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        super.registerControllers(controllers);
        // Every controller returns STOP from its predicate and only plays when triggered by name.
        // Their playback speeds differ: 1.0 for slam, 1.5 for sting and 0.6 for poison.
        controllers.add(new AnimationController<>(this, "slamController", 0, state -> PlayState.STOP)
                .triggerableAnim("slam_attack", SLAM_ANIMATION).setAnimationSpeed(1.0));
        controllers.add(new AnimationController<>(this, "stingController", 0, state -> PlayState.STOP)
                .triggerableAnim("sting_attack", STING_ANIMATION).setAnimationSpeed(1.5));
        controllers.add(new AnimationController<>(this, "poisonController", 0, state -> PlayState.STOP)
                .triggerableAnim("poison_attack", SHOOT_ANIMATION).setAnimationSpeed(0.6f));
    }

    @Override
    public PlayState attackPredicate(AnimationState<JJKEntity> animationState) {
        // Starts a new attack animation only when field_6252 is set and the controller has fully
        // stopped. If an animation is still running, the flag stays true and the new one starts on
        // the first tick after the old one finishes.
        if (this.field_6252 && animationState.getController().getAnimationState().equals(AnimationController.State.STOPPED)){
            // nextInt(1, 3) excludes 3, so random is 1 or 2 and the name built below is
            // "animation.grade2_cursed_spirit1.attack1" or "...attack2".
            int random = new Random().nextInt(1, 3);
            animationState.getController().setAnimationSpeed(4);
            // The reset comes before setAnimation so that a PLAY_ONCE animation plays again even
            // when the same number is drawn twice in a row.
            animationState.getController().forceAnimationReset();
            animationState.getController().setAnimation(RawAnimation.begin().then("animation.grade2_cursed_spirit1.attack" + random, Animation.LoopType.PLAY_ONCE));
            // Clearing the flag makes each setting of field_6252 produce exactly one attack
            // animation.
            this.field_6252 = false;
        }
        return PlayState.CONTINUE;

    }
    @Override
    public PlayState predicate(AnimationState<JJKEntity> animationState) {
        // The speed is set only while moving; the idle branch keeps whatever controller speed was
        // last applied.
        if (animationState.isMoving()) {
            animationState.setControllerSpeed(1.0F);
            animationState.getController()
                    .setAnimation(MOVE_ANIMATION);
        } else {
            animationState.getController()
                    .setAnimation(IDLE_ANIMATION);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public boolean method_5640(double distance) {
        // Returns true for every distance; the argument is ignored.
        return true;
    }

    // Sound
    @Nullable
    @Override
    protected class_3414 method_5994() {
        return ModSounds.SPIRIT_SOUND1;
    }
    @Override
    public void method_5966() {
        class_3414 soundEvent = this.method_5994();
        if (soundEvent != null) {
            // Each call creates two fresh Random instances with upper bounds excluded. The first
            // value lies in [0.2, 0.3) and the second in [0.2, 0.8).
            this.method_5783(soundEvent, new Random().nextFloat(0.2f, 0.3f), new Random().nextFloat(0.2f, 0.8f));
        }
    }
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_38069;
    }
    @Override
    protected void method_6013(class_1282 source) {
        class_3414 soundEvent = this.method_6011(source);
        if (soundEvent != null) {
            // Follows the same pattern as method_5966 with ranges [0.2, 0.5) and [1.6, 2.0).
            // Nothing plays when method_6011 returns null.
            this.method_5783(soundEvent, new Random().nextFloat(0.2f, 0.5f), new Random().nextFloat(1.6f, 2f));
        }
    }
    protected class_3414 method_6002() {
        return class_3417.field_28288;
    }

    // Controller
    @Override
    protected class_4095.class_5303<?> method_28306() {
        // SmartBrainProvider assembles the brain from getSensors and the activity-group methods
        // below.
        return new SmartBrainProvider<>(this);
    }
    @Override
    protected void method_5958() {
        // Without tickBrain on every AI tick, the SmartBrainLib sensors and behaviours built by
        // the provider never run.
        this.tickBrain(this);
    }

    @Override
    public List<? extends ExtendedSensor<? extends Grade2CursedSpirit1Entity>> getSensors() {
        // Only instances of class_1657, class_1646, class_1439 or NPCEntity pass the predicate.
        // HurtBySensor separately records attackers, which TargetOrRetaliate can then use.
        return ObjectArrayList.of(
                new NearbyLivingEntitySensor<Grade2CursedSpirit1Entity>()
                        .setPredicate((target, entity) -> target instanceof class_1657
                                || target instanceof class_1646
                                || target instanceof class_1439
                                || target instanceof NPCEntity),
                new HurtBySensor<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade2CursedSpirit1Entity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new LookAtTarget(),
                new MoveToWalkTarget<>(),
                new FloatToSurfaceOfFluid<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade2CursedSpirit1Entity> getIdleTasks() {
        // TargetOrRetaliate is tried first, and the look-target setters are used only when it
        // cannot start. In parallel, OneRandomBehaviour chooses either a random walk target or
        // standing idle for 30 to 59 ticks.
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<>(
                        new TargetOrRetaliate<>(),
                        new SetPlayerLookTarget<>(),
                        new SetRandomLookTarget<>()
                ),

                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>(),
                        new Idle<Grade2CursedSpirit1Entity>()
                                .runFor(entity -> new Random().nextInt(30, 60))
                )
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade2CursedSpirit1Entity> getFightTasks() {
        // Target invalidation, looking at the target and walking toward it are direct children of
        // the fight group. The attack chain runs only while method_6059(ModEffects.STUN) is false.
        // It first tries a random pick among five movesets, which shares an outer cooldown of
        // 20–59 ticks, and otherwise uses AnimatableMeleeAttack(5). LeapAttackMoveset also checks
        // STUN itself and has its own 35–79 tick cooldown.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<Grade2CursedSpirit1Entity>(),
                new LookAtAttackTarget<>(),
                new SetWalkTargetToAttackTarget<>(),

                new FirstApplicableBehaviour<>(
                        new OneRandomBehaviour<>(
                                new PummelBarrageAttackMoveset<Grade2CursedSpirit1Entity>(this)
                                        .cooldownFor(entity -> new Random().nextInt(100, 200)),

                                new PoisonShootMoveset<Grade2CursedSpirit1Entity>(10, 4.0, 4.0f)
                                        .whenStarting(entity -> {
                                    // The callback receives the spirit, so the
                                    // class_1294.field_5909 instance built with 20 and 5 goes onto
                                    // the spirit itself, not the target. This moveset always runs
                                    // for 100 ticks, then waits 60 to 99 ticks.
                                    this.triggerAnim("poisonController", "poison_attack");
                                    entity.method_6092(new class_1293(class_1294.field_5909, 20, 5, false, false, false));
                                })
                                        .runFor(entity -> 100).cooldownFor(entity -> new Random().nextInt(60, 100)),

                                new StingMoveset<Grade2CursedSpirit1Entity>(10)
                                        .whenStarting(entity -> {
                                    // Triggers "sting_attack" on stingController, which plays at
                                    // 1.5 speed, and applies the same effect instance to the
                                    // spirit. The cooldown afterwards is 100 to 199 ticks.
                                    this.triggerAnim("stingController", "sting_attack");
                                    entity.method_6092(new class_1293(class_1294.field_5909, 20, 5, false, false, false));
                                })
                                        .cooldownFor(entity -> new Random().nextInt(100, 200)),

                                new SlamAttackMoveset<Grade2CursedSpirit1Entity>(10, this)
                                        .whenStarting(entity -> {
                                    // Triggers "slam_attack" on slamController and applies the
                                    // same effect instance to the spirit. This has the shortest
                                    // special cooldown here, 40 to 99 ticks.
                                    this.triggerAnim("slamController", "slam_attack");
                                    entity.method_6092(new class_1293(class_1294.field_5909, 20, 5, false, false, false));
                                })
                                        .cooldownFor(entity -> new Random().nextInt(40, 100)),

                                new LeapAttackMoveset<Grade2CursedSpirit1Entity>(2.5f, 4.0)
                                        .startCondition(entity -> !entity.method_6059(ModEffects.STUN))
                                        .cooldownFor(entity -> new Random().nextInt(35, 80))
                        ).cooldownFor(entity -> new Random().nextInt(20, 60)),

                        new AnimatableMeleeAttack<>(5)
                ).startCondition(entity -> !entity.method_6059(ModEffects.STUN))
        );
    }
}
