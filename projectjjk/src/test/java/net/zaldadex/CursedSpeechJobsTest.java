/*
 * Drives a game through JobHost with five Cursed Speech commands in HUD slots 1 to 5, in the order
 * passed to start, all aimed at one iron golem. damageOf casts a slot and returns the health the
 * golem lost, which each step checks. The player follows the golem as it is thrown and sunk, so it
 * stays in the scan ahead.
 */
package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_2338;
import net.minecraft.class_3222;

/** Cursed Speech: each command hits what stands in the 15-block scan ahead of the caster. */
class CursedSpeechJobsTest {
    @Test void cursedSpeechAbilitiesRunFromTheHost(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        /**
         * Set by the test and read by damageOf.
         */
        private static int golem;

        public static void cursedSpeechAbilitiesRunFromTheHost(String dir) {
            class_3222 player = start(dir, "get_twisted", "blast_away", "explode", "dont_move", "crumble_away");
            energy(1000);
            combatMode();
            golem = spawn("minecraft:iron_golem", 0, 64, 8);

            assertEquals(6, damageOf(1), 0.01); // get twisted: slowness V and darkness too
            assertTrue(state(golem).contains("effect minecraft:slowness level 5"));
            assertTrue(run("hud").contains("[hud] shader projectjjk:shaders/post/screen_shake.json"));
            // every command puts the other four on a 1-s cooldown
            assertTrue(cast(2, 1).contains("That ability is on cooldown!"));

            run("wait 18");
            double z = pos(golem)[2];
            assertEquals(3, damageOf(2), 0.01); // blast away: thrown away from the caster
            assertTrue(pos(golem)[2] > z + 3);

            run("wait 30"); // it lands far away (and takes its fall): follow it
            // Yaw 0 faces positive z, so standing 8 blocks short of the golem on z puts it ahead,
            // inside the 15 blocks.
            run("tp 0 64 " + (pos(golem)[2] - 8) + " 0 0");
            assertEquals(4, damageOf(3), 0.01); // explode: blocks blown away at the target
            z = pos(golem)[2];
            // The block under the golem's column at y 63 is gone.
            assertTrue(player.method_37908().method_8320(new class_2338(0, 63, (int) Math.floor(z))).method_26215());

            run("wait 18");
            assertEquals(10, damageOf(5), 0.01); // crumble away: slammed down into a crater
            assertTrue(pos(golem)[1] < 63);

            run("wait 18");
            // Pitch 40 tilts the view down toward the golem below ground level.
            run("tp 0 64 " + (pos(golem)[2] - 8) + " 0 40"); // looking down into the crater
            damageOf(4); // don't move: stunned for 3 s
            String state = state(golem);
            assertTrue(state.contains("effect projectjjk:stun level 2 for 5"), state);
            run("quit");
        }

        /** Casts HUD slot {@code slot} and returns the health the golem lost. */
        private static double damageOf(int slot) {
            double before = health(golem);
            cast(slot, 5);
            return before - health(golem);
        }
    }
}
