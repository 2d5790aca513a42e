/*
 * Dash attack: cast hit-scans 10 blocks along the player's look direction from the eye position,
 * dashes the player forward by 10, and damages each entity the scan returned with the SWIFT_STRIKE
 * damage type. If the player has the OVERTIME effect, cast hands off to overtimeCast. That path
 * does the same scan, dash and damage, adds a burst of visual effects behind the player, and
 * returns a negative second value scaled from the cooldown instead of 0. Both paths play the same
 * two sounds through playSound.
 */
package net.zaldadex.game.system.ability.technique.innate.ratio_technique;

import java.util.List;

import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash64VFX;
import net.zaldadex.entity.custom.vfx.flash_strike_effect.FlashStrike64VFX2;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class SwiftStrike extends Ability {
    /**
     * The three float arguments are the values the description later reads back through getDamage,
     * getCost and getCooldown.
     */
    public SwiftStrike() {
        super("swift_strike",
                new class_2960("projectjjk","textures/abilities/innate/ratio/swift_strike.png"),
                "",
                class_2561.method_43470("Swift Strike"),
                List.of(),
                2f,
                5.f,
                15f,
                AbilityType.INNATE);

        // This must run before setDescription, because the description title is built from
        // getDisplayName().getString().
        setDisplayName(class_2561.method_43470("Swift Strike").method_27692(class_124.field_1075));

        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1075, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription(class_2561.method_43470("Execute a Swift Strike by dashing forward, cutting through any foes in your path. This quick maneuver deals damage to targets, combining offensive agility with strategic positioning to turn the tide of battle in your favor.\n\n").method_27692(class_124.field_1080)
                                .method_10852(class_2561.method_43470("Swift Strike can activate the Ratio passive, dealing critical damage to enemies.").method_27692(class_124.field_1061))
                )
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());
    }


    @Override
    public void addHoldFunctions() {
        // An IntervalThreshold of 0 binds cast to the hold input. The pair is added before
        // super.addHoldFunctions(), so it is registered ahead of anything the base class adds.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    /**
     * Returns a pair of a success flag and a long. On the normal path it is always (true, 0),
     * since nothing here can fail the cast.
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {
        // The overtime branch returns straight away, so the sound, scan and dash below run only
        // once per cast.
        if (player.method_6059(ModEffects.OVERTIME)) {
            return overtimeCast(player);
        }
        playSound(player, player.method_24515());
        // The scan happens before the dash, so targets are collected along the line from where the
        // player stood, not from where the dash ends.
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(player, player.method_51469(), player.method_33571(), player.method_5720(), 10, 1.0);
        PlayerManager.dashPlayer(player,10);
        for (RaycastUtils.HitResult hitResult: hitResults) {
            // Block or other non-entity hits in the scan list are skipped; only entity hits take
            // damage.
            if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                hitResult.getEntity().method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.SWIFT_STRIKE, player), getHPDamage(player));
            }
        }
        return new class_3545<>(true, 0L);
    }

    /**
     * Mirrors cast but also spawns the visual effects first, while the player's position and
     * facing are still the pre-dash values.
     */
    public class_3545<Boolean, Long> overtimeCast(class_3222 player) {
        playSound(player, player.method_24515());
        swiftStrikeVFX(player);
        List<RaycastUtils.HitResult> hitResults = RaycastUtils.performHitScan(player, player.method_51469(), player.method_33571(), player.method_5720(), 10, 1.0);
        PlayerManager.dashPlayer(player,10);
        for (RaycastUtils.HitResult hitResult: hitResults) {
            if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                hitResult.getEntity().method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.SWIFT_STRIKE, player), getHPDamage(player));
            }
        }
        // The second value is minus three quarters of the cooldown, cast to long after
        // multiplying. With a cooldown of 15 that is -11.25, which truncates to -11.
        return new class_3545<>(true, (long) (-1.0 * (getCooldown()*0.75)));
    }

    /**
     * All effects are placed relative to the player's current position and look direction. Yaw +
     * 180 and pitch - 90 turn the spark and flashes to face back along the path.
     */
    private void swiftStrikeVFX(class_3222 player) {
        class_3218 world = player.method_51469();
        class_243 pos = player.method_19538();
        class_243 dir = player.method_5720();
        float yaw = player.method_5791();
        float pitch = player.method_36455();

        // The final argument, 5, is passed through unchanged to spawnFlashEffect.
        ParticleUtils.spawnFlashEffect(world, pos, new Vector3f(0.17254902f, 0.9098039f, 0.95686275f), 5);

        // Spark effect
        SparkVFX sparkVFX = ParticleUtils.spawnSparkVFX(world, pos,
                yaw + 180, pitch - 90, 0xFFFFFF,
                new class_243(2.5, 2.5, 2.5));
        // dir scaled by -1.5 gives a point 1.5 blocks behind the player; the spark drifts toward
        // it at speed 0.5.
        sparkVFX.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
        sparkVFX.setMovePointSpeed(0.5f);

        // Flash 32
        Flash32VFX flash64VFX = ParticleUtils.spawnFlash32VFX(world, pos,
                yaw + 180, pitch - 90, 0x2CE8F5,
                new class_243(3.5, 1.f, 3.5));
        // Same trailing point as the spark and the same speed, so these two effects move together.
        flash64VFX.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
        flash64VFX.setMovePointSpeed(0.5f);

        // Flash 64
        Flash64VFX flash64VFX2 = ParticleUtils.spawnFlash64VFX(world, pos,
                yaw + 180, pitch - 90, 0x2CE8F5,
                new class_243(15, 1.f, 15));
        // The large flash heads for the same point but at speed 2, four times faster than the
        // smaller effects.
        flash64VFX2.setMovePoint(pos.method_1019(dir.method_1021(-1.5)));
        flash64VFX2.setMovePointSpeed(2.f);

        // Flash Strike 64
        FlashStrike64VFX2 flashStrike64VFX2 = ParticleUtils.spawnFlashStrike64VFX2(world, pos,
                yaw + 180, pitch, 0x2CE8F5,
                new class_243(7, 1.f, 7));
        // The strike is pinned 2 blocks behind the player, half a block farther back than the
        // moving effects' target.
        flashStrike64VFX2.setCustomPos(pos.method_1019(dir.method_1021(-2)).method_46409());

        FlashStrike64VFX2 flashStrike64VFX2_ = ParticleUtils.spawnFlashStrike64VFX2(world, pos,
                yaw + 180, pitch, 0x2CE8F5,
                new class_243(7, 1.f, 7));
        // The second strike is identical except for a 90 spin on Z, so the two strikes cross at
        // the same pinned position.
        flashStrike64VFX2_.setSpinZ(90);
        flashStrike64VFX2_.setCustomPos(pos.method_1019(dir.method_1021(-2)).method_46409());
    }


    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        // A null first argument makes the sound play for everyone nearby, including the caster.
        // Both sounds use pitch 2.0, at volumes 0.5 and 1.0.
        world.method_8396(null, pos, class_3417.field_14610, player.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, pos, class_3417.field_14970, player.method_5634(), 1.0f, 2.0f);
    }
}
