/*
 * Sets up the mod when the loader calls onInitialize: it configures libraries, registers packets,
 * content, entity attributes and server tick work, and attaches listeners to the mod's own
 * gameplay events. Shared state lives in public static fields created with the class: cooldowns,
 * stun timers, the scheduler, combat tags and the dungeon manager. Dungeon state moves through a
 * file in the world save folder, written when the dungeon dimension unloads and read back each
 * time a world loads. The listeners refund cursed energy, switch guard effects on and off, end
 * guarding when an ability fires, and sometimes spawn blood orbs for blood manipulation users.
 */
package net.zaldadex;

import eu.midnightdust.lib.config.MidnightConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.zaldadex.advancement.criterions.RankUpCriterion;
import net.zaldadex.block.ModBlocks;
import net.zaldadex.block.entity.ModBlockEntities;
import net.zaldadex.config.players.ModConfig;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.data.OpData;
import net.zaldadex.data.TaggedEntity;
import net.zaldadex.data.interfaces.IPlayerEntityData;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.DummyEntity;
import net.zaldadex.entity.custom.cursed_spirits.grade_1.Grade1CursedSpirit1Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_2.Grade2CursedSpirit1Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_2.Grade2CursedSpirit2Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit1Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit2Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit3Entity;
import net.zaldadex.entity.custom.cursed_spirits.grade_4.CursedCowEntity;
import net.zaldadex.entity.custom.cursed_spirits.grade_4.CursedPigEntity;
import net.zaldadex.entity.custom.cursed_spirits.grade_4.CursedSheepEntity;
import net.zaldadex.entity.custom.cursed_spirits.grade_special.GradeSpecialCursedSpirit1Entity;
import net.zaldadex.entity.custom.npcs.ChosoEntity;
import net.zaldadex.entity.custom.npcs.GojoSatoruTeenEntity;
import net.zaldadex.entity.custom.npcs.KentoNanamiEntity;
import net.zaldadex.entity.custom.npcs.NobaraKugisakiEntity;
import net.zaldadex.entity.custom.npcs.TodoAoiEntity;
import net.zaldadex.entity.custom.npcs.TogeInumakiEntity;
import net.zaldadex.entity.custom.other.BodyPartEntity;
import net.zaldadex.entity.custom.projectile.BloodEntity;
import net.zaldadex.event.CursedEnergyRegenerationHandler;
import net.zaldadex.event.PlayerJoinEventHandler;
import net.zaldadex.event.custom.AbilityTriggerEvent;
import net.zaldadex.event.custom.BloodTechniqueUsedEvent;
import net.zaldadex.event.custom.CursedEnergyUsedEvent;
import net.zaldadex.event.custom.GuardActiveEvent;
import net.zaldadex.event.custom.GuardExitEvent;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.Supernova;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.objects.BloodOrbStack;
import net.zaldadex.game.system.cooldown.CooldownManager;
import net.zaldadex.game.system.cooldown.StunTimeManager;
import net.zaldadex.game.system.effect.EffectManagerTick;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.game.system.pve.dungeon.DungeonDataHandler;
import net.zaldadex.game.system.pve.dungeon.DungeonManager;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrameRegistry;
import net.zaldadex.item.ModItemGroups;
import net.zaldadex.item.ModItems;
import net.zaldadex.network.ModPackets;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.ITEVisualizer;
import net.zaldadex.util.ModRegistries;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.damage_type.DamageModifier;
import net.zaldadex.util.scheduler.Scheduler;
import net.zaldadex.world.dimension.ModDimensions;
import net.zaldadex.world.gen.ModEntitySpawn;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_174;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5218;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qouteall.dimlib.config.DimLibConfig;

import software.bernie.geckolib.GeckoLib;

public class ProjectJJK implements ModInitializer {
	public static final String MOD_ID = "projectjjk";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * These instances live as long as the class; the listeners below use cooldownManager for the
	 * guard cooldown, and the tick handlers drive stunTimeManager, scheduler and dungeonManager.
	 */
	public static final CooldownManager cooldownManager = new CooldownManager();
	public static final StunTimeManager stunTimeManager = new StunTimeManager();
	public static final Scheduler scheduler = new Scheduler();
	/**
	 * Keyed by UUID with one TaggedEntity per key, so putting an existing UUID replaces its entry.
	 */
	public static final HashMap<UUID, TaggedEntity> combatTag = new HashMap<>();

	public static final DungeonManager dungeonManager = new DungeonManager(0, 0, 5000, 5000);

	/**
	 * This call with the id projectjjk/rank_up runs in the static initializer, so it happens when
	 * the class loads, before onInitialize.
	 */
	public static RankUpCriterion RANK_UP_CRITERION = class_174.method_767("projectjjk/rank_up", new RankUpCriterion());

	@Override
	public void onInitialize() {
		ImpactFrameRegistry.init();

		DimLibConfig.suppressExperimentalWarning = true;

		// Config values from ModConfig are bound under the mod id before any of the registrations
		// below run.
		MidnightConfig.init(MOD_ID, ModConfig.class);

		// Handles C2S Packets
		ModPackets.registerC2SPackets();

		ModRegistries.registerModStuffs();

		// Every dungeon lives in the dungeon world: saved under the world's save folder when that world
		// unloads, then dropped, so that the next server loads them into its own world.
		ServerWorldEvents.UNLOAD.register((server, world) -> {
			// Every other dimension returns at once, so the file is written only when the dungeon
			// dimension unloads.
			if (!world.method_27983().equals(ModDimensions.DUNGEON_LEVEL)) return;
			class_2487 nbt = new class_2487();
			// Save the dungeons data
			DungeonDataHandler.saveDungeons(dungeonManager.getActiveDungeons(), nbt);
			try {
				// The file is projectjjk_dungeons.dat under the save path given by
				// class_5218.field_24188; a failed write is only logged, and the list is still
				// cleared afterwards.
				class_2507.method_10630(nbt, server.method_27050(class_5218.field_24188).resolve("projectjjk_dungeons.dat"));
			} catch (IOException e) {
				LOGGER.error("Cannot save the dungeons", e);
			}
			dungeonManager.getActiveDungeons().clear();
		});

		// Load data on world load (a dungeon whose door is already known is skipped, so each loads once)
		ServerWorldEvents.LOAD.register((server, world) -> {
			// There is no dimension check here, so the file is read each time any world loads.
			try {
				// A null result means there is nothing to load; an IOException is logged and the
				// world loads without dungeons.
				class_2487 nbt = class_2507.method_10633(server.method_27050(class_5218.field_24188).resolve("projectjjk_dungeons.dat"));
				// Load the dungeons data
				if (nbt != null) DungeonDataHandler.loadDungeons(nbt, server);
			} catch (IOException e) {
				LOGGER.error("Cannot load the dungeons", e);
			}
		});

		// END_SERVER_TICK listeners run in registration order, so energy regeneration and effect
		// ticking come before the dungeon, visualizer, stun and blood orb updates below.
		ServerTickEvents.END_SERVER_TICK.register(new CursedEnergyRegenerationHandler());
		ServerTickEvents.END_SERVER_TICK.register(new EffectManagerTick());

		// The scheduler runs at the start of each tick, ahead of all the end-of-tick handlers.
		ServerTickEvents.START_SERVER_TICK.register(server -> scheduler.tick());
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			dungeonManager.tick();
			ITEVisualizer.update();
			// Stun updates are skipped while no timers exist.
			if (!stunTimeManager.getStunTimers().isEmpty()) {
				stunTimeManager.updateStunTimers();
			}
			Supernova.updateBloodOrbs(); // Update blood orbs
		});

		registerCustomEvents();

		ModParticles.registerParticles();
		ModEffects.registerEffects();
		ModItems.registerModItems();
		ModBlocks.registerModBlocks();
		ModItemGroups.registerItemGroups();
		ModSounds.registerSounds();
		ModEntitySpawn.addEntitySpawn();
		ModBlockEntities.registerAllBlockEntities();


		DamageModifier.initialize();

		GeckoLib.initialize();

		// Each custom living entity type gets its default attribute set here, pairing a type from
		// ModEntities with the builder from its own entity class.
		FabricDefaultAttributeRegistry.register(ModEntities.BODY_PART_ENTITY, BodyPartEntity.setAttributes());
		FabricDefaultAttributeRegistry.register(ModEntities.DUMMY_ENTITY, DummyEntity.setAttributes());

		FabricDefaultAttributeRegistry.register(ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, Grade3CursedSpirit1Entity.setAttributes());
		FabricDefaultAttributeRegistry.register(ModEntities.GRADE_3_CURSED_SPIRIT_3_ENTITY, Grade3CursedSpirit3Entity.setAttributes());
		FabricDefaultAttributeRegistry.register(ModEntities.GRADE_2_CURSED_SPIRIT_2_ENTITY, Grade2CursedSpirit2Entity.setAttributes());


		FabricDefaultAttributeRegistry.register(ModEntities.GRADE_3_CURSED_SPIRIT_2_ENTITY, Grade3CursedSpirit2Entity.setAttributes());
		FabricDefaultAttributeRegistry.register(ModEntities.GRADE_2_CURSED_SPIRIT_1_ENTITY, Grade2CursedSpirit1Entity.setAttributes());
		FabricDefaultAttributeRegistry.register(ModEntities.GRADE_1_CURSED_SPIRIT_1_ENTITY, Grade1CursedSpirit1Entity.setAttributes());
		FabricDefaultAttributeRegistry.register(ModEntities.GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY, GradeSpecialCursedSpirit1Entity.setAttributes());


		FabricDefaultAttributeRegistry.register(ModEntities.CURSED_SHEEP_ENTITY, CursedSheepEntity.setAttributes());
		FabricDefaultAttributeRegistry.register(ModEntities.CURSED_COW_ENTITY, CursedCowEntity.setAttributes());
		FabricDefaultAttributeRegistry.register(ModEntities.CURSED_PIG_ENTITY, CursedPigEntity.setAttributes());


		FabricDefaultAttributeRegistry.register(ModEntities.TODO_AOI_ENTITY, TodoAoiEntity.setAttributes(80, 5.0f, 0.2f, 0.0f, 16, 2));
		FabricDefaultAttributeRegistry.register(ModEntities.NOBARA_KUGISAKI_ENTITY, NobaraKugisakiEntity.setAttributes(30, 3.0f, 0.2f, 0.0f, 16, 2));
		FabricDefaultAttributeRegistry.register(ModEntities.KENTO_NANAMI_ENTITY, KentoNanamiEntity.setAttributes(80, 5.0f, 0.2f, 0.0f, 16, 2));
		FabricDefaultAttributeRegistry.register(ModEntities.CHOSO_ENTITY, ChosoEntity.setAttributes(100, 5.0f, 0.2f, 0.0f, 16, 2));
		FabricDefaultAttributeRegistry.register(ModEntities.GOJO_SATORU_TEEN_ENTITY, GojoSatoruTeenEntity.setAttributes(100, 5.0f, 0.2f, 0.0f, 16, 2));
		FabricDefaultAttributeRegistry.register(ModEntities.TOGE_INUMAKI_ENTITY, TogeInumakiEntity.setAttributes(60, 5.0f, 0.2f, 0.0f, 16, 2));
	}


	/**
	 * Attaches one listener to each custom event, plus the player join handler; only the ability
	 * listener fires another event itself, GuardExitEvent.
	 */
	private void registerCustomEvents() {
		CursedEnergyUsedEvent.registerListener(event -> {
			// Refund used cursed energy: fully for OP, half for those with six eyes
			class_3222 player = event.player();

			// The two refunds add up: an OP player with the six eyes effect who spends 10 gets
			// back 10 + 5 = 15.
			if (OpData.getOpState((IEntityDataSaver) player)) {
				CursedEnergyData.setEnergy((IEntityDataSaver) player, CursedEnergyData.getEnergy((IEntityDataSaver) player) + event.amount());
			}
			if (player.method_6059(ModEffects.SIX_EYES)) {
				// Integer division rounds down, so spending 7 refunds 3 and spending 1 refunds
				// nothing.
				int halfAmount = event.amount() / 2;
				CursedEnergyData.setEnergy((IEntityDataSaver) player, CursedEnergyData.getEnergy((IEntityDataSaver) player) + halfAmount);
			}
		});

		PlayerJoinEventHandler.registerPlayerJoinEvent();

		GuardActiveEvent.registerListener(event -> {
			class_3222 player = event.player();
			PlayerManager.serverPlayFPAnimation(player, "guard");
			// Duration 12000, amplifier 3; the guard exit listener removes this same effect type,
			// so leaving guard ends it even if time remains.
			player.method_6092(new class_1293(class_1294.field_5909, 12000, 3, false, false, true));
			player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14706, class_3419.field_15248, 1.0f, 0.2f);
		});

		GuardExitEvent.registerListener(event -> {
			class_3222 player = event.player();
			// Undoes what the guard active listener set up: the animation is switched to none and
			// the added effect is removed.
			PlayerManager.serverPlayFPAnimation(player, "none");
			player.method_6016(class_1294.field_5909);
		});

		AbilityTriggerEvent.registerListener(event -> {
			class_3222 player = event.player();

			// Using any ability while guarding ends the guard: the exit event fires, the flag is
			// cleared and the guard cooldown starts; players not guarding, or not
			// IPlayerEntityData, are left untouched.
			if (player instanceof IPlayerEntityData p && p.isGuarding()) {
				GuardExitEvent.trigger(player);
				p.setGuarding(false);

				Ability ability = AbilityRegistry.getAbilityByIdentifier("guard");
				// If no ability is registered under guard, the guard still ends but no cooldown
				// starts; the int cast drops any fractional or wider part of the cooldown value.
				if (ability != null) {
					cooldownManager.startCooldown(player, ability.getID(), (int) ability.getCooldown());
				}
			}
		});

		BloodTechniqueUsedEvent.registerListener(event -> {
            class_3222 entity = event.player();

            // Returns on the side where field_9236 is set, which the cast to class_3218 below
            // depends on.
            if (entity.method_37908().field_9236) return;
            class_3218 world = (class_3218) entity.method_37908();


			// Only players whose stored innate class is blood_manipulation can gain orbs;
			// Objects.equals keeps a null class from throwing.
			if (Objects.equals(InnateClassData.getClass((IEntityDataSaver) entity), "blood_manipulation")) {
				// Of the 100 values 0 to 99, the 30 below 30 spawn an orb, so with a uniform draw
				// about three uses in ten do.
				if (entity.method_6051().method_43048(100) < 30) {
					if (Supernova.bloodOrbStacks.containsKey(entity)) {
						// Once getStacks() reaches getMaxStacks(), no orb is made or added for
						// this use.
						if (Supernova.bloodOrbStacks.get(entity).getStacks() < Supernova.bloodOrbStacks.get(entity ).getMaxStacks()) {
							// Each orb is linked to the player via method_7432, given a max age of
							// 1200, set active and placed at the player's position.
							BloodEntity bloodOrb = new BloodEntity(ModEntities.BLOOD_ENTITY, world);
							bloodOrb.method_7432(entity);
							bloodOrb.setMaxAge(1200);
							bloodOrb.setActive(true);
							bloodOrb.method_23327(entity.method_23317(), entity.method_23318(), entity.method_23321());
							Supernova.bloodOrbStacks.get(entity).addStack(bloodOrb);
							world.method_8649(bloodOrb);
						}
					} else {
						BloodEntity bloodOrb = new BloodEntity(ModEntities.BLOOD_ENTITY, world);
						bloodOrb.method_7432(entity);
						bloodOrb.method_23327(entity.method_23317(), entity.method_23318(), entity.method_23321());
						bloodOrb.setMaxAge(1200);
						bloodOrb.setActive(true);
						world.method_8649(bloodOrb);
						// The first orb for a player creates the stack, passing 3 as its first
						// argument, and adds this orb, so later uses by the same player take the
						// branch above.
						Supernova.bloodOrbStacks.put(entity, new BloodOrbStack(3, entity));
						Supernova.bloodOrbStacks.get(entity).addStack(bloodOrb); // Add stack to the player
					}
				}
			}
		});
	}
}
