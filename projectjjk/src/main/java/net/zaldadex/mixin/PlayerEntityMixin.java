/*
 * Adds per-player guard state and hooks four player methods. A jump is cancelled while the server
 * player is stunned, and an attack on a living target records a combat tag. Each movement tick
 * toggles guarding from method_5715 while in combat mode, and starts the guard cooldown on
 * release. Damage passes through a HEAD hook, which can cancel it by a sixth-sense dodge,
 * combat-mode immunity or a counter. A variable hook scales the amount by blood-manipulation modes
 * and by guarding, and that isGuarding flag is shared between the tick and damage code.
 */
package net.zaldadex.mixin;

import java.util.Objects;
import java.util.Random;

import net.zaldadex.ProjectJJK;
import net.zaldadex.data.BloodControlData;
import net.zaldadex.data.CombatModeData;
import net.zaldadex.data.CounterData;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.data.StunData;
import net.zaldadex.data.TaggedEntity;
import net.zaldadex.data.interfaces.IPlayerEntityData;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.event.custom.GuardActiveEvent;
import net.zaldadex.event.custom.GuardExitEvent;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.ability.technique.learnable.Guard;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.particle.ModParticles;
import net.zaldadex.sound.ModSounds;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.damage_type.DamageCategory;
import net.zaldadex.util.damage_type.DamageTypeCategories;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_8110;
import net.minecraft.class_8111;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements IPlayerEntityData {

    /**
     * Per-instance flag, written by onTickMovement and setGuarding and read by the damage scaling;
     * it starts false for every new player object.
     */
    @Unique
    private boolean isGuarding = false; // Store the guard state directly on the player object

    @Shadow
    public abstract void method_7324(class_1297 target);

    @Override
    public boolean isGuarding() {
        return isGuarding;
    }

    @Override
    public void setGuarding(boolean guarding) {
        this.isGuarding = guarding;
    }

    @Inject(method = "jump", at = @At("HEAD"), cancellable = true)
    public void onJump(CallbackInfo ci) {
        // Only server players are checked; cancelling at HEAD skips the whole jump.
        if (((Object) this) instanceof class_3222 serverPlayer) {
            if (StunData.isStunned((IEntityDataSaver) serverPlayer)) {
                ci.cancel();
            }
        }
    }

    @Inject(method = "attack", at = @At("HEAD"))
    public void onAttack(class_1297 e, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        // Runs only on the server, for living targets. Each new hit overwrites the previous tag,
        // so the 35 restarts and the tagged target becomes the latest one hit.
        if(!player.method_37908().field_9236 && e instanceof class_1309 target && player instanceof class_3222) {
            if(ProjectJJK.combatTag.containsKey(player.method_5667())) {
                ProjectJJK.combatTag.replace(player.method_5667(), new TaggedEntity(35, target, Objects.requireNonNull(player.method_5682())));
            } else {
                ProjectJJK.combatTag.put(player.method_5667(), new TaggedEntity(35, target, Objects.requireNonNull(player.method_5682())));
            }
        }
    }

    @Inject(method = "tickMovement", at = @At("HEAD"))
    public void onTickMovement(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        // Move speed is reset on every tick before any guard logic, for each server player.
        if(player instanceof class_3222 serverPlayer)
            PlayerManager.resetMoveSpeedToNormal(serverPlayer);

        Ability ability = AbilityRegistry.getAbilityByIdentifier("guard");
        // Without a registered "guard" ability the guard toggle is skipped entirely.
        if (ability == null) return;

        boolean onCD = ProjectJJK.cooldownManager.isOnCooldown(player, ability.getID());

        if (player instanceof class_3222 serverPlayer && CombatModeData.isInCombatMode((IEntityDataSaver) player)) {
            // Guarding starts only when method_5715 holds, the player is not already guarding and
            // guard is off cooldown. Outside combat mode neither branch runs, so isGuarding keeps
            // its last value.
            if (player.method_5715() && !isGuarding && !onCD) {
                GuardActiveEvent.trigger(serverPlayer);
                isGuarding = true;
            } else if(!player.method_5715() && isGuarding){
                GuardExitEvent.trigger(serverPlayer);
                isGuarding = false;
                // The cooldown starts on release, not on activation, and the ability's cooldown is
                // truncated to an int.
                ProjectJJK.cooldownManager.startCooldown((class_3222) player, ability.getID(), (int)ability.getCooldown());
            }
        }
    }

    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    public void onDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;
        if (player.method_6059(ModEffects.SIXTH_SENSE)) {
            // method_43048(100) gives 0 to 99, so 25 of the 100 values pass: a 25% chance.
            boolean chance = (player.method_6051().method_43048(100) < 25);
            // The damage type key, or null when the entry carries no key.
            class_5321<class_8110> damageType = (source.method_48793().method_40230().isPresent()) ? source.method_48793().method_40230().get() : null;
            if(chance && (DamageTypeCategories.getDamageCategory(damageType) == DamageCategory.PHYSICAL || source.method_49708(class_8111.field_42360) || source.method_49708(class_8111.field_42320))) {
                // The damage is cancelled as soon as the roll and type match, even when no
                // attacker exists or on the client; the teleport below needs both an attacker and
                // the server.
                cir.cancel();
                class_1309 targetEntity = (class_1309) source.method_5529();
                if (!player.method_37908().field_9236 && targetEntity != null) {

                    class_3222 serverPlayer = (class_3222) player;

                    // Position three blocks behind the attacker, ignoring vertical look direction
                    class_243 vec3d = targetEntity.method_5720();

                    // The horizontal part is not renormalised: a look vector (0.6, -0.8, 0)
                    // becomes (0.6, 0, 0), times 3 is (1.8, 0, 0), so an attacker at (10, 64, 5)
                    // gives pos (8.2, 64, 5).
                    vec3d = new class_243(vec3d.method_10216(), 0, vec3d.method_10215());

                    class_243 pos = targetEntity.method_19538().method_1020(vec3d.method_1021(3));
                    // If that block is not clear, nothing else happens, but the hit stays
                    // cancelled.
                    if (isAreaClear(serverPlayer.method_37908(), pos)) {
                        serverPlayer.method_37908().method_8396(null, class_2338.method_49638(pos), ModSounds.CLAP, player.method_5634(), 2, 1);
                        SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX, player.method_37908(), new class_243(2, 2, 2), 0x2CE8F5, 3, 1);
                        // The spark is placed at the player's position before the teleport below,
                        // so it marks where the player left.
                        sparkVFX.method_23327(player.method_19538().method_10216(), player.method_19538().method_10214(), player.method_19538().method_10215());
                        serverPlayer.method_37908().method_8649(sparkVFX);
                        // The player lands at pos, taking the attacker's two rotation values.
                        serverPlayer.method_14251((class_3218) player.method_37908(), pos.method_10216(), pos.method_10214(), pos.method_10215(), targetEntity.method_43078(), targetEntity.method_36455());
                        // requireNonNull throws if "power_punch" is not registered; the punch is
                        // cast after the teleport so it starts from the new position.
                        Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("power_punch")).onCast(serverPlayer, 0L);
                    }
                }
            }
        }

        // In combat mode, damage of type field_42345 is always cancelled, independent of the
        // checks above.
        if(CombatModeData.isInCombatMode((IEntityDataSaver) player) && source.method_49708(class_8111.field_42345)) {
            cir.cancel();
        }

        if(CounterData.isCounterState((IEntityDataSaver) player)) {
            class_5321<class_8110> damageType = (source.method_48793().method_40230().isPresent()) ? source.method_48793().method_40230().get() : null;
            // A null type never triggers a counter, and COUNTER damage is excluded, so the counter
            // damage dealt below cannot itself be countered.
            if(damageType != null && damageType != ModDamageTypes.COUNTER && (DamageTypeCategories.getDamageCategory(damageType) == DamageCategory.PHYSICAL || source.method_49708(class_8111.field_42360) || source.method_49708(class_8111.field_42320))) {
                cir.cancel();
                // The counter state is used up by one hit, before the attacker check, so a hit
                // without an attacker still consumes it.
                CounterData.setCounter((IEntityDataSaver) player, false);
                player.method_17356(class_3417.field_14833, class_3419.field_15248, 1f, 2f);
                class_1309 attacker = (class_1309) source.method_5529();
                if (attacker == null) return;
                if (attacker instanceof class_1657 p) {
                    // Player attackers get PlayerManager's stun in addition to the STUN effect
                    // below, which every living attacker receives for 40 ticks.
                    PlayerManager.stunPlayer((class_3222) p, 2);
                }
                class_1937 world = player.method_5770();
                // The midpoint of both positions at the player's height plus 1.2: a player at (0,
                // 64, 0) and an attacker at (2, 64, 4) give (1, 65.2, 2).
                class_243 vfxPos = player.method_19538().method_1019(attacker.method_19538()).method_1021(0.5);
                vfxPos = new class_243(vfxPos.field_1352, player.method_19538().field_1351 + 1.2, vfxPos.field_1350);
                ParticleUtils.spawnParticleForAll((class_3218) world, vfxPos, new Vector3f(0,0,0), ModParticles.SPARK, 0.5f, 1);
                attacker.method_5643(ModDamageTypes.of(player.method_5770(), ModDamageTypes.COUNTER, player), 0.5f);
                attacker.method_6092(new class_1293(ModEffects.STUN, 40, 0));
                double xRatio = player.method_23317() - attacker.method_23317();
                double zRatio = player.method_23321() - attacker.method_23321();
                // The ratios are the player-minus-attacker offset, so the push runs along the line
                // between the two.
                attacker.method_6005(0.2, xRatio, zRatio);
            }
        }
    }

    @Unique private float modifiedDamageAmount = 0f;
    /**
     * Replaces the first float argument of damage (the amount) before the method body runs.
     * Factors multiply: 10 from a FLOWING_RED_SCALE attacker becomes 12, and BLOOD_HARDENING takes
     * it to 8.4 before any guard reduction.
     */
    @ModifyVariable(method = "damage", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private float onDamage(float amount, class_1282 source) {
        class_1657 player = (class_1657) (Object) this;
        float newAmount = amount;

        // Client-side calls get the amount unchanged.
        if(player.method_37908().field_9236)
            return newAmount;

        if (source.method_5529() instanceof class_1309 attacker) {
            class_5321<class_8110> damageType = (source.method_48793().method_40230().isPresent()) ? source.method_48793().method_40230().get() : null;
            // The attack bonus needs a server-player attacker with the blood_manipulation class, a
            // PHYSICAL damage type and FLOWING_RED_SCALE.
            if (attacker instanceof class_3222 serverPlayer) {
                if(DamageTypeCategories.getDamageCategory(damageType) == DamageCategory.PHYSICAL) {
                    if (Objects.equals(InnateClassData.getClass((IEntityDataSaver) serverPlayer), "blood_manipulation")) {
                        BloodControlData.BloodControlType type = BloodControlData.getBloodControlType((IEntityDataSaver) serverPlayer);

                        if (type != null && type == BloodControlData.BloodControlType.FLOWING_RED_SCALE)
                            newAmount *= 1.20f;
                    }
                }
            }
        }
        if(Objects.equals(InnateClassData.getClass((IEntityDataSaver) player), "blood_manipulation")) {
            BloodControlData.BloodControlType type = BloodControlData.getBloodControlType((IEntityDataSaver) player);

            // BLOOD_HARDENING on the defender applies to any damage type; the sound pitch is
            // random in 1.0 to 1.5.
            if(type != null && type == BloodControlData.BloodControlType.BLOOD_HARDENING) {
                player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14833, class_3419.field_15248, 0.1f, new Random().nextFloat() * 0.5f + 1.0f);
                newAmount *= 0.7f;
            }
        }


        if (isGuarding()) {
            int damageReductionPercentage = Guard.damageReductionPercentage;
            player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14999, class_3419.field_15248, 1.0f, 1.0f);
            // Float division: a percentage of 40 would give a factor of 0.6.
            newAmount *= (1.0f - damageReductionPercentage / 100.0f);
        }

        return newAmount;
    }

    @Unique
    private boolean isAreaClear(class_1937 world, class_243 position) {
        // The coordinates are floored to find the block that contains the position.
        // Only this one block is tested.
        class_2338 blockPos = class_2338.method_49638(position);

        // True only when that block's state reports air (method_26215).
        return world.method_8320(blockPos).method_26215();
    }

}
