/*
 * Tests Limitless from class selection onward. setUp picks the class, teaches the techniques,
 * slots Six Eyes through Purple on HUD 1–5 and turns on OP mode, which removes cooldowns. Each
 * cast aims along +z at a dummy spawned in front of the player, and waitFor polls the dummy's
 * health tick by tick until the expected damage lands. The second test covers switching off:
 * Infinity by a second cast or by unpaid upkeep once OP mode is off, and Six Eyes by a change of
 * class.
 */
package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.zaldadex.data.InnateClassData;
import net.zaldadex.util.IEntityDataSaver;

/**
 * Limitless: Six Eyes, Infinity, Blue, Red and Purple cast from the HUD with right-click and act on
 * spawned targets; Infinity's and Six Eyes' rules for switching off.
 */
class LimitlessJobsTest {
    @Test void limitlessTechniquesCastFromTheHud(@TempDir Path dir) { inLoader(dir); }
    @Test void infinityAndSixEyesSwitchOff(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        /** Class Limitless; infinity, blue, red, purple taught; HUD slots: six eyes, infinity, blue, red, purple. */
        private static void setUp(String dir) {
            start(dir);
            // The next arrow picks Limitless; its chat line confirms the choice.
            assertTrue(pickClass("next_button").contains("has selected Limitless & Six Eyes"));
            teach("infinity", "blue", "red", "purple");
            // Six Eyes is slotted without being taught.
            slot(1, "six_eyes", "infinity", "blue", "red", "purple");
            combatMode();
            run("/projectjjk toggleop"); // OP mode: no cooldowns
            energy(3000);
            // Facing along +z, toward every dummy spawned below.
            run("tp 0 64 0 0 0");
        }

        public static void limitlessTechniquesCastFromTheHud(String dir) {
            setUp(dir);
            // Six Eyes is cast in slot 1 and Infinity in slot 2; both must then show in the
            // player's state.
            cast(1, 0);
            cast(2, 2);
            String me = run("state");
            assertTrue(me.contains("projectjjk:six_eyes"), me);
            assertTrue(me.contains("projectjjk:infinity"), me);

            int pulled = spawn("projectjjk:dummy_entity", 0, 64, 10);
            cast(3, 0);
            waitFor("Blue hits the target once", () -> health(pulled) == 999, 30);
            // Spawned 10 blocks away, the dummy must be pulled in to under 7 after the single hit
            // for 1.
            assertTrue(pos(pulled)[2] < 7, "after pulling it in");

            int thrown = spawn("projectjjk:dummy_entity", 0, 64, 6);
            cast(4, 0);
            waitFor("Red's implosion hits for 12", () -> health(thrown) == 988, 45);
            run("wait 3");
            // Spawned at 6, the dummy must be thrown past 9 three ticks after the 12-damage hit.
            assertTrue(pos(thrown)[2] > 9, "and throws the target back");

            // Purple is cast from x 40, away from the earlier dummies, at a target 14 blocks off.
            run("tp 40 64 0 0 0");
            int far = spawn("projectjjk:dummy_entity", 40, 64, 14);
            cast(5, 0);
            waitFor("Purple's blast hits for 50", () -> health(far) <= 950, 60);
            assertEquals(1, count("projectjjk:limitless_purple_entity"));
            run("quit");
        }

        public static void infinityAndSixEyesSwitchOff(String dir) {
            setUp(dir);
            cast(1, 0);
            cast(2, 2);
            // With Infinity on, the 4-point hit returns false and health stays at 20.
            assertFalse(player.method_5643(player.method_48923().method_48830(), 4), "Infinity cancels a hit");
            assertEquals(20, player.method_6032());

            cast(2, 2);
            assertFalse(run("state").contains("projectjjk:infinity"), "a second cast turns Infinity off");

            // Infinity is turned on again, then OP mode is turned off so the upkeep is charged; 5
            // energy runs out within 25 ticks.
            cast(2, 0);
            run("/projectjjk toggleop");
            energy(5);
            String lines = run("wait 25");
            assertTrue(lines.contains("Not enough Cursed Energy!"), lines);
            String me = run("state");
            assertFalse(me.contains("projectjjk:infinity"), "Infinity ends when its upkeep cannot be paid");
            assertTrue(me.contains("projectjjk:six_eyes"), me);

            // Changing the class removes Six Eyes within two ticks.
            InnateClassData.setClass((IEntityDataSaver) player, "ratio");
            run("wait 2");
            assertFalse(run("state").contains("projectjjk:six_eyes"), "Six Eyes needs the Limitless class");
            run("quit");
        }
    }
}
