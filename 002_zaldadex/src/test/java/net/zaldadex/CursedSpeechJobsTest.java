package net.zaldadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

/** Cursed Speech (jobs §6.3): each command hits what stands in the 15-block scan ahead of the caster. */
class CursedSpeechJobsTest {
    private static final String IN_LOADER = CursedSpeechJobsTest.class.getName() + "$InLoader";

    @Test
    void cursedSpeechAbilitiesRunFromTheHost(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "cursedSpeechAbilitiesRunFromTheHost", dir.toString());
    }

    public static final class InLoader {
        private static int golem;

        public static void cursedSpeechAbilitiesRunFromTheHost(String dir) {
            class_3222 player = AbilityHost.start(dir, "get_twisted", "blast_away", "explode", "dont_move", "crumble_away");
            golem = AbilityHost.spawn("minecraft:iron_golem 0 64 8");

            assertEquals(6, damageOf(0), 0.01); // get twisted: slowness V and darkness too
            assertTrue(Host.run("state " + golem).contains("effect minecraft:slowness level 5"));
            // every command puts the other four on a 1-s cooldown
            assertTrue(AbilityHost.cast(1, 1).contains("That ability is on cooldown!"));

            Host.run("wait 18");
            double z = AbilityHost.pos(golem)[2];
            assertEquals(3, damageOf(1), 0.01); // blast away: thrown away from the caster
            assertTrue(AbilityHost.pos(golem)[2] > z + 3);

            Host.run("wait 30"); // it lands far away (and takes its fall): follow it
            Host.run("tp 0 64 " + (AbilityHost.pos(golem)[2] - 8) + " 0 0");
            assertEquals(4, damageOf(2), 0.01); // explode: blocks blown away at the target
            z = AbilityHost.pos(golem)[2];
            assertTrue(player.method_37908().method_8320(new class_2338(0, 63, (int) Math.floor(z))).method_26215());

            Host.run("wait 18");
            assertEquals(10, damageOf(4), 0.01); // crumble away: slammed down into a crater
            assertTrue(AbilityHost.pos(golem)[1] < 63);

            Host.run("wait 18");
            Host.run("tp 0 64 " + (AbilityHost.pos(golem)[2] - 8) + " 0 40"); // looking down into the crater
            damageOf(3); // don't move: stunned for 3 s
            String state = Host.run("state " + golem);
            assertTrue(state.contains("effect projectjjk:stun level 2 for 5"), state);
            Host.run("quit");
        }

        /** Casts HUD slot {@code slot} and returns the health the golem lost. */
        private static double damageOf(int slot) {
            double before = AbilityHost.health(golem);
            AbilityHost.cast(slot, 5);
            return before - AbilityHost.health(golem);
        }
    }
}
