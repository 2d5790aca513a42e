/*
 * Tests the Ratio techniques with an iron golem of 100 health. Overtime is cast first so its 20 s
 * run while the rest of the test goes on. Swift Strike and Collapse are then checked by damage and
 * push. The crit passive is checked by repeated hits before and after the class change. At the
 * end, the test waits for the Overtime effect and checks Collapse's damage and shortened cooldown
 * in it.
 */
package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.damage_type.ModDamageTypes;

/** Ratio: the crit passive, Swift Strike, Collapse and Overtime (which needs 20 s alive). */
class RatioJobsTest {
    @Test void ratioAbilitiesRunFromTheHost(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        public static void ratioAbilitiesRunFromTheHost(String dir) {
            // HUD slots: 1 ratio, 2 swift_strike, 3 collapse, 4 overtime.
            class_3222 player = start(dir, "ratio", "swift_strike", "collapse", "overtime");
            energy(1000);
            combatMode();
            assertTrue(cast(4, 1).contains("Ticking Overtime...")); // its 20 s run meanwhile

            int golem = spawn("minecraft:iron_golem", 0, 64, 5);
            cast(2, 5); // swift strike: 2 damage along the dash
            assertEquals(98, health(golem), 0.01);
            // Swift Strike moved the player, so it is brought back to the origin facing the golem.
            run("wait 10", "tp 0 64 0 0 0");
            double z = pos(golem)[2];
            cast(3, 3); // collapse: 6.5 damage and a push
            assertEquals(91.5, health(golem), 0.01);
            assertTrue(pos(golem)[2] > z + 1);

            // ratio passive: a ratio user's physical hits crit now and then (10 %) at 1.75 times, 0.25 s later
            int dummy = spawn("minecraft:iron_golem", 20, 64, 20);
            // Hits of 4 inside one hurt time: only the first lands, and nothing crits, so 96
            // remains.
            hitUntilCrit(dummy); // not a ratio user yet: never
            assertEquals(100 - 4, health(dummy), 0.01);
            InnateClassData.setClass((IEntityDataSaver) player, "ratio");
            // The 11 ticks let the hurt time pass so the next hit lands.
            run("wait 11");
            hitUntilCrit(dummy);
            run("wait 6");
            // One hit of 4, then a crit of 4 × 1.75 = 7 five ticks later, which leaves 89.
            assertEquals(100 - 4 - 7, health(dummy), 0.01);

            // Polls for the Overtime effect for up to 25 × 20 ticks.
            for (int i = 0; i < 25 && !player.method_6059(ModEffects.OVERTIME); i++) {
                run("wait 20");
            }
            run("wait 2"); // the overtime pulses start the tick after
            assertTrue(run("state").contains("effect minecraft:speed level 7"));
            double[] at = pos(golem);
            // The player stands 3 blocks before the golem on the −z side, facing it.
            run("tp " + at[0] + " 64 " + (at[2] - 3) + " 0 0");
            double before = health(golem);
            cast(3, 8); // in overtime, collapse strikes 0.25 s later with a 3-s shorter cooldown
            assertEquals(6.5, before - health(golem), 0.01);
            // The cooldown read back on the server is at most 2000 ms.
            assertTrue(ProjectJJK.cooldownManager.getRemainingCooldown(player, "collapse") <= 2000);
            run("quit");
        }

        /** Physical hits of 4 (within one hurt time: only the first lands) until one crits; 400 at most. */
        private static void hitUntilCrit(int id) {
            class_1309 target = entity(id);
            // The loop ends as soon as the ratio cooldown is set, which marks a crit.
            for (int i = 0; i < 400 && !ProjectJJK.cooldownManager.isOnCooldown(player, "ratio"); i++) {
                target.method_5643(ModDamageTypes.of(world(), ModDamageTypes.SWIFT_STRIKE, player), 4);
            }
        }
    }
}
