/*
 * Carries out a learned ability that opens a one-second counter window. cast plays a sound, sets
 * the counter flag in CounterData on the player and applies a status effect. It then schedules a
 * task that clears the flag one second later. That flag is the only state it touches, and code
 * reading CounterData sees it as true only between cast and the scheduled clear.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.zaldadex.data.CounterData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

public class Counter extends Ability {

    public Counter() {
        super(
                "counter",
                new class_2960("projectjjk", "textures/abilities/learnable/counter.png"),
                "",
                class_2561.method_43470(""),
                new ArrayList<>(),
                1,
                8,
                20,
                AbilityType.LEARNED
        );

        setDisplayName(class_2561.method_43470("Counter").method_10862(class_2583.field_24360.method_10977(class_124.field_1068)));

        setDescription(new DescriptionBuilder()
                .addTitle("Counter", class_124.field_1068, AbilityType.LEARNED, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription("Deflect an incoming attack and retaliate instantly, stunning the enemy for 1 second.")
                .addEffect("NOTE", "This skill can only be used against PHYSICAL ability types")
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

    /**
     * Casting player to IEntityDataSaver throws ClassCastException if the player object does not
     * implement that interface.
     */
    public class_3545<Boolean, Long> cast(class_3222 player) {

        playSound(player, player.method_24515());
        CounterData.setCounter((IEntityDataSaver) player, true);
        player.method_6092(new class_1293(class_1294.field_5909, 10, 2, false, false, true));

        // One value drives both the scheduled clear and the returned duration, so changing it
        // keeps the two in step.
        long duration = 1L;
        // Each cast schedules its own clear. If a second cast lands inside a window, the first
        // pending task turns the flag off early, cutting the newer window short.
        new ScheduledTask() {
            @Override
            public void run() {
                CounterData.setCounter((IEntityDataSaver) player, false);
            }
        }.runTaskLater(duration, TimeUnit.SECONDS);

        return new class_3545<>(true, duration);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        // The sound goes through method_17356 on the player rather than through a world-wide play
        // call as in BlackFlash, and the pos argument is not used.
        player.method_17356(
                class_3417.field_14914,
                player.method_5634(),
                2.0f,
                1.0f
        );
    }
}
