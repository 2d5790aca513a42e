package net.zaldadex;

import static net.zaldadex.TechniqueSteps.cast;
import static net.zaldadex.TechniqueSteps.count;
import static net.zaldadex.TechniqueSteps.health;
import static net.zaldadex.TechniqueSteps.run;
import static net.zaldadex.TechniqueSteps.spawn;
import static net.zaldadex.TechniqueSteps.state;
import static net.zaldadex.TechniqueSteps.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_3222;

/**
 * Blood Manipulation (jobs 6.3 and G8): Wing King, Crimson Binding, Slicing Exorcism, the Blood Control pop-up
 * (Convergence), Piercing Blood's Maximum Output, the blood orbs it leaves and Supernova, cast from the HUD; the
 * releases and casts that must fire nothing.
 */
class BloodManipulationJobsTest {
    private static final String IN_LOADER = BloodManipulationJobsTest.class.getName() + "$InLoader";
    private static final String ORB = "projectjjk:blood_entity";

    @Test
    void bloodTechniquesCastFromTheHud(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "bloodTechniquesCastFromTheHud", dir.toString());
    }

    @Test
    void shortHoldsAndAnEmptyOrbStackFireNothing(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "shortHoldsAndAnEmptyOrbStackFireNothing", dir.toString());
    }

    public static final class InLoader {
        /** HUD slots: blood manipulation, blood utility, blood control, wing king. */
        private static void setUp(String dir) {
            Host.start(Path.of(dir));
            TechniqueSteps.pickClass(1, "Blood Manipulation");
            for (String id : new String[] {"blood_utility", "blood_control", "wing_king"}) {
                run("/projectjjk teachability " + id);
            }
            TechniqueSteps.slotAbilities(0, 4, 5, 6);
            TechniqueSteps.readyToCast("blood_manipulation", "blood_utility", "blood_control", "wing_king");
            run("tp 0 64 0 0 0");
        }

        private static void hold(int slot, int ticks) {
            run("key " + (slot + 1));
            run("wait 1");
            run("mouse right press");
            run("wait " + ticks);
            run("mouse right release");
        }

        /** Holds Blood Control, scrolls the pop-up to its third entry and releases. */
        private static void chooseConvergence() {
            run("key 3");
            run("wait 1");
            run("mouse right press");
            run("wait 3");
            run("scroll -1");
            run("wait 1");
            run("scroll -1");
            run("wait 1");
            run("mouse right release");
            run("wait 3");
            assertTrue(run("state").contains("blood_control_type:\"convergence\""));
        }

        public static void bloodTechniquesCastFromTheHud(String dir) {
            setUp(dir);
            int dummy = spawn("projectjjk:dummy_entity", 0, 64, 8);
            cast(3);
            assertTrue(run("wait 2").contains("Wing King activated!"));

            cast(1);
            assertTrue(waitFor(() -> state(dummy).contains("minecraft:weakness"), 15), "Crimson Binding binds");

            hold(0, 15);
            assertTrue(waitFor(() -> health(dummy) == 994, 15), "Slicing Exorcism's chakram cuts for 6");

            chooseConvergence();
            hold(0, 55);
            assertTrue(waitFor(() -> state(dummy).contains("minecraft:poison"), 60),
                    "the beam's hits send Wing King's homing blood, which poisons");
            run("wait 70");
            long orbs = count(ORB);
            assertTrue(orbs >= 2, "blood hits leave orbiting blood orbs");

            int target = spawn("minecraft:villager", 0, 64, 5);
            cast(1);
            assertTrue(waitFor(() -> health(target) <= 16, 10), "Supernova's orb bursts on the target for 4");
            run("wait 2");
            assertEquals(orbs - 1, count(ORB));

            run("key r");
            class_3222 player = Host.current().player();
            run("wait 1");
            player.method_5643(player.method_48923().method_48830(), 1);
            run("wait 1");
            assertEquals(orbs - 2, count(ORB), "an orb bursts when its owner is hurt");
            run("quit");
        }

        public static void shortHoldsAndAnEmptyOrbStackFireNothing(String dir) {
            setUp(dir);
            hold(0, 4);
            run("wait 12");
            assertEquals(0, count("projectjjk:blood_chakram_entity"), "Slicing Exorcism needs half a second");

            chooseConvergence();
            hold(0, 8);
            run("wait 10");
            assertEquals(0, count(ORB), "Piercing Blood needs a second");

            cast(1);
            assertTrue(run("wait 2").contains("You have no blood orbs to detonate!"));
            assertEquals(0, count(ORB));
            run("quit");
        }
    }
}
