/*
 * Defines Overtime, an innate binding vow with two phases. cast shows a message, flash and sound,
 * then starts a countdown task that runs once a second. If the caster lasts 20 seconds without
 * either player check ending the countdown, the task applies ModEffects.OVERTIME for 600 and calls
 * overtimeTick. overtimeTick spawns two aura entities that follow the player every 20 ms and keep
 * refreshing a short effect while Overtime is active. Collapse reads the same ModEffects.OVERTIME
 * effect to pick its stronger path.
 */
package net.zaldadex.game.system.ability.technique.innate.ratio_technique;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.other.CEAuraEntity;
import net.zaldadex.entity.custom.vfx.ce_aura_effect.CEAuraVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.SoundUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class Overtime extends Ability {
    /**
     * Holds the same value, 600, as the literal passed when the effect is applied below; the 30
     * seconds in the tooltip matches this at 20 ticks per second.
     */
    public static final int overtimeDuration = 600;
    /**
     * Equal to 20 seconds at 20 ticks per second, matching the countdown length and tooltip text,
     * although the countdown uses its own literal 20.
     */
    public static final int survivalDuration = 400;

    public Overtime() {
        super(
                "overtime",
                new class_2960("projectjjk", "textures/abilities/innate/ratio/overtime.png"),
                "",
                class_2561.method_43470("Binding Vow: Overtime"),
                List.of(),
                0,
                60,
                30,
                AbilityType.INNATE
        );
        setDisplayName(class_2561.method_43470("Binding Vow: Overtime").method_27692(class_124.field_1075));
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1075, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription(class_2561.method_43470("Activate Overtime to embrace your true potential. If you survive the next ")
                        .method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470("20 seconds").method_27692(class_124.field_1075))
                        .method_10852(class_2561.method_43470(", you enter a state where your speed increases significantly, and all your innate abilities enjoy a ")
                                .method_27692(class_124.field_1080)
                                .method_10852(class_2561.method_43470("75% reduction in cooldown times for 30 seconds")
                                        .method_27692(class_124.field_1065)
                                )
                                .method_10852(class_2561.method_43470(", allowing for rapid use and strategic advantage.")
                                        .method_27692(class_124.field_1080)
                                )
                        )
                )
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build());
    }

    @Override
    public void addHoldFunctions() {
        // Registers cast with an IntervalThreshold of 0 before the base class entries. Each call
        // of cast starts its own independent countdown task.
        holdFunctions.add(new ThresholdFunctionPair(
                new IntervalThreshold(0),
                this::cast
        ));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player) {
        // Inform the player that the Overtime ability is being ticked
        class_2561 text = class_2561.method_43470("Ticking Overtime...").method_27692(class_124.field_1075);
        player.method_7353(text, true);

        // Spawn a flash VFX effect at the player's location
        ParticleUtils.spawnFlash32VFX(
                player.method_51469(),
                player.method_19538(),
                0,
                0,
                0xFFFFFF,
                new class_243(2, 1, 2)
        );

        // Play a sound effect when the ability is initiated
        player.method_37908().method_8396(
                null,
                player.method_24515(),
                class_3417.field_14701,
                player.method_5634(),
                0.5f, 2.0f  // Volume and pitch parameters
        );

        // Schedule a repeating task to handle the ability's duration and effects
        new ScheduledTask() {
            // Counts completed runs. With no initial delay and a 1-second period, the first run
            // sees 0.
            int t = 0;  // Seconds elapsed since activation

            @Override
            public void run() {
                // If either check on the player is true, the countdown stops without granting
                // Overtime, and no aura is spawned.
                if(player.method_29504() || player.method_14239()) {
                    cancel();
                    return;
                }
                // Check if the player has survived for 20 seconds
                if (t >= 20) {
                    // Play a ping sound for feedback
                    SoundUtils.ping(player, 0.5f);

                    // Play a sound effect for the start of Overtime
                    player.method_37908().method_8396(
                            null,
                            player.method_24515(),
                            class_3417.field_14970,
                            player.method_5634(),
                            0.5f, 1.0f  // Volume and pitch parameters
                    );

                    // Display a message indicating the activation of Overtime
                    player.method_7353(class_2561.method_43470("Overtime Activated!").method_27692(class_124.field_1075), true);

                    // Apply the Overtime effect to the player
                    player.method_6092(new class_1293(ModEffects.OVERTIME, 600, 0, false, false, true));

                    // Spawn a flash VFX effect with different parameters for the active Overtime state
                    ParticleUtils.spawnFlash32VFX(
                            player.method_51469(),
                            player.method_19538(),
                            0,
                            0,
                            0x2CE8F5,
                            new class_243(4, 1, 4)
                    );

                    ParticleUtils.spawnFlashEffect(
                            player.method_51469(),
                            player.method_19538(),
                            new Vector3f(0.17254902f, 0.9098039f, 0.9607843f),
                            5
                    );

                    // Starting the follow loop here ties the auras to the moment Overtime is
                    // granted; the loop ends once the effect is gone.
                    overtimeTick(player);

                    // Cancel the task to stop further actions
                    cancel();
                }

                // Increment the timer
                t++;
            }
        }.runTaskTimer(0, 1, TimeUnit.SECONDS);  // Run the task every second

        // Returns 20, the same count in seconds as the survival window checked above.
        return new class_3545<>(true, 20L);
    }

    private void overtimeTick(class_3222 player) {
        // The aura is placed 0.1 below the player's feet and the VFX 2.5 above, and both offsets
        // are reapplied on every follow tick.
        CEAuraEntity aura = new CEAuraEntity(ModEntities.CE_AURA_ENTITY, player.method_51469());
        aura.method_23327(player.method_23317(), player.method_23318() - 0.1, player.method_23321());
        player.method_51469().method_8649(aura);

        CEAuraVFX auraVfx = new CEAuraVFX(ModEntities.CE_AURA_VFX, player.method_51469(), new class_243(5, 1, 5), 0xFFFFFF);
        auraVfx.method_23327(player.method_23317(), player.method_23318() + 2.5, player.method_23321());
        // A pitch of -90 is kept fixed while the yaw is updated later to match the player.
        auraVfx.setRot(0, -90);
        player.method_51469().method_8649(auraVfx);

        new ScheduledTask() {
            @Override
            public void run() {
                // The effect is reapplied every 20 ms with length 30 and amplifier 6, so it stays
                // active until Overtime ends, the player fails a check, or the player is no longer
                // tracked.
                if(player.method_6059(ModEffects.OVERTIME) && !player.method_29504() && !player.method_14239()) {
                    player.method_6092(new class_1293(class_1294.field_5904, 30,6, false, false, true));
                    aura.setCustomPos(new Vector3f((float) player.method_23317(), (float) player.method_23318() - 0.1f, (float) player.method_23321()));
                    auraVfx.setCustomPos(new Vector3f((float) player.method_23317(), (float) player.method_23318() + 2.5f, (float) player.method_23321()));
                    auraVfx.setRot(player.method_36454(), -90);
                }
                else {
                    // Both aura entities are removed before the loop cancels, so none remain after
                    // Overtime ends.
                    aura.method_5768();
                    auraVfx.method_5768();
                    cancel();
                }
            }
        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {

    }
}
