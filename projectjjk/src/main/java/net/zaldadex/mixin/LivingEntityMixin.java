/*
 * Hooks the living-entity damage and death methods to add the mod's combat rules. Before damage
 * runs, a variable hook raises physical hits dealt by blood-manipulation players in the flowing
 * red scale mode. A head injection then runs, in order: the ratio critical, Supernova orb
 * detonation, the Wing King volley, a hurt-timer reset, blood orb gathering, nail tagging and
 * body-part drops, player combat tagging, and the Infinity and Zenith Focus checks that can cancel
 * the hit. After damage, training dummies refresh their display, and a dungeon event fires on
 * death.
 */
package net.zaldadex.mixin;

import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJK;
import net.zaldadex.data.BloodControlData;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.data.TaggedEntity;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.DummyEntity;
import net.zaldadex.entity.custom.other.BodyPartEntity;
import net.zaldadex.entity.custom.projectile.BloodEntity;
import net.zaldadex.entity.custom.projectile.HomingBloodEntity;
import net.zaldadex.event.custom.BloodTechniqueUsedEvent;
import net.zaldadex.event.custom.DungeonEntityDeathEvent;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.BloodControl;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.Supernova;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.WingKing;
import net.zaldadex.game.system.ability.technique.innate.blood_manipulation.objects.BloodOrbStack;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.hud.impact_frame_overlay.ImpactFrameRegistry;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.ITEVisualizer;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.util.damage_type.DamageCategory;
import net.zaldadex.util.damage_type.DamageModifier;
import net.zaldadex.util.damage_type.DamageTypeCategories;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.BloodParticleEffect;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_8110;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class LivingEntityMixin {
    @Shadow public int field_6235;

    /**
     * Runs at the end of damage, so the dummy reads its health after this hit has been applied.
     */
    @Inject(method="damage", at=@At("TAIL"), cancellable = true)
    public void onDummyHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 le = (class_1309) (Object) this;
        if(le instanceof DummyEntity dummy) {
            onDummyHurt(dummy, amount);
        }
    }

    /**
     * Rewrites the incoming amount before damage uses it. This happens only on the server, only
     * for physical damage, and only when the attacker is a player of class blood_manipulation
     * whose control type is FLOWING_RED_SCALE. For example, 10 becomes 12.
     */
    @ModifyVariable(method = "damage", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private float onDamage(float amount, class_1282 source) {
        class_1309 entity = (class_1309) (Object) this;

        float newAmount = amount;

        if (entity.method_37908().field_9236) {
            return newAmount;
        }

        if (source.method_5529() instanceof class_1309 attacker) {
            // Determine the damage type
            class_5321<class_8110> damageType = source.method_48793().method_40230().isPresent() ? source.method_48793().method_40230().get() : null;

            if (attacker instanceof class_3222 serverPlayer) {
                // Check if the damage is physical
                if (DamageTypeCategories.getDamageCategory(damageType) == DamageCategory.PHYSICAL) {
                    // Check if the player's class is blood manipulation
                    String playerClass = InnateClassData.getClass((IEntityDataSaver) serverPlayer);
                    if (Objects.equals(playerClass, "blood_manipulation")) {
                        // Get the player's blood control type
                        BloodControlData.BloodControlType type = BloodControlData.getBloodControlType((IEntityDataSaver) serverPlayer);
                        if (type != null) {
                            // If the player has the flowing red scale type, increase the damage dealt by 20%
                            if (type == BloodControlData.BloodControlType.FLOWING_RED_SCALE) {
                                newAmount = amount * 1.2f;  // Apply 20% increase
                            }
                        }
                    }
                }
            }
        }

        // Return the modified amount
        return newAmount;
    }

    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    public void onDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Cancelling only marks the result, so the rest of this handler still runs for a hit that
        // ratioPassive cancelled.
        ratioPassive(source, amount, cir);

        class_1309 le = (class_1309) (Object) this;

        // superNovaPassive looks up the damaged entity's own orb stack. Orbs that an attacker
        // gathers further down are therefore spent when that attacker is itself hit.
        superNovaPassive(le);
        WingKingPassive(source, le);

        class_5321<class_8110> damageType = source.method_48793().method_40230().isPresent() ? source.method_48793().method_40230().get() : null;

        // Zeroing the regeneration timer before vanilla damage checks it lets this hit land in
        // full, even right after another hit.
        if(DamageModifier.containsModifier(damageType,DamageModifier.IFRAME_BYPASS)) {
            ((class_1309) (Object) this).field_6235 = 5;
            ((class_1309) (Object) this).field_6008 = 0;
        }

        // Blood damage from a player fires the blood technique event. From any other living
        // attacker, it has a 30% server-side chance to spawn an orb with max age 1200 and add it
        // to the attacker's Supernova stack, creating the stack on first use. No orb is spawned
        // when the stack is already full.
        if(DamageModifier.containsModifier(damageType,DamageModifier.BLOOD)) {
            if(source.method_5529() instanceof class_3222 player) {
                BloodTechniqueUsedEvent.trigger(player);
            } else if(source.method_5529() instanceof class_1309 owner) {
                if(((owner.method_6051().method_43048(100) < 30) && !owner.method_37908().field_9236)) {
                    if (Supernova.bloodOrbStacks.containsKey(owner)) {
                        if (Supernova.bloodOrbStacks.get(owner).getStacks() < Supernova.bloodOrbStacks.get(owner).getMaxStacks()) {
                            BloodEntity bloodOrb = new BloodEntity(ModEntities.BLOOD_ENTITY, owner.method_37908());
                            bloodOrb.method_7432(source.method_5529());
                            bloodOrb.setMaxAge(1200);
                            bloodOrb.setActive(true);
                            bloodOrb.method_23327(owner.method_23317(), owner.method_23318(), owner.method_23321());
                            Supernova.bloodOrbStacks.get(owner).addStack(bloodOrb);
                            owner.method_37908().method_8649(bloodOrb);
                        }
                    } else {
                        BloodEntity bloodOrb = new BloodEntity(ModEntities.BLOOD_ENTITY, owner.method_37908());
                        bloodOrb.method_7432(owner);
                        bloodOrb.method_23327(owner.method_23317(), owner.method_23318(), owner.method_23321());
                        bloodOrb.setMaxAge(1200);
                        bloodOrb.setActive(true);
                        owner.method_37908().method_8649(bloodOrb);
                        Supernova.bloodOrbStacks.put(owner, new BloodOrbStack(3, le));
                        Supernova.bloodOrbStacks.get(owner).addStack(bloodOrb);
                    }
                }
            }
        }

        // On the server, nail hits tag the victim for the nail user's ITE visualizer and have a 5%
        // chance to drop a body part half a block above the victim.
        if(source.method_49708(ModDamageTypes.NAIL_DAMAGE)) {
            if(!((class_1309) (Object) this).method_37908().field_9236) {
                class_1309 entity = (class_1309) (Object) this;
                class_3218 world = (class_3218) entity.method_37908();
                // Returning here ends the whole handler, so body parts hit by nails skip the
                // combat tag and the Infinity and Zenith Focus checks below.
                if (entity instanceof BodyPartEntity) return;
                onNailDamage(source.method_5529());
                if(new Random().nextInt(100) < 5) {
                    BodyPartEntity bodyPart = new BodyPartEntity(entity, world);
                    world.method_8649(bodyPart);
                    bodyPart.method_23327(((class_1309) (Object) this).method_23317(), ((class_1309) (Object) this).method_23318() + 0.5, ((class_1309) (Object) this).method_23321());
                    bodyPart.method_5665(class_2561.method_43473());
                    bodyPart.method_20620(((class_1309) (Object) this).method_23317(), ((class_1309) (Object) this).method_23318() + 0.5, ((class_1309) (Object) this).method_23321());
                }
            }
        }

        class_1297 e = ((class_1297) (Object) this);
        class_1297 attacker = source.method_5529();

        // Each server-side hit by a player replaces that player's tag, keyed by UUID, with a fresh
        // TaggedEntity built with 35 and the latest target.
        if (attacker instanceof class_3222 player) {
            if (!player.method_37908().field_9236 && e instanceof class_1309 target) {
                if (ProjectJJK.combatTag.containsKey(((class_3222) attacker).method_5667())) {
                    ProjectJJK.combatTag.replace(((class_3222) attacker).method_5667(), new TaggedEntity(35, target, Objects.requireNonNull(player.method_5682())));
                } else {
                    ProjectJJK.combatTag.put(((class_3222) attacker).method_5667(), new TaggedEntity(35, target, Objects.requireNonNull(player.method_5682())));
                }
            }
        }

        class_1309 entity = (class_1309) (Object) this;

        if(!entity.method_37908().field_9236) {
            class_3218 world = (class_3218) entity.method_37908();

            // Infinity cancels every hit that reaches this point, but cancelling does not stop the
            // Zenith Focus roll below.
            if (entity.method_6059(ModEffects.INFINITY)) {
                cir.cancel();
            }

            if(entity.method_6059(ModEffects.ZENITH_FOCUS)) {
                // On a 30% roll the original hit is cancelled and damage is called again with half
                // the amount. That call re-enters this handler, so all the passives run again and
                // the halved hit can be halved once more, e.g. 8 to 4 to 2.
                boolean chance = entity.method_6051().method_43048(100) < 30;

                if(chance) {
                    cir.cancel();
                    entity.method_5643(source, amount / 2);
                    world.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), class_3417.field_14610, entity.method_5634(), 0.25f, 2f);
                }
            }
        }
    }

    @Inject(method = "onDeath", at = @At("HEAD"))
    public void onDeath(class_1282 damageSource, CallbackInfo ci) {
        // Fires at the start of onDeath, before vanilla death handling.
        DungeonEntityDeathEvent.trigger((class_1309) (Object) this);
    }

    @Unique
    private void onNailDamage(class_1297 owner) {
        if (!(owner instanceof class_3222 player)) return;

        // check if ITEVisualizer is already active
        if (ITEVisualizer.getITEVisualizer(player.method_5667()) == null) {
            // A missing visualizer is created, and an existing one is reset to the same glow type,
            // colour and distance, so the settings match whichever path ran. The hit entity is
            // then tagged with 600.
            ITEVisualizer.createITEVisualizer(player, ITEVisualizer.GlowType.DEFAULT, 0x2CE8F5, 20.0f);
        }

        ITEVisualizer visualizer = ITEVisualizer.getITEVisualizer(player.method_5667());

        if (visualizer == null) return;

        visualizer.setGlowType(ITEVisualizer.GlowType.DEFAULT);
        visualizer.setGlowColor(0x2CE8F5);
        visualizer.setDistance(20.0f);

        visualizer.tagEntity((class_1309) (Object) this, 600);
    }

    @Unique
    private void superNovaPassive(class_1309 le) {
        // Acts only on the server and only for entities that already hold a Supernova orb stack;
        // each hit detonates one orb. For players, the orb's damage comes from the supernova
        // ability's HP damage passed through BloodControl; for other entities the orb keeps its
        // own damage.
        if(Supernova.bloodOrbStacks.get(le) != null) {
            if(((class_1309) (Object) this).method_37908().field_9236) return;
            class_3218 world = (class_3218) ((class_1309) (Object) this).method_37908();
            Ability supernova = AbilityRegistry.getAbilityByIdentifier("supernova");
            if (Supernova.bloodOrbStacks.get(le).getStacks() > 0) {
                BloodEntity bloodEntity = Supernova.bloodOrbStacks.get(le).popStack();
                if (bloodEntity != null) {
                    if (le instanceof class_3222 p && supernova != null) {
                        bloodEntity.setDamage(BloodControl.getBloodDamage(p, supernova.getHPDamage(p)));
                    }
                    bloodEntity.explode(world);
                }
            }
        }
    }

    @Unique
    private void ratioPassive(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // A physical hit by a player of class ratio has a 10% chance, when not on its ratio
        // cooldown, to be cancelled. It is replaced by 1.75 times the damage 250 ms later, with
        // screen shake, an impact frame, sounds and blood particles. For example, 8 becomes 14.
        class_5321<class_8110> damageType = source.method_48793().method_40230().isPresent() ? source.method_48793().method_40230().get() : null;

        if (DamageTypeCategories.getDamageCategory(damageType) == DamageCategory.PHYSICAL) {
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_3222 player) {
                if ("ratio".equals(InnateClassData.getClass((IEntityDataSaver) attacker))) {
                    if (new Random().nextInt(100) < 10 && !ProjectJJK.cooldownManager.isOnCooldown(player, "ratio")) {
                        // The cooldown starts before the delayed hit is dealt, so re-entering
                        // damage cannot roll the critical again while the cooldown lasts.
                        ProjectJJK.cooldownManager.startCooldown(player, "ratio", 5);

                        amount = amount * 1.75f;
                        cir.cancel();

                        // Play screen shake effect
                        SatinUtil.playEffect(player, SatinUtil.ShaderEffect.SCREEN_SHAKE, 15);

                        // Trigger an Impact Frame effect
                        PlayerManager.playImpactFrameEffect(player, ImpactFrameRegistry.RATIO_CRIT);

                        // Play hit sounds at the attacker's position
                        class_3218 world = player.method_51469();
                        world.method_8396(null, player.method_24515(), class_3417.field_15016, player.method_5634(), 2f, 1f);
                        world.method_8396(null, player.method_24515(), ModSounds.GOO_FOLEY, player.method_5634(), 1f, 2f);
                        world.method_8396(null, player.method_24515(), class_3417.field_15152, player.method_5634(), 1f, 1f);


                        // Copied to a new local because the anonymous task can only capture
                        // effectively final variables, and amount was reassigned.
                        float finalAmount = amount;
                        class_1309 entity = (class_1309) (Object) this;

                        new BloodParticleEffect(10, new class_243(0,0,0), entity.method_33571(), player.method_51469());

                        new ScheduledTask() {
                            @Override
                            public void run() {
                                // The delayed call goes through damage again, so this handler and
                                // its passives also run for it.
                                entity.method_5643(source, finalAmount);
                            }
                        }.runTaskLater(250, TimeUnit.MILLISECONDS);
                    }
                }
            }
        }
    }

    @Unique
    private void WingKingPassive(class_1282 source, class_1309 le) {
        // When a living attacker has the Wing King effect and is off cooldown, it starts the
        // cooldown, plays a repeating sound and launches 8 homing blood projectiles at the damaged
        // entity.
        class_1297 attacker = source.method_5529();
        if(attacker instanceof class_1309 livingEntity) {
            if(!WingKing.isOnCooldown(livingEntity, WingKing.wingKingCooldown) && ((class_1309) attacker).method_6059(ModEffects.WING_KING)) {
                // All projectiles start from one point: half a block above the attacker's position
                // and 0.2 behind it along its look direction.
                class_243 spawnPos = livingEntity.method_19538().method_1031(0, 0.5, 0).method_1019(livingEntity.method_5720().method_1021(-0.2));
                WingKing.startCooldown(livingEntity);

                new ScheduledTask() {
                    int t = 0;

                    @Override
                    public void run() {
                        // The task repeats every 20 ms until its counter reaches 8.
                        if (t >= 8) cancel();
                        livingEntity.method_37908().method_43128(null, livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321(), class_3417.field_14633, livingEntity.method_5634(), 0.25f, 2f);
                        t ++;
                    }
                }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);
                for(int i = 0; i < 8; i++) {
                    HomingBloodEntity blood = new HomingBloodEntity(ModEntities.HOMING_BLOOD_ENTITY, livingEntity.method_37908());
                    blood.method_7432(livingEntity);
                    blood.setTarget(le);
                    blood.setMaxAge(100);
                    // Each projectile gets its own random velocity, which setPersistentVelocity
                    // keeps applying.
                    class_243 velocity = WingKing.getRandomVelocityVector(livingEntity.method_19538(), livingEntity);
                    livingEntity.method_37908().method_8649(blood);
                    blood.method_23327(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
                    blood.setPersistentVelocity(velocity);
                }
            }
        }
    }

    @Unique
    private void onDummyHurt(DummyEntity dummy, float amount) {
        float currentHealth = dummy.method_6032();
        float maxHealth = dummy.method_6063();

        // updateDisplay receives the hit amount together with the health and max health read after
        // the hit.
        dummy.updateDisplay(amount, currentHealth, maxHealth);
    }
}
