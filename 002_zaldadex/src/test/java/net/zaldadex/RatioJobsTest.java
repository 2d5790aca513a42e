package net.zaldadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.damage_type.ModDamageTypes;

/** Ratio (jobs §6.3): the crit passive, Swift Strike, Collapse and Overtime (which needs 20 s alive). */
class RatioJobsTest {
    private static final String IN_LOADER = RatioJobsTest.class.getName() + "$InLoader";

    @Test
    void ratioAbilitiesRunFromTheHost(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "ratioAbilitiesRunFromTheHost", dir.toString());
    }

    public static final class InLoader {
        public static void ratioAbilitiesRunFromTheHost(String dir) {
            class_3222 player = AbilityHost.start(dir, "ratio", "swift_strike", "collapse", "overtime");
            assertTrue(AbilityHost.cast(3, 1).contains("Ticking Overtime...")); // its 20 s run meanwhile

            int golem = AbilityHost.spawn("minecraft:iron_golem 0 64 5");
            AbilityHost.cast(1, 5); // swift strike: 2 damage along the dash
            assertEquals(98, AbilityHost.health(golem), 0.01);
            Host.run("wait 10");
            Host.run("tp 0 64 0 0 0");
            double z = AbilityHost.pos(golem)[2];
            AbilityHost.cast(2, 3); // collapse: 6.5 damage and a push
            assertEquals(91.5, AbilityHost.health(golem), 0.01);
            assertTrue(AbilityHost.pos(golem)[2] > z + 1);

            // ratio passive: a ratio user's physical hits crit now and then (10 %) at 1.75 times, 0.25 s later
            int dummy = AbilityHost.spawn("minecraft:iron_golem 20 64 20");
            hitUntilCrit(player, dummy); // not a ratio user yet: never
            assertEquals(100 - 4, AbilityHost.health(dummy), 0.01);
            InnateClassData.setClass((IEntityDataSaver) player, "ratio");
            Host.run("wait 11");
            hitUntilCrit(player, dummy);
            Host.run("wait 6");
            assertEquals(100 - 4 - 7, AbilityHost.health(dummy), 0.01);

            for (int i = 0; i < 25 && !player.method_6059(ModEffects.OVERTIME); i++) {
                Host.run("wait 20");
            }
            Host.run("wait 2"); // the overtime pulses start the tick after
            assertTrue(Host.run("state").contains("effect minecraft:speed level 7"));
            double[] at = AbilityHost.pos(golem);
            Host.run("tp " + at[0] + " 64 " + (at[2] - 3) + " 0 0");
            double before = AbilityHost.health(golem);
            AbilityHost.cast(2, 8); // in overtime, collapse strikes 0.25 s later with a 3-s shorter cooldown
            assertEquals(6.5, before - AbilityHost.health(golem), 0.01);
            assertTrue(ProjectJJK.cooldownManager.getRemainingCooldown(player, "collapse") <= 2000);
            Host.run("quit");
        }

        /** Physical hits of 4 (within one hurt time: only the first lands) until one crits; 400 at most. */
        private static void hitUntilCrit(class_3222 player, int id) {
            class_1309 target = (class_1309) player.method_51469().method_8469(id);
            for (int i = 0; i < 400 && !ProjectJJK.cooldownManager.isOnCooldown(player, "ratio"); i++) {
                target.method_5643(ModDamageTypes.of(player.method_51469(), ModDamageTypes.SWIFT_STRIKE, player), 4);
            }
        }
    }
}
