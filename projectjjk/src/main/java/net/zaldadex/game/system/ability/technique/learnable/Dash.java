/*
 * Carries out a dash ability that is hidden from the ability inventory. cast first captures the
 * player's position raised by 0.5, the normalized look direction, yaw and pitch. It then calls
 * PlayerManager.dashPlayer with 12, plays two sounds and spawns effects from the captured values.
 * A flash appears at once and two impact effects follow 150 ms later. Finally it applies a status
 * effect built from speedDurationTicks and speedBuff.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.impact_effect.Impact64VFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.PlayerManager;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

public class Dash extends Ability {
    /**
     * Public constants passed as the two numeric arguments of the class_1293 created in cast;
     * speedDurationTicks is 60.
     */
    public static final int speedBuff = 4;
    public static final int speedDurationTicks = 60;


    public Dash() {
        super(
                "dash",
                new class_2960("projectjjk", "textures/abilities/cd.png"),
                "",
                class_2561.method_43470(""),
                new ArrayList<>(),
                0,
                10,
                0,
                AbilityType.LEARNED
        );

        // Keeps this ability out of the inventory view while it can still be registered and cast.
        setShowInInventory(false);
        setDisplayName(class_2561.method_43470("Dash").method_10862(class_2583.field_24360.method_10977(class_124.field_1068)));

        setDescription(new DescriptionBuilder()
                .addTitle(
                        getDisplayName().getString(),
                        class_124.field_1080,
                        AbilityType.LEARNED,
                        true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription("Dash Ability - Should not be in Ability Inventory!!")
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());

    }

    @Override
    public void addHoldFunctions() {
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        // Position, direction and angles are read before dashPlayer moves the player, so the
        // effects mark the starting point of the dash, not its end.
        class_243 pos = player.method_19538().method_1019(new class_243(0, 0.5, 0));
        class_243 direction = player.method_5720().method_1029();
        float yaw = player.method_36454();
        float pitch = player.method_36455();

        PlayerManager.dashPlayer(player, 12);

        playSound(player, player.method_24515());
        vfx(player, pos, direction, yaw, pitch);


        player.method_6092(new class_1293(class_1294.field_5904, speedDurationTicks, speedBuff));

        return new class_3545<>(true, 0L);
    }

    private void vfx(class_3222 player, class_243 pos, class_243 direction, float yaw, float pitch) {
        Flash32VFX flash64VFX = new Flash32VFX(ModEntities.FLASH32_VFX, player.method_51469());
        flash64VFX.method_23327(pos.method_10216(), pos.method_10214(), pos.method_10215());
        flash64VFX.setRot(yaw + 180f, pitch - 90);
        flash64VFX.setVFXScale(new class_243(3, 3, 3));
        player.method_51469().method_8649(flash64VFX);
        // The impact point is 1.5 blocks further along the normalized direction; for example, pos
        // (0, 64.5, 0) and direction (1, 0, 0) give (1.5, 64.5, 0).
        pos = pos.method_1019(direction.method_1021(1.5f));
        // pos is reassigned above, so the anonymous task can only capture this separate
        // effectively final copy.
        class_243 finalPos = pos;

        // The world is fetched through player inside run, at the time the task fires 150 ms later,
        // not when it was scheduled.
        new ScheduledTask() {
            @Override
            public void run() {
                Impact64VFX impact64VFX = new Impact64VFX(ModEntities.IMPACT64_VFX, player.method_51469());
                impact64VFX.method_23327(finalPos.method_10216(), finalPos.method_10214(), finalPos.method_10215());
                impact64VFX.setRot(yaw + 180f, pitch);
                impact64VFX.setVFXScale(new class_243(4, 4, 4));
                player.method_51469().method_8649(impact64VFX);

                Impact64VFX impact64VFX2 = new Impact64VFX(ModEntities.IMPACT64_VFX, player.method_51469());
                impact64VFX2.method_23327(finalPos.method_10216(), finalPos.method_10214(), finalPos.method_10215());
                impact64VFX2.setRot(yaw + 180f, pitch);
                // The second impact matches the first except for a 90 spin on Z, so the two
                // overlap at a right angle.
                impact64VFX2.setSpinZ(90);
                impact64VFX2.setVFXScale(new class_243(4, 4, 4));
                player.method_51469().method_8649(impact64VFX2);

            }
        }.runTaskLater(150, TimeUnit.MILLISECONDS);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        // Both sounds go only through the player's own method_17356 call; the first plays at
        // volume 1.0 and pitch 2, the second at 0.5 and 1.
        player.method_17356(
                class_3417.field_14970,
                player.method_5634(),
                1.0f,
                2
        );
        player.method_17356(
                class_3417.field_14610,
                player.method_5634(),
                0.5f,
                1
        );
    }
}
