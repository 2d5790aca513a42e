/*
 * Casts every learnable ability from the slot it was put in and checks its damage, cost, cooldown,
 * knock-up, fling or status. Each hit ability gets a fresh dummy at a new x so that earlier
 * targets stay out of the way, and the player is teleported 3 blocks in front of it. Passive and
 * toggled abilities are cast from the Z, X and C key slots, and their energy costs are read back.
 */
package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.zaldadex.data.CounterData;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.SatinUtil;

/**
 * The learnable abilities, each placed in a slot through the ability inventory screen and cast from the
 * host with right-click (HUD slots) or Z/X/C (key slots); screen effects and the i-frame bypass are read
 * off the casts that cause them. Flash Step is in GameSystemJobsTest, the dash in KeyMouseJobsTest.
 */
class LearnableAbilityJobsTest {
    @Test void learnableAbilitiesCastFromTheirSlots(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        public static void learnableAbilitiesCastFromTheirSlots(String dir) {
            // HUD slots 1–7 follow this order, so cast(n) below uses the n-th id: 1 power_punch, 2
            // black_flash, 3 pummel_barrage, 4 uppercut, 5 heavy_blow, 6 finalitys_edge, 7
            // counter.
            class_3222 player = start(dir, "power_punch", "black_flash", "pummel_barrage", "uppercut",
                    "heavy_blow", "finalitys_edge", "counter");
            teach("reverse_cursed_technique", "guard", "zenith_focus");
            // Key slots 9–11 are Z, X and C.
            slot(9, "reverse_cursed_technique", "guard", "zenith_focus");
            energy(5000);
            combatMode();

            class_1309 dummy = target(0, 3);
            cast(1, 1);
            assertEquals(998.5f, dummy.method_6032());
            assertEquals(4995, energy());
            // Power Punch costs 5 of the 5000 energy and hits for 1.5, with a cooldown of about 1
            // s.
            assertEquals(1000, clientCooldownLeft("power_punch"), 200);

            dummy = target(10, 3);
            cast(2, 1);
            assertEquals(990f, dummy.method_6032());
            assertTrue(SatinUtil.currentEffects.containsKey(SatinUtil.ShaderEffect.BLACK_AND_WHITE));
            assertTrue(SatinUtil.currentEffects.containsKey(SatinUtil.ShaderEffect.SCREEN_SHAKE));

            dummy = target(30, 3);
            // Uppercut is given 4 ticks, long enough to lift both the dummy and the player above y
            // 64.5.
            cast(4, 4);
            assertEquals(999.5f, dummy.method_6032());
            assertTrue(dummy.method_6059(class_1294.field_5906));
            assertTrue(dummy.method_23318() > 64.5 && player.method_23318() > 64.5);

            dummy = target(40, 3);
            cast(5, 6);
            assertEquals(998f, dummy.method_6032());
            assertTrue(dummy.method_23321() > 5, "flung after 0.2 s");

            dummy = target(50, 3);
            // Finality's Edge is given 18 ticks.
            cast(6, 18);
            assertTrue(dummy.method_6032() < 998f && dummy.method_23321() > 5, "punches, then the heavy blow");

            // Counter needs no target; its cast puts the player in counter state.
            cast(7, 1);
            assertTrue(CounterData.isCounterState((IEntityDataSaver) player));
            assertTrue(player.method_6059(class_1294.field_5909));

            dummy = target(60, 3);
            cast(3, 8);
            assertTrue(dummy.method_6032() <= 999.5f, "several barrage hits land inside the i-frames");
            // Pummel Barrage's cooldown is about 6 s, within 0.7 s.
            assertEquals(6000, clientCooldownLeft("pummel_barrage"), 700);

            int energy = energy();
            // Z toggles Reverse Cursed Technique, which costs 60 energy over 2 ticks.
            run("key z", "wait 2");
            assertTrue(player.method_6059(ModEffects.REVERSE_CURSED_TECHNIQUE));
            assertTrue(player.method_6059(class_1294.field_5924));
            assertEquals(energy - 60, energy());
            // 40 energy cannot pay the next step, so the technique ends with a message.
            energy(40);
            assertTrue(run("wait 2").contains("Not enough Cursed Energy!"));
            assertFalse(player.method_6059(ModEffects.REVERSE_CURSED_TECHNIQUE));

            energy(100);
            // Neither passive cast changes the energy from 100.
            run("key x", "key c", "wait 1");
            assertFalse(hasClientCooldown("guard"), "the passive guard's cast fails");
            assertTrue(hasClientCooldown("zenith_focus"), "the passive zenith focus's cast succeeds");
            assertEquals(100, energy());
            run("quit");
        }
    }
}
