/*
 * A passive body-part entity that belongs to an owner UUID and calls method_5768 on itself once a
 * tracked tick count is passed or as soon as it has no owner. Owner and lifetime live in the
 * synced data tracker, defaulting to empty and 600. The owner constructor fills the owner, so an
 * instance made with the type-only constructor needs setOwner before its first method_5773 call.
 * Its custom name is rebuilt from the owner's display name, and its animation controller never
 * plays anything.
 */
package net.zaldadex.entity.custom.other;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.zaldadex.entity.ModEntities;
import net.minecraft.class_124;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

public class BodyPartEntity extends class_1296 implements GeoEntity {

	private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
	/**
	 * Synced owner id; an empty Optional makes method_5773 end the entity.
	 */
	private static final class_2940<Optional<UUID>> OWNER = class_2945.method_12791(BodyPartEntity.class, class_2943.field_13313);
	/**
	 * Synced lifetime, compared against field_6012 in method_5773.
	 */
	private static final class_2940<Integer> LIFETICKS = class_2945.method_12791(BodyPartEntity.class, class_2943.field_13327);
	public BodyPartEntity(class_1299<? extends class_1296> entityType, class_1937 world) {
		super(entityType, world);
	}

	/**
	 * Uses the registered ModEntities.BODY_PART_ENTITY type and stores owner.method_5667() as the
	 * owner id.
	 */
	public BodyPartEntity(class_1309 owner, class_1937 world){
		this(ModEntities.BODY_PART_ENTITY, world);
		this.setOwner(owner.method_5667());
	}

	public static class_5132.class_5133 setAttributes() {
		// Starts from the class_1296 builder, so its defaults stay and only these four attributes
		// are overridden.
		return class_1296.method_26828()
				.method_26868(class_5134.field_23716, 500.0D)
				.method_26868(class_5134.field_23722, 0.0D)
				.method_26868(class_5134.field_23719, 0.0D)
				.method_26868(class_5134.field_23718, 100.0D);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		// The comparison is strict: with the default 600 the entity survives while field_6012 is
		// 600 and ends at 601. An empty owner ends it on the same call, whatever field_6012 is.
		if(this.field_6012 > this.getLifeTicks() || this.getOwner().isEmpty()){
			this.method_5768();
		}
	}

	@Override
	protected void method_5693() {
		super.method_5693();
		this.field_6011.method_12784(OWNER, Optional.empty());
		this.field_6011.method_12784(LIFETICKS, 600);
	}

	/**
	 * Lowering the lifetime below the current field_6012 ends the entity on the next method_5773
	 * call.
	 */
	public void setLifeTicks(int ticks){
		this.field_6011.method_12778(LIFETICKS, ticks);
	}

	public int getLifeTicks(){
		return this.field_6011.method_12789(LIFETICKS);
	}

	public void setOwner(UUID owner){
		// Optional.of rejects null with an exception, so a null id is never stored.
		this.field_6011.method_12778(OWNER, Optional.of(owner));
	}

	public Optional<UUID> getOwner(){
		return this.field_6011.method_12789(OWNER);
	}

	@Override
	public void method_5665(@Nullable class_2561 name) {
		class_1937 world = this.method_5770();
		class_2561 customName = name;

		// Without an owner the passed name, null included, goes to the superclass unchanged.
		if(this.getOwner().isPresent()){
			class_2561 playerName = class_2561.method_43473();

			// First looks up a player with the owner id; if one is found, its name, recoloured and
			// followed by "'s Body Part", replaces the passed name.
			class_1657 player = world.method_18470(this.getOwner().get());
			if(player != null){
				playerName = player.method_5476();
				if(playerName != null) customName = playerName.method_27661().method_27692(class_124.field_1075)
						.method_10852(class_2561.method_43470("'s ").method_27692(class_124.field_1068))
						.method_10852(class_2561.method_43470("Body Part").method_27692(class_124.field_1068));
			}

			// Then scans living entities in a box grown by 10 on each side of this position. A
			// match here overrides the player-derived name, and if several match, the last one in
			// the list wins.
			List<class_1309> entities = world.method_8390(class_1309.class, new class_238(this.method_19538(), this.method_19538()).method_1014(10.0), e -> true);

			for(class_1309 entity : entities){
				if(this.getOwner().get().equals(entity.method_5667())){
					class_2561 entityName = entity.method_5477();

					customName = entityName.method_27661().method_27692(class_124.field_1075)
							.method_10852(class_2561.method_43470("'s ").method_27692(class_124.field_1068))
							.method_10852(class_2561.method_43470("Body Part").method_27692(class_124.field_1068));
				}
			}
		}

		super.method_5665(customName);
	}

	@Override
	public void method_5880(boolean visible) {
		// Ignores the argument, so the superclass always receives true.
		super.method_5880(true);
	}

	/**
	 * This override and the next are empty, so the superclass work for these two calls is replaced
	 * with nothing.
	 */
	@Override
	protected void method_5959() {}
	@Override
	protected void method_6087(class_1297 entity) {}

	@Override
	@Nullable
	public class_1296 method_5613(class_3218 world, class_1296 entity) {
		// Returns a fresh body part of the registered type with no owner, so it ends on its first
		// method_5773 call.
		return ModEntities.BODY_PART_ENTITY.method_5883(world);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	private PlayState predicate(AnimationState<BodyPartEntity> dummyEntityAnimationState) {
		// Always returns STOP, so the single controller never plays an animation.
		return PlayState.STOP;
	}

	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
