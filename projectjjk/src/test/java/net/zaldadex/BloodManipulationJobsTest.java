/*
 * Drives a full game through JobHost: setUp learns and slots three blood abilities, and each test
 * casts them with cast or timed right-click holds. It then reads the health and effects of the
 * dummy, villager and player, and counts the blood orb entities. Expected damage comes from the
 * rank multiplier set on the player and from the active blood control mode. Each @Test hands a
 * temporary directory to inLoader, and the InLoader methods of the same names hold the steps.
 */
package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.zaldadex.data.BloodControlData;
import net.zaldadex.data.DamageMultiplierData;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.custom_renders.ModRenders;


/**
 * Blood Manipulation: Wing King, Crimson Binding, Slicing Exorcism, then in Convergence mode
 * Piercing Blood's Maximum Output, the blood orbs it leaves and Supernova, cast from the HUD; the
 * releases and casts that must fire nothing; what Blood Hardening and Flowing Red Scale do to a hit.
 */
class BloodManipulationJobsTest {
    private static final String ORB = "projectjjk:blood_entity";

    @Test void bloodTechniquesCastFromTheHud(@TempDir Path dir) { inLoader(dir); }
    @Test void shortHoldsAndAnEmptyOrbStackFireNothing(@TempDir Path dir) { inLoader(dir); }
    @Test void bloodModesScaleTheDamage(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        /** HUD slots: blood manipulation, blood utility, wing king. */
        private static void setUp(String dir) {
            start(dir);
            assertTrue(pickClass("previous_button").contains("has selected Blood Manipulation"));
            teach("blood_utility", "wing_king");
            slot(1, "blood_manipulation", "blood_utility", "wing_king");
            combatMode();
            run("/projectjjk toggleop"); // OP mode: no cooldowns
            energy(3000);
            // Yaw 0 faces positive z, so entities spawned at x 0 with a larger z stand straight
            // ahead of the player.
            run("tp 0 64 0 0 0");
        }

        /** Holds right-click on HUD slot {@code slot} (1-8) for the ticks, then releases. */
        private static void hold(int slot, int ticks) {
            run("key " + slot, "wait 1", "mouse right press", "wait " + ticks, "mouse right release");
        }

        /** Sets the blood control mode, as Blood Control's pop-up (KeyMouseJobsTest) chooses it. */
        private static void mode(BloodControlData.BloodControlType type) {
            BloodControlData.setBloodControlType((IEntityDataSaver) player, type);
            run("wait 1");
        }

        public static void bloodTechniquesCastFromTheHud(String dir) {
            setUp(dir);
            // Every expected damage below is multiplied by this 1.5.
            DamageMultiplierData.setDamageMultiplier(player, 1.5f); // a Special Grade's rank multiplier
            int dummy = spawn("projectjjk:dummy_entity", 0, 64, 8);
            cast(3, 0);
            assertTrue(run("wait 2").contains("Wing King activated!"));
            assertTrue(ModRenders.wingKingEntities.contains(Host.current().player().method_5667()), "the wings are drawn");

            cast(2, 0);
            waitFor("Crimson Binding binds", () -> state(dummy).contains("minecraft:weakness"), 15);

            hold(1, 15);
            // 6 x 1.5 = 9, halved to 4.5, leaves the 1000-health dummy at 995.5.
            waitFor("Slicing Exorcism's chakram cuts for 6 x 1.5, halved by Blood Hardening", () -> health(dummy) == 995.5, 15);

            mode(BloodControlData.BloodControlType.CONVERGENCE);
            // A 55-tick hold is well past the second Piercing Blood needs, while the 8-tick hold
            // in the second test falls short of it.
            hold(1, 55);
            waitFor("the beam's hits send Wing King's homing blood, which poisons",
                    () -> state(dummy).contains("minecraft:poison"), 60);
            run("wait 70");
            // Taken after 70 more ticks, so the later counts are measured against this number
            // rather than a fixed one.
            long orbs = count(ORB);
            assertTrue(orbs >= 2, "blood hits leave orbiting blood orbs");

            int target = spawn("minecraft:villager", 0, 64, 5);
            cast(2, 0);
            // The villager starts at 20, so 20 - 4 x 1.5 = 14; one orb is used up, as the next
            // check shows.
            waitFor("Supernova's orb bursts on the target for 4 x 1.5", () -> health(target) == 14, 10);
            run("wait 2");
            assertEquals(orbs - 1, count(ORB));

            combatMode();
            // A 1-point hit from a source built by method_48830 of the player's own damage
            // sources, which bursts a second orb.
            player.method_5643(player.method_48923().method_48830(), 1);
            run("wait 1");
            assertEquals(orbs - 2, count(ORB), "an orb bursts when its owner is hurt");
            run("quit");
        }

        public static void shortHoldsAndAnEmptyOrbStackFireNothing(String dir) {
            setUp(dir);
            // 4 ticks is less than the 10 of half a second, so no chakram appears.
            hold(1, 4);
            run("wait 12");
            assertEquals(0, count("projectjjk:blood_chakram_entity"), "Slicing Exorcism needs half a second");

            mode(BloodControlData.BloodControlType.CONVERGENCE);
            hold(1, 8);
            run("wait 10");
            assertEquals(0, count(ORB), "Piercing Blood needs a second");

            // Slot 2 with no orb present gives the message and leaves the count at zero.
            cast(2, 0);
            assertTrue(run("wait 2").contains("You have no blood orbs to detonate!"));
            assertEquals(0, count(ORB));
            run("quit");
        }

        public static void bloodModesScaleTheDamage(String dir) {
            // No setUp here, so the mode is the player's first one, Blood Hardening.
            start(dir);
            pickClass("previous_button");
            int villager = spawn("minecraft:villager", 5, 64, 0);
            player.method_5643(player.method_48923().method_48812(entity(villager)), 10);
            // 20 - 10 x 0.7 = 13.
            assertEquals(13, health(PLAYER), 0.01, "Blood Hardening (the first mode) takes 30 % off a hit taken");

            mode(BloodControlData.BloodControlType.FLOWING_RED_SCALE);
            teach("power_punch");
            slot(1, "power_punch");
            energy(100);
            combatMode();
            int dummy = target(0, 3).method_5628();
            cast(1, 1);
            // 1.5 x 1.2 = 1.8 off the dummy's 1000, leaving 998.2.
            assertEquals(1000 - 1.5 * 1.2, health(dummy), 0.01, "Flowing Red Scale adds 20 % to a physical hit dealt");
            run("quit");
        }
    }
}
