package net.zaldadex;

import static net.zaldadex.TechniqueSteps.cast;
import static net.zaldadex.TechniqueSteps.count;
import static net.zaldadex.TechniqueSteps.energy;
import static net.zaldadex.TechniqueSteps.health;
import static net.zaldadex.TechniqueSteps.run;
import static net.zaldadex.TechniqueSteps.spawn;
import static net.zaldadex.TechniqueSteps.waitFor;
import static net.zaldadex.TechniqueSteps.z;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_3222;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.util.IEntityDataSaver;

/**
 * Limitless (jobs 6.3): Six Eyes, Infinity, Blue, Red and Purple cast from the HUD with right-click and act on
 * spawned targets; Infinity's and Six Eyes' rules for switching off.
 */
class LimitlessJobsTest {
    private static final String IN_LOADER = LimitlessJobsTest.class.getName() + "$InLoader";

    @Test
    void limitlessTechniquesCastFromTheHud(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "limitlessTechniquesCastFromTheHud", dir.toString());
    }

    @Test
    void infinityAndSixEyesSwitchOff(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "infinityAndSixEyesSwitchOff", dir.toString());
    }

    public static final class InLoader {
        /** Class Limitless; infinity, blue, red, purple taught; HUD slots: six eyes, infinity, blue, red, purple. */
        private static void setUp(String dir) {
            Host.start(Path.of(dir));
            TechniqueSteps.pickClass(0, "Limitless & Six Eyes");
            for (String id : new String[] {"infinity", "blue", "red", "purple"}) {
                run("/projectjjk teachability " + id);
            }
            TechniqueSteps.slotAbilities(0, 4, 5, 6, 7);
            TechniqueSteps.readyToCast("six_eyes", "infinity", "blue", "red", "purple");
            run("tp 0 64 0 0 0");
        }

        public static void limitlessTechniquesCastFromTheHud(String dir) {
            setUp(dir);
            cast(0);
            cast(1);
            run("wait 2");
            String me = run("state");
            assertTrue(me.contains("projectjjk:six_eyes"), me);
            assertTrue(me.contains("projectjjk:infinity"), me);

            int pulled = spawn("projectjjk:dummy_entity", 0, 64, 10);
            cast(2);
            assertTrue(waitFor(() -> health(pulled) == 999, 30), "Blue hits the target once");
            assertTrue(z(pulled) < 7, "after pulling it in");

            int thrown = spawn("projectjjk:dummy_entity", 0, 64, 6);
            cast(3);
            assertTrue(waitFor(() -> health(thrown) == 988, 45), "Red's implosion hits for 12");
            run("wait 3");
            assertTrue(z(thrown) > 9, "and throws the target back");

            run("tp 40 64 0 0 0");
            int far = spawn("projectjjk:dummy_entity", 40, 64, 14);
            cast(4);
            assertTrue(waitFor(() -> health(far) <= 950, 60), "Purple's blast hits for 50");
            assertEquals(1, count("projectjjk:limitless_purple_entity"));
            run("quit");
        }

        public static void infinityAndSixEyesSwitchOff(String dir) {
            setUp(dir);
            class_3222 player = Host.current().player();
            cast(0);
            cast(1);
            run("wait 2");
            assertFalse(player.method_5643(player.method_48923().method_48830(), 4), "Infinity cancels a hit");
            assertEquals(20, player.method_6032());

            cast(1);
            run("wait 2");
            assertFalse(run("state").contains("projectjjk:infinity"), "a second cast turns Infinity off");

            cast(1);
            run("/projectjjk toggleop");
            energy(5);
            String lines = run("wait 25");
            assertTrue(lines.contains("Not enough Cursed Energy!"), lines);
            String me = run("state");
            assertFalse(me.contains("projectjjk:infinity"), "Infinity ends when its upkeep cannot be paid");
            assertTrue(me.contains("projectjjk:six_eyes"), me);

            InnateClassData.setClass((IEntityDataSaver) player, "ratio");
            run("wait 2");
            assertFalse(run("state").contains("projectjjk:six_eyes"), "Six Eyes needs the Limitless class");
            run("quit");
        }
    }
}
