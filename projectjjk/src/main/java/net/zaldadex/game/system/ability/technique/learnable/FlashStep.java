/*
 * Teleports a player to a spot behind the entity they most recently tagged in combat. cast reads
 * the player's entry in ProjectJJK.combatTag and rejects it when it is missing, expired or dead.
 * Otherwise it computes a point three units back along the target's horizontal facing and
 * teleports only when isAreaClear finds air there. A sound and a spark mark the departure and a
 * second sound the arrival. Failures play an error sound, show a red action-bar message and return
 * false as the first value; success returns true.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.ArrayList;
import java.util.Objects;

import net.zaldadex.ProjectJJK;
import net.zaldadex.data.TaggedEntity;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

public class FlashStep extends Ability {
    public FlashStep() {
        super("flash_step", new class_2960("projectjjk", "textures/abilities/learnable/flash_step.png"),
                "", class_2561.method_43470(""), new ArrayList<>(), 0f, 10f, 10f, Ability.AbilityType.LEARNED);

        setDisplayName(class_2561.method_43470("Flash Step").method_10862(class_2583.field_24360.method_10977(class_124.field_1068)));
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1080, AbilityType.LEARNED, true)
                .addDamage(getDamage()).addEmptyLine()
                .addDescription("Unleash the agility of the shadows with Flash Step. This swift maneuver enables you to instantly teleport behind the entity you've most recently struck, catching them off guard. The essence of this skill lies in its timing")
                .addEffect("INFO", "activate Flash Step within 1.5 second of your attack to position yourself strategically behind your target.")
                .addEmptyLine().addCost(getCost()).addCooldown(getCooldown())
                .addEmptyLine().build());
    }
    @Override
    public void addHoldFunctions() {
        // Registers cast with a zero interval threshold before the base class adds its own hold
        // functions.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player)
    {
        // The combat tag is keyed by the player's UUID, and it holds at most one target per
        // player.
        if (ProjectJJK.combatTag.containsKey(player.method_5667()))
        {
            TaggedEntity target = ProjectJJK.combatTag.get(player.method_5667());

            // Expiry is judged against the server, and requireNonNull throws if the player has no
            // server attached.
            if (!target.isExpired(Objects.requireNonNull(player.method_5682())))
            {
                class_1309 targetEntity = target.getEntity();

                // A dead target falls through to the same "No tagged target found!" message as a
                // missing or expired tag.
                if (!targetEntity.method_29504())
                {
                    class_243 rotationVector = targetEntity.method_5720();
                    // Drops the vertical part without renormalizing, so a target looking 60
                    // degrees up or down leaves a horizontal length of 0.5. The offset below then
                    // puts the player only 1.5 blocks behind instead of 3.
                    rotationVector = new class_243(rotationVector.method_10216(), 0, rotationVector.method_10215());

                    // Subtracts three times the flattened facing from the target's position. A
                    // target at (10, 64, 10) facing +z with a level look gives (10, 64, 7).
                    class_243 targetPos = targetEntity.method_19538().method_1020(rotationVector.method_1021(3));

                    if (isAreaClear(player.method_51469(), targetPos))
                    {
                        playSound(player, player.method_24515());
                        // The spark is spawned at the departure point, before the teleport changes
                        // the player's position.
                        vfx(player, player.method_19538());

                        // Gives the player the target's yaw and pitch, so after the teleport the
                        // player looks the same way as the target, toward its back.
                        player.method_14251(player.method_51469(),
                                targetPos.method_10216(),
                                targetPos.method_10214(),
                                targetPos.method_10215(),
                                targetEntity.method_43078(),
                                targetEntity.method_36455());

                        // Called after the teleport, so this second sound plays at the arrival
                        // point.
                        playSound(player, player.method_24515());
                        return new class_3545<>(true, 0L);
                    }

                    SoundUtils.error(player, 0.15f, false);
                    player.method_7353(class_2561.method_30163("Not enough space to flash step!").method_27661().method_27692(class_124.field_1061), true);
                    return new class_3545<>(false, 0L);
                }
            }
        }

        SoundUtils.error(player, 0.15f, false);
        player.method_7353(class_2561.method_30163("No tagged target found!").method_27661().method_27692(class_124.field_1061), true);
        return new class_3545<>(false, 0L);
    }

    private void vfx(class_3222 player, class_243 pos) {

        // spark vfx
        SparkVFX sparkVFX = new SparkVFX(ModEntities.SPARK_VFX,
                player.method_51469(),
                new class_243(2, 2, 2), 0xFFFFFF);
        sparkVFX.method_23327(pos.method_10216(), pos.method_10214(), pos.method_10215());
        player.method_51469().method_8649(sparkVFX);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        // pos is ignored; the sound plays at the player's current position, which is why the two
        // calls in cast land at departure and arrival.
        player.method_17356(class_3417.field_14970, player.method_5634(), 1f, 2f);
    }

    private boolean isAreaClear(class_1937 world, class_243 position) {
        // Floors each coordinate, so x = -0.3 maps to block -1 rather than 0. Only the single
        // block at the destination's feet level is tested for air; the block above it is not.
        class_2338 blockPos = new class_2338((int) Math.floor(position.field_1352), (int) Math.floor(position.field_1351), (int) Math.floor(position.field_1350));
        return world.method_8320(blockPos).method_26215();
    }
}
