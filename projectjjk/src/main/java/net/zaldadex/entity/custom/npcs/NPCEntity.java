/*
 * The shared sorcerer NPC. The constructor calls the abstract init, so each subclass sets the
 * texture, model path, scale and attack animation list, which are then exposed through getters and
 * drawn on by attackPredicate. Three boolean flags live in field_6011 with false defaults. The
 * SmartBrainLib brain sees only nearby cursed spirits plus whatever hurt it. When idle it targets
 * or retaliates, or else looks around and wanders. In a fight it mixes random technique combos
 * with a plain melee fallback, and all of it is blocked while stunned.
 */
package net.zaldadex.entity.custom.npcs;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.custom_renders.ModRenders;
import net.zenbeno.SmartBrainLib.movesets.generic.FlashStepMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.HeavyBlowMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.PowerPunchAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.PummelBarrageAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.UppercutAttackMoveset;
import net.zenbeno.SmartBrainLib.tasks.NewComboBehaviour;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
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
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;

import org.joml.Vector3f;

import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Base of the sorcerer NPCs. Each subclass picks its texture, model, scale and attack animations
 * in init(); the brain hunts cursed spirits, fights back and wanders. Subclasses may replace
 * getFightTasks with their own techniques.
 */
public abstract class NPCEntity extends JJKEntity implements SmartBrainOwner<NPCEntity> {
    /**
     * All three keys are booleans for this class, but each call registers a distinct key, so the
     * flags never overwrite one another.
     */
    private static final class_2940<Boolean> ENRAGED = class_2945.method_12791(NPCEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> STRAFING = class_2945.method_12791(NPCEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> USING_ABILITY = class_2945.method_12791(NPCEntity.class, class_2943.field_13323);

    // The animation file is shared by every NPC.
    protected static final RawAnimation IDLE = RawAnimation.begin().then("animation.npc.idle", Animation.LoopType.LOOP);
    protected static final RawAnimation WALK = RawAnimation.begin().then("animation.npc.walk", Animation.LoopType.LOOP);
    /**
     * ATTACK1 to ATTACK3 are PLAY_ONCE, so the attack controller reaches STOPPED after each one,
     * which attackPredicate waits for before starting the next swing.
     */
    protected static final RawAnimation ATTACK1 = RawAnimation.begin().then("animation.npc.attack1", Animation.LoopType.PLAY_ONCE);
    protected static final RawAnimation ATTACK2 = RawAnimation.begin().then("animation.npc.attack2", Animation.LoopType.PLAY_ONCE);
    protected static final RawAnimation ATTACK3 = RawAnimation.begin().then("animation.npc.attack3", Animation.LoopType.PLAY_ONCE);

    /**
     * Defaults to ATTACK1 alone so attackPredicate has something to pick if init leaves the list
     * as it is. The list must never be empty, because nextInt(0) throws.
     */
    protected List<RawAnimation> attackAnimations = ObjectArrayList.of(ATTACK1);
    /**
     * These are plain fields, not kept in field_6011; init sets them each time an entity is
     * constructed.
     */
    private String texture = "textures/entity/npcs/npc.png";
    private String modelPath = "geo/npc.geo.json";
    private Vector3f scale = new Vector3f(1, 1, 1);

    protected NPCEntity(class_1299<? extends class_1314> entityType, class_1937 world, RankType rank) {
        super(entityType, world, rank);
        // init runs after NPCEntity's field initializers, so its values replace the defaults. It
        // also runs before any subclass field initializer or constructor body, so init must only
        // touch NPCEntity state, as the shown subclasses do.
        init();
    }

    /**
     * Sets texture, model path, scale and attack animations. Runs at the end of the constructor.
     */
    public abstract void init();

    /**
     * The arguments map in order onto the six attributes that the spirits set by hand; the int and
     * float arguments widen to double.
     */
    public static class_5132.class_5133 setAttributes(double maxHealth, float attackDamage, float movementSpeed, float knockbackResistance, int followRange, int attackSpeed) {
        return class_1588.method_26828()
                .method_26868(class_5134.field_23716, maxHealth)
                .method_26868(class_5134.field_23721, attackDamage)
                .method_26868(class_5134.field_23719, movementSpeed)
                .method_26868(class_5134.field_23718, knockbackResistance)
                .method_26868(class_5134.field_23717, followRange)
                .method_26868(class_5134.field_23723, attackSpeed);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // All three flags start false, and only the setters below change them, since the keys are
        // private.
        this.field_6011.method_12784(ENRAGED, false);
        this.field_6011.method_12784(STRAFING, false);
        this.field_6011.method_12784(USING_ABILITY, false);
    }

    /**
     * Returns true here; a subclass that returns false makes method_5643 refuse
     * class_8111.field_42345 sources.
     */
    public boolean canTakeFallDamage() {
        return true;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // A refused source returns false before super.method_5643 runs, so none of the parent's
        // handling happens for it; every other source passes through unchanged.
        if (!canTakeFallDamage() && source.method_49708(class_8111.field_42345)) return false;
        return super.method_5643(source, amount);
    }

    // GECKO LIB
    @Override
    public PlayState predicate(AnimationState<JJKEntity> animationState) {
        animationState.getController().setAnimation(animationState.isMoving() ? WALK : IDLE);
        return PlayState.CONTINUE;
    }

    @Override
    public PlayState attackPredicate(AnimationState<JJKEntity> animationState) {
        // A new swing starts only once the previous one has finished.
        if (this.field_6252 && animationState.getController().getAnimationState().equals(AnimationController.State.STOPPED)) {
            // Resetting first lets the same RawAnimation play again when the random pick repeats
            // the previous swing.
            animationState.getController().forceAnimationReset();
            // A new Random picks uniformly from the list. With ATTACK1 to ATTACK3, nextInt(3)
            // gives 0, 1 or 2, each with a one in three chance.
            animationState.getController().setAnimation(attackAnimations.get(new Random().nextInt(attackAnimations.size())));
            // Clearing field_6252 makes one raised flag start exactly one swing. A flag raised
            // mid-swing stays set until the controller stops, and then that swing starts.
            this.field_6252 = false;
        }
        return PlayState.CONTINUE;
    }

    // Brain
    @Override
    protected class_4095.class_5303<?> method_28306() {
        // The brain comes from getSensors and the three task groups below, and method_5958 has to
        // call tickBrain for it to run.
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void method_5958() {
        this.tickBrain(this);
    }

    @Override
    public List<? extends ExtendedSensor<? extends NPCEntity>> getSensors() {
        // The predicate limits the nearby-entity list to CursedSpiritEntity instances, so players
        // and other NPCs are never picked from it. HurtBySensor still records any attacker, so
        // TargetOrRetaliate can strike back at it.
        return ObjectArrayList.of(
                new NearbyLivingEntitySensor<NPCEntity>()
                        .setPredicate((target, entity) -> target instanceof CursedSpiritEntity),
                new HurtBySensor<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends NPCEntity> getCoreTasks() {
        // Always active: these face the look target, follow whatever walk target other tasks set,
        // and keep the NPC afloat in fluids.
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new MoveToWalkTarget<>(),
                new FloatToSurfaceOfFluid<>()
        );
    }

    @Override
    public BrainActivityGroup<? extends NPCEntity> getIdleTasks() {
        // FirstApplicableBehaviour runs the first child that can start, so a target or attacker
        // wins over looking at a player, which in turn wins over a random look. OneRandomBehaviour
        // then either sets a random walk target or idles for 30 to 59 ticks.
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<NPCEntity>(
                        new TargetOrRetaliate<>(),
                        new SetPlayerLookTarget<>(),
                        new SetRandomLookTarget<>()
                ),
                new OneRandomBehaviour<NPCEntity>(
                        new SetRandomWalkTarget<>(),
                        new Idle<NPCEntity>().runFor(entity -> new Random().nextInt(30, 60))
                )
        );
    }

    /**
     * The learned-technique combos of TodoAoiEntity's fight, without its own technique, over a
     * plain melee attack.
     */
    @Override
    public BrainActivityGroup<? extends NPCEntity> getFightTasks() {
        // The stun condition sits on the outer FirstApplicableBehaviour, so a stunned NPC neither
        // uses techniques nor swings. Otherwise the random technique group is tried first. After
        // it runs, it cools down for 40 ticks, and in that window the plain AnimatableMeleeAttack
        // is the one that starts. Each two-move combo puts 10 ticks between its moves and then
        // waits 80 ticks before it can run again. The lone power punch waits 20 to 59 ticks.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<NPCEntity>(),
                new LookAtAttackTarget<>(),
                new SetWalkTargetToAttackTarget<>(),
                new FirstApplicableBehaviour<NPCEntity>(
                        new OneRandomBehaviour<NPCEntity>(
                                new NewComboBehaviour<NPCEntity>(
                                        new FlashStepMoveset<>(0),
                                        new PummelBarrageAttackMoveset<>(this)
                                ).setDelayBetweenBehaviours(10).cooldownFor(entity -> 80),
                                new NewComboBehaviour<NPCEntity>(
                                        new UppercutAttackMoveset<>(0, this),
                                        new PowerPunchAttackMoveset<>(0, this)
                                ).setDelayBetweenBehaviours(10).cooldownFor(entity -> 80),
                                new NewComboBehaviour<NPCEntity>(
                                        new UppercutAttackMoveset<>(0, this),
                                        new HeavyBlowMoveset<>(0, this)
                                ).setDelayBetweenBehaviours(10).cooldownFor(entity -> 80),
                                new PowerPunchAttackMoveset<NPCEntity>(0, this).cooldownFor(entity -> new Random().nextInt(20, 60))
                        ).cooldownFor(entity -> 40),
                        new AnimatableMeleeAttack<NPCEntity>(5)
                ).startCondition(entity -> !entity.method_6059(ModEffects.STUN))
        );
    }

    // State
    public boolean isEnraged() {
        // The three flag pairs only read and write field_6011; nothing in this class acts on them.
        return this.field_6011.method_12789(ENRAGED);
    }

    public void setEnraged(boolean enraged) {
        this.field_6011.method_12778(ENRAGED, enraged);
    }

    public boolean isStrafing() {
        return this.field_6011.method_12789(STRAFING);
    }

    public void setStrafing(boolean strafing) {
        this.field_6011.method_12778(STRAFING, strafing);
    }

    public boolean isUsingAbility() {
        return this.field_6011.method_12789(USING_ABILITY);
    }

    public void setUsingAbility(boolean usingAbility) {
        this.field_6011.method_12778(USING_ABILITY, usingAbility);
    }

    /**
     * True while the client has been told to draw Wing King wings on this entity.
     */
    public boolean isWingKingRender() {
        // Looks up this entity's method_5667 value in the shared ModRenders.wingKingEntities
        // collection, so the flag is held there rather than in this entity.
        return ModRenders.wingKingEntities.contains(this.method_5667());
    }

    // Look
    public String getTexture() {
        return texture;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public String getModelPath() {
        return modelPath;
    }

    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }

    /**
     * Returns the stored vector itself, so changing its components changes this entity's scale.
     */
    public Vector3f getScale() {
        return scale;
    }

    public void setScale(Vector3f scale) {
        // Keeps the given vector without copying it, so later changes to the caller's vector show
        // up here as well.
        this.scale = scale;
    }
}
