/*
 * Registers the Wing King blood technique and casts it as a timed buff. The constructor passes the
 * fixed stats and icon path to Ability and builds the description from the same constants. The
 * single hold function plays a ping, shows a message, spawns blood VFX, applies the WING_KING
 * status effect and stamps the caster in the shared cooldown map. The static helpers pick a random
 * unit direction in front of an entity and track per-entity cast timestamps in wingKingCooldowns
 * for a later isOnCooldown check.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.particle.ParticleUtils;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

/**
 * A maximum technique that works as a buff, letting the player
 * launch blood orbs that follow enemies and poison them.
 */
public class WingKing extends Ability {
    static final String id = "wing_king";
    static final String technique = "blood_manipulation";
    static final float damage = 0.0f;
    static final float cost = 60.0f;
    static final float cooldown = 40f;
    static final AbilityType type = AbilityType.INNATE;

    /**
     * Duration in seconds; it appears in the description and is returned as the Long half of the
     * cast result, and it matches the 600-tick effect at 20 ticks per second.
     */
    public static final int wingKingDuration = 30;

    public static final int maxHomingOrbs = 8;
    public static final int poisonDuration = 3;

    /**
     * Maps each entity to the System.currentTimeMillis value from its last startCooldown;
     * isOnCooldown drops an entry once that entry has expired.
     */
    public static Map<class_1309, Long> wingKingCooldowns = new HashMap<>();

    /**
     * Shown in the description as the number of seconds between orb volleys; isOnCooldown also
     * takes its cooldown argument in seconds.
     */
    public static long wingKingCooldown = 3L;

    public WingKing() {
        super(id,
                new class_2960("projectjjk", "textures/abilities/innate/" + technique + "/" + id + ".png"),
                "",
                class_2561.method_43470(""),
                List.of(),
                damage,
                cooldown,
                cost,
                type
        );
        setDisplayName(class_2561.method_43470("Maximum Technique: Wing King").method_54663(0xEE1C28));

        setDescription(new DescriptionBuilder().addTitle(getDisplayName().getString(), class_124.field_1061, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription(
                        class_2561.method_43470("Upon activation, Wing King empowers you for ")
                                .method_27692(class_124.field_1080)
                                .method_10852(class_2561.method_43470(String.valueOf(wingKingDuration)).method_27692(class_124.field_1061))
                                .method_10852(class_2561.method_43470(" seconds. With every strike landed during this time, you unleash ")
                                        .method_27692(class_124.field_1080))
                                .method_10852(class_2561.method_43470(String.valueOf(maxHomingOrbs)).method_27692(class_124.field_1061))
                                .method_10852(class_2561.method_43470(" homing blood projectiles every ")
                                        .method_27692(class_124.field_1080))
                                .method_10852(class_2561.method_43470(String.valueOf(wingKingCooldown)).method_27692(class_124.field_1061))
                                .method_10852(class_2561.method_43470(" seconds. These blood seekers track down your targets, poisoning them on contact for ")
                                        .method_27692(class_124.field_1080))
                                .method_10852(class_2561.method_43470(String.valueOf(poisonDuration)).method_27692(class_124.field_1061))
                                .method_10852(class_2561.method_43470(" seconds. This ability turns you into a swift harbinger of venomous retribution, perfect for relentless assaults and controlling the battlefield.")
                                        .method_27692(class_124.field_1080))
                )
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());
    }

    /**
     * Names and functions are paired by index, so the single name here belongs to the single
     * threshold-0 entry, which fires castWingKing as soon as the hold starts.
     */
    @Override
    public void addHoldFunctions() {
        holdFunctionNames.add(class_2561.method_43470("Wing King").method_54663(0xEE1C28));

        holdFunctions.add(
                new ThresholdFunctionPair(
                        new IntervalThreshold(0),
                        this::castWingKing
                )
        );
        super.addHoldFunctions();
    }

    /**
     * Returns a boolean stating whether the technique cast was successful or not
     * @param player the player who casted
     * @return   true if was successful
     */
    public class_3545<Boolean, Long> castWingKing(class_3222 player) {
        SoundUtils.ping(player, 1.0f);
        // The true flag shows the message as an action-bar overlay rather than in chat.
        player.method_7353(class_2561.method_43470("Wing King activated!").method_27692(class_124.field_1061), true);

        ParticleUtils.spawnBloodSplashVFX(player.method_51469(), player.method_19538(), 0, 0, 0xFFFFFF, new class_243(4,4,4));
        ParticleUtils.spawnBloodFlashVFX(player.method_51469(), player.method_19538(), 0, 0, 0xFFFFFF, new class_243(4,4,4));
        // Applies the effect for 600 ticks at amplifier 0, with its particles hidden and its icon
        // shown.
        player.method_6092(new class_1293(ModEffects.WING_KING, 600, 0, false, false, true));

        // Stamps the cast time so later isOnCooldown checks measure from this cast.
        startCooldown(player);

        // Reports success along with the buff length in seconds.
        return new class_3545<>(true, (long) wingKingDuration);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
    }

    public static class_243 getRandomVelocityVector(class_243 initialPos, class_1309 entity) {
        // t is in [0, π) and r is in [0, 2), so z = r·sin t is never negative and the point lies
        // in the half of the disc toward +Z.
        double t = Math.random() * Math.PI;
        double r = Math.random() * 2;
        class_243 circlePos = new class_243(r*Math.cos(t), 0, r*Math.sin(t));

        // Rotating by 90 degrees so that vector is pointing in front of the caster
        circlePos = VectorUtils.rotateVector(circlePos, 0, 90);

        // Rotating by the yaw rotation of the caster so that they can point in his direction
        circlePos = VectorUtils.rotateVector(circlePos, -entity.method_36454(), 0);

        // Adding initialPos here and subtracting it below cancels out, so the result depends only
        // on t and the entity's yaw. Normalizing then discards r's size; for example, t = π/2
        // gives (0, 0, 1) before the rotations whether r is 0.5 or 1.5.
        circlePos = circlePos.method_1019(initialPos);

        // Finding the displacement vector and normalizing it gives a unit vector in the chosen direction
        class_243 velVec = circlePos.method_1020(initialPos).method_1029();

        return velVec;
    }

    public static void startCooldown(class_1309 entity) {
        // Overwrites any earlier timestamp, so the window restarts from the latest call.
        wingKingCooldowns.put(entity, System.currentTimeMillis());
    }

    public static boolean isOnCooldown(class_1309 entity, long cooldown) {
        if(wingKingCooldowns.containsKey(entity)) {
            // Converts seconds to milliseconds. For example, with a stamp at 10000 and cooldown 3,
            // the limit is 3000: at time 13001 the elapsed 3001 exceeds it, so the entry is
            // removed and false is returned, while at 13000 the result is still true.
            cooldown *= 1000L;
            if(System.currentTimeMillis() - wingKingCooldowns.get(entity) > cooldown) {
                wingKingCooldowns.remove(entity);
                return false;
            } else return true;
        } else return true;
    }
}
