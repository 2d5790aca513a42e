/*
 * Sets up a SEMIGRADE1 cursed spirit whose behaviour runs on a SmartBrainLib brain and whose
 * animations run through GeckoLib controllers. method_28306 supplies the brain and method_5958
 * ticks it. getSensors finds nearby entities of four accepted types and records who hurt it. The
 * core, idle and fight activity groups turn that into looking, teleporting, beam attacks and
 * melee. Fight behaviours start animations by controller name and animation key, so those strings
 * must match the ones registerControllers registers.
 */
package net.zaldadex.entity.custom.cursed_spirits.grade_1;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.entity.movesets.cursed_spirits.grade1.semigrade1.LaserBeamSummonMoveset;
import net.zaldadex.entity.movesets.cursed_spirits.grade1.semigrade1.SwarmBeamSummonMoveset;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.SoundUtils;
import net.zenbeno.SmartBrainLib.movesets.generic.MaintainTargetDistanceTPMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.TeleportAroundMoveset;
import net.minecraft.class_1282;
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
import net.minecraft.class_8111;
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
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class Grade1CursedSpirit1Entity extends CursedSpiritEntity implements SmartBrainOwner<Grade1CursedSpirit1Entity> {
    /**
     * Plays only on request: registerControllers binds SHOOT under the key "shoot" and SPELL under
     * "spell", and the fight tasks trigger those keys by name.
     */
    private final RawAnimation SHOOT = RawAnimation.begin().then("animation.grade1_cursed_spirit1.shoot", Animation.LoopType.PLAY_ONCE);
    private final RawAnimation SPELL = RawAnimation.begin().then("animation.grade1_cursed_spirit1.swarmshot", Animation.LoopType.PLAY_ONCE);

    public Grade1CursedSpirit1Entity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, RankType.SEMIGRADE1);
    }

    // LOGIC
    @Override
    public int method_6110() {
        // The result is field_5974.method_43048(40) shifted up by 60, so it changes from call to
        // call instead of being a fixed value.
        return field_5974.method_43048(40) + 60;
    }

    @Override
    protected void method_5693() {
        super.method_5693();
    }

    @Override
    public void method_5773() {
        super.method_5773();
    }

    public static class_5132.class_5133 setAttributes() {
        // Starts from class_1588's default attribute builder and overrides six attributes. Being
        // static, it can be read before any instance of this entity exists.
        return class_1588.method_26828()
                .method_26868(class_5134.field_23716, 60)
                .method_26868(class_5134.field_23721, 10.0f)
                .method_26868(class_5134.field_23719, 0.00)
                .method_26868(class_5134.field_23718, 25.0)
                .method_26868(class_5134.field_23717, 15.0)
                .method_26868(class_5134.field_23723, 0.20);
    }

    // GECKO LIB
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        super.registerControllers(controllers);
        // Each of these controllers has a transition length of 0 and a predicate that always
        // returns STOP, so it plays nothing by itself. It runs only when triggerAnim names this
        // controller together with the matching key.
        controllers.add(new AnimationController<>(this, "shootController", 0, state -> PlayState.STOP)
                .triggerableAnim("shoot", SHOOT));
        controllers.add(new AnimationController<>(this, "spellController", 0, state -> PlayState.STOP)
                .triggerableAnim("spell", SPELL));
    }
    @Override
    public PlayState predicate(AnimationState<JJKEntity> animationState) {
        // Runs every animation tick: it pins the speed to 0.35 and reasserts the looping idle
        // animation, so this controller never shows anything but idle.
        animationState.setControllerSpeed(0.35F);
        animationState.getController()
                .setAnimation(RawAnimation.begin()
                        .then("animation.grade1_cursed_spirit1.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public boolean method_5640(double distance) {
        // Returns true for every distance argument; the value passed in is never read.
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
            // Each call creates two fresh Random instances. The first argument is drawn from [0.2,
            // 0.3) and the second from [0.2, 0.8), because nextFloat(origin, bound) excludes the
            // upper bound.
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
            // Uses the same pattern as method_5966 but with wider ranges, [0.2, 0.5) and [1.6,
            // 2.0). Nothing is played if method_6011 returns null.
            this.method_5783(soundEvent, new Random().nextFloat(0.2f, 0.5f), new Random().nextFloat(1.6f, 2f));
        }
    }
    protected class_3414 method_6002() {
        return class_3417.field_28288;
    }

    // Controller
    @Override
    protected class_4095.class_5303<?> method_28306() {
        // SmartBrainProvider builds the brain from getSensors and the three activity-group methods
        // below, so edits to those methods take effect through this provider.
        return new SmartBrainProvider<>(this);
    }
    @Override
    protected void method_5958() {
        // SmartBrainLib sensors and behaviours advance only through tickBrain. Without this call
        // the brain would be built but never updated.
        this.tickBrain(this);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Damage sources for which method_49708(class_8111.field_42345) is true are rejected with
        // false before super runs, so they never reach the inherited damage handling.
        if (source.method_49708(class_8111.field_42345))
            return false;
        return super.method_5643(source, amount);
    }

    @Override
    public List<? extends ExtendedSensor<? extends Grade1CursedSpirit1Entity>> getSensors() {
        // The predicate lets through only instances of class_1657, class_1646, class_1439 or
        // NPCEntity; any other living entity nearby is ignored. HurtBySensor adds attackers to the
        // brain, and TargetOrRetaliate can then act on them.
        return ObjectArrayList.of(
                new NearbyLivingEntitySensor<Grade1CursedSpirit1Entity>()
                        .setPredicate((target, entity) -> target instanceof class_1657
                                || target instanceof class_1646
                                || target instanceof class_1439
                                || target instanceof NPCEntity),
                new HurtBySensor<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade1CursedSpirit1Entity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new LookAtTarget(),
                new MoveToWalkTarget<>(),
                new FloatToSurfaceOfFluid<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade1CursedSpirit1Entity> getIdleTasks() {
        // The first group tries TargetOrRetaliate and falls back to setting a look target only
        // when it cannot start. Alongside it, OneRandomBehaviour picks either
        // TeleportAroundMoveset(32), which then waits 240 to 399 ticks before it can run again, or
        // Idle for 30 to 59 ticks.
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<>(
                        new TargetOrRetaliate<>(),
                        new SetPlayerLookTarget<>(),
                        new SetRandomLookTarget<>()
                ),

                new OneRandomBehaviour<Grade1CursedSpirit1Entity>(
                        new TeleportAroundMoveset<Grade1CursedSpirit1Entity>(32)
                                .cooldownFor(entity -> new Random().nextInt(240, 400)),
                        new Idle<Grade1CursedSpirit1Entity>()
                                .runFor(entity -> new Random().nextInt(30, 60))
                )
        );
    }

    @Override
    public BrainActivityGroup<? extends Grade1CursedSpirit1Entity> getFightTasks() {
        // LaserBeamSummonMoveset sits directly in the fight group, outside
        // FirstApplicableBehaviour, so the STUN start condition does not gate it. The chain is
        // tried in order: the swarm attack when off its 120–239 tick cooldown, then the
        // distance-keeping teleport (100–239 ticks), then melee. The whole chain is skipped while
        // method_6059(ModEffects.STUN) is true.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<Grade1CursedSpirit1Entity>(),
                new LookAtAttackTarget<>(),

                new LaserBeamSummonMoveset<>(0, 16.0f)
                        .whenStarting(entity -> this.triggerAnim("shootController", "shoot")),

                new FirstApplicableBehaviour<>(
                        new SwarmBeamSummonMoveset<>(20, 16.0f, 20, 10)
                                .whenStarting(entity -> {
                                    // The ping runs before the spell animation is triggered, so
                                    // both start on the same tick the swarm moveset begins.
                                    SoundUtils.ping(entity, 2.0f);
                                    this.triggerAnim("spellController", "spell");
                                })
                                .cooldownFor(entity -> new Random().nextInt(120, 240)),

                        new MaintainTargetDistanceTPMoveset<>(16, 8)
                                .cooldownFor(entity -> new Random().nextInt(100, 240)),

                        new AnimatableMeleeAttack<Grade1CursedSpirit1Entity>(5)
                ).startCondition(entity -> !entity.method_6059(ModEffects.STUN))
        );
    }
}
