/*
 * Sets up a grade-1 NPC with its own texture, model, 1.1 scale and three attack animations, no
 * fall damage, and a fight brain built from movesets. After the superclass step of method_5958,
 * the enraged flag is switched on once health falls to half, and that flag unlocks an extra combo
 * pool and the phantom applause ability inside the fight tasks. The usingAbility flag is shared by
 * the two ability movesets: spatial swap sets it on start and clears it on stop, and neither can
 * start while it is set. The whole fight group is held back while either of two effects is on the
 * entity.
 */
package net.zaldadex.entity.custom.npcs;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.movesets.cursed_techniques.boogie_woogie.DisplacementBurstMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.boogie_woogie.PhantomApplauseMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.boogie_woogie.ShowmakerMoveset;
import net.zaldadex.entity.movesets.cursed_techniques.boogie_woogie.SpatialSwapMoveset;
import net.zaldadex.game.system.effect.ModEffects;
import net.zenbeno.SmartBrainLib.movesets.generic.BackStepMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.DeprecatedSideStepMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.FlashStepMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.HeavyBlowMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.PowerPunchAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.PummelBarrageAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.UppercutAttackMoveset;
import net.zenbeno.SmartBrainLib.tasks.NewComboBehaviour;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_4097;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.behaviour.AllApplicableBehaviours;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;

import org.joml.Vector3f;

import software.bernie.geckolib.core.animation.RawAnimation;

public class TodoAoiEntity extends NPCEntity {
	/**
	 * Fixes the rank at GRADE1 for every instance; the type and world go to NPCEntity unchanged.
	 */
	public TodoAoiEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
		super(entityType, world, JJKEntity.RankType.GRADE1);
	}

	@Override
	public void init() {
		// Paths are relative resource locations; the model and texture must exist under these
		// names for the NPC to render.
		this.setTexture("textures/entity/npcs/todo_aoi.png");
		this.setModelPath("geo/todo_aoi.geo.json");
		this.setScale(new Vector3f(1.1f, 1.1f, 1.1f));
		// Uses the ATTACK1 to ATTACK3 constants, which are not declared in this class, in that
		// order.
		this.attackAnimations = ObjectArrayList.of(new RawAnimation[]{ATTACK1, ATTACK2, ATTACK3});
	}

	@Override
	public boolean canTakeFallDamage(){
		return false;
	}

	@Override
	protected void method_5958() {
		// The superclass step runs first, so the enrage check sees health after whatever that step
		// changes.
		super.method_5958();
		// Enrage once health drops to half or below
		if (this.method_6032() <= (this.method_6063() * 0.5) && !this.isEnraged()) {
			// The !isEnraged guard makes this a one-way switch: with a maximum of 40 it turns on
			// at 20 or less, and nothing in this method turns it off again after healing.
			this.setEnraged(true);
		}
	}

	@Override
	public BrainActivityGroup<? extends NPCEntity> getFightTasks() {
		// Every child of the AllApplicableBehaviours group that can start runs together: target
		// invalidation, looking, and walking to the target, which applies a class_1294.field_5904
		// effect (40, 3, both flags false) on each start. Each OneRandomBehaviour picks one of its
		// startable children; the enraged pool has a 40-tick group cooldown over 120-tick combos.
		// The normal pool's combos cool 80 or 120 ticks, and its lone punch cools 20 to 59 ticks,
		// because nextInt(20, 60) excludes its upper bound. The retreat pool starts only while
		// field_6235 is above zero, and its back steps also require not strafing.
		return BrainActivityGroup.fightTasks(
			new class_4097[]{
				new AllApplicableBehaviours(
					new ExtendedBehaviour[]{
						new InvalidateAttackTarget<>(),
						new LookAtAttackTarget<>(),
						new SetWalkTargetToAttackTarget<>()
								.whenStarting((entity)
										-> ((NPCEntity) entity).method_6092(new class_1293(class_1294.field_5904, 40, 3, false, false))),
						new OneRandomBehaviour(
								new ExtendedBehaviour[]{
										new NewComboBehaviour<NPCEntity>(
												new UppercutAttackMoveset(0, this),
												new HeavyBlowMoveset(0, this),
												new FlashStepMoveset(0),
												new ShowmakerMoveset(0),
												new HeavyBlowMoveset(0, this)
										).setDelayBetweenBehaviours(10).cooldownFor((entity) -> 120),
										new NewComboBehaviour<NPCEntity>(
												new ShowmakerMoveset(0),
												new HeavyBlowMoveset(0, this),
												new FlashStepMoveset(0)
										).setDelayBetweenBehaviours(10).cooldownFor((entity) -> 120),
										new NewComboBehaviour<NPCEntity>(
												new DisplacementBurstMoveset(0, 0.0, 10.0),
												new UppercutAttackMoveset(0, this),
												new SpatialSwapMoveset(0, 0.0, 10.0),
												new PummelBarrageAttackMoveset(this)
										).setDelayBetweenBehaviours(10).cooldownFor((entity) -> 120)
								}
						).cooldownFor((entity) -> 40)
								.startCondition((entity) -> this.isEnraged()),
						new OneRandomBehaviour(
								new ExtendedBehaviour[]{
										new NewComboBehaviour<NPCEntity>(
												new DisplacementBurstMoveset(0, 0.0, 10.0),
												new PummelBarrageAttackMoveset(this)
										).setDelayBetweenBehaviours(10).cooldownFor((entity) -> 80),
										new NewComboBehaviour<NPCEntity>(
												new FlashStepMoveset(0),
												new PummelBarrageAttackMoveset(this)
										).setDelayBetweenBehaviours(10).cooldownFor((entity) -> 80),
										new NewComboBehaviour<NPCEntity>(
												new UppercutAttackMoveset(0, this),
												new PowerPunchAttackMoveset(0, this)
										).setDelayBetweenBehaviours(10).cooldownFor((entity) -> 80),
										new NewComboBehaviour<NPCEntity>(
												new UppercutAttackMoveset(0, this),
												new HeavyBlowMoveset(0, this)
										).setDelayBetweenBehaviours(10).cooldownFor((entity) -> 80),
										new NewComboBehaviour<NPCEntity>(
												new PowerPunchAttackMoveset(0, this),
												new FlashStepMoveset(0),
												new PowerPunchAttackMoveset(0, this),
												new FlashStepMoveset(0),
												new PowerPunchAttackMoveset(0, this),
												new FlashStepMoveset(0),
												new PowerPunchAttackMoveset(0, this)
										).setDelayBetweenBehaviours(10).cooldownFor((entity) -> 120),
										new PowerPunchAttackMoveset(0, this).cooldownFor((entity) -> new Random().nextInt(20, 60)),
										new PummelBarrageAttackMoveset(this).cooldownFor((entity) -> new Random().nextInt(120, 200))
								}
						).cooldownFor((entity) -> 40),
						new OneRandomBehaviour(
								new ExtendedBehaviour[]{
										new BackStepMoveset(1F, 0)
												.startCondition((entity) -> !this.isStrafing())
												.cooldownFor((entity) -> this.field_5974.method_39332(60, 120)),
										new NewComboBehaviour(
												new BackStepMoveset(1F, 0),
												new BackStepMoveset(1F, 0),
												new BackStepMoveset(1F, 0)
										).setDelayBetweenBehaviours(10)
												.startCondition((entity) -> !this.isStrafing())
												.cooldownFor((entity) -> 200),
										new AllApplicableBehaviours<>(
												new ExtendedBehaviour[]{
														new DeprecatedSideStepMoveset(2.5F, 0),
														new Idle<>().runFor((entity) -> 10)
												}
										).cooldownFor((entity) -> this.field_5974.method_39332(300, 400))
								}
						).cooldownFor((entity) -> 40)
								.startCondition((entity) -> ((NPCEntity) entity).field_6235 > 0),
						new SpatialSwapMoveset(0, 0.0, 10.0)
								.cooldownFor((entity) -> this.field_5974.method_39332(60, 120))
								.startCondition((entity) -> !this.isUsingAbility())
								.whenStarting((entity) -> this.setUsingAbility(true))
								.whenStopping((entity) -> this.setUsingAbility(false)),
						new PhantomApplauseMoveset(0, 0.0, 10.0, 15)
								.startCondition((entity) -> !this.isUsingAbility() && this.isEnraged())
								.cooldownFor((entity) -> this.field_5974.method_39332(500, 700))
								.whenStopping((entity) -> this.setUsingAbility(false)),
						new AnimatableMeleeAttack<>(5)
					}
				).startCondition((entity)
						-> !((NPCEntity) entity).method_6059(ModEffects.STUN) && !((NPCEntity) entity).method_6059(class_1294.field_5919))
			}
		);
	}
}
