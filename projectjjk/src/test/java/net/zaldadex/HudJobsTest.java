/*
 * Six tests set up abilities, energy, a target or combat mode through the host, then match the
 * draw calls listed by run("hud"). These calls include textures and text with their positions,
 * fills with sizes, arms and particles. Positions and sizes are compared as literal text, so
 * moving an overlay element means updating these strings.
 */
package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The HUD overlays (H1-H5) through the host's hud line; the pop-up menu (H6) is in KeyMouseJobsTest. */
class HudJobsTest {
    @Test void cursedEnergyBar(@TempDir Path dir) { inLoader(dir); }
    @Test void abilityHud(@TempDir Path dir) { inLoader(dir); }
    @Test void tooltipPanel(@TempDir Path dir) { inLoader(dir); }
    @Test void sixEyesTargetPanel(@TempDir Path dir) { inLoader(dir); }
    @Test void impactFrame(@TempDir Path dir) { inLoader(dir); }
    @Test void firstPersonArmsAndParticles(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        public static void cursedEnergyBar(String dir) {
            start(dir);
            assertFalse(run("hud").contains("Cursed Energy"));
            run("/projectjjk setmaxce 200");
            energy(50);
            run("wait 1");
            String hud = run("hud");
            Matcher text = Pattern.compile("text \"Cursed Energy: (\\d+)/200\"").matcher(hud);
            Matcher bar = Pattern.compile("fill at 10,220 size (\\d+)x5").matcher(hud);
            assertTrue(text.find() && bar.find(), hud);
            // The bar width is the shown value halved by integer division, so 50 of 200 draws 25
            // and a full 200 would draw 100.
            assertEquals(Integer.parseInt(text.group(1)) / 2, Integer.parseInt(bar.group(1)));
            run("quit");
        }

        public static void abilityHud(String dir) {
            start(dir);
            teach("power_punch", "blood_control");
            slot(2, "power_punch");
            slot(9, "blood_control");
            energy(100);
            target(0, 2);
            assertFalse(run("hud").contains("power_punch.png"));
            combatMode();
            run("key 2", "wait 1", "mouse right", "wait 1");
            String hud = run("hud");
            // Selecting slot 2 puts slot_selected.png at 100,190, its icon 3 pixels in at 103,193
            // and the text "1" at 108,197. Slot 9's icon sits at 263,193 with "Z" at 268,180.
            assertTrue(hud.contains("slot_selected.png at 100,190") && hud.contains("power_punch.png at 103,193")
                    && hud.contains("text \"1\" at 108,197") && hud.contains("blood_control.png at 263,193")
                    && hud.contains("text \"Z\" at 268,180"), hud);
            run("quit");
        }

        public static void tooltipPanel(String dir) {
            start(dir, "power_punch");
            combatMode();
            assertFalse(run("hud").contains("text \"Power Punch\""));
            run("/projectjjk toggleoverlay", "wait 1");
            // The toggle must put the ability's name at 8,60.
            assertTrue(run("hud").contains("text \"Power Punch\" at 8,60"));
            run("quit");
        }

        public static void sixEyesTargetPanel(String dir) {
            start(dir);
            pickClass("next_button");
            teach("six_eyes");
            slot(1, "six_eyes");
            energy(100);
            target(0, 2);
            combatMode();
            run("mouse right", "wait 2");
            String panel = run("hud");
            // The panel must show the dummy's name and its full 1000.0 of 1000.0.
            assertTrue(panel.contains("text \"Dummy\"") && panel.contains("text \"Health: 1000.0/1000.0\""), panel);
            // The panel goes when tp turns the player to 180 0 and returns at 0 0, two ticks after
            // each turn.
            run("tp 0 64 0 180 0", "wait 2");
            assertFalse(run("hud").contains("Health: "));
            run("tp 0 64 0 0 0", "wait 2");
            assertTrue(run("hud").contains("Health: "));
            // a new class takes Six Eyes away, and the panel goes with it
            run("give projectjjk:cursed_relic_of_affinity", "use", "wait 2", "click select_button", "wait 2");
            assertFalse(run("hud").contains("Health: "));
            run("quit");
        }

        public static void firstPersonArmsAndParticles(String dir) {
            start(dir, "spatial_swap", "power_punch");
            energy(1000);
            combatMode();
            spawn("minecraft:villager", 0, 64, 5);
            // The cast output and the next hud are joined, so the arm lines are found in either.
            String clap = cast(1, 1) + run("hud");
            assertTrue(clap.contains("[hud] arm right at ") && clap.contains("[hud] arm left at "), clap);
            run("wait 20", "hud");
            assertFalse(run("hud").contains("[hud] arm"), "no arm once the clap is over");

            target(0, 2);
            String punch = cast(2, 1) + run("hud");
            // A particle line carries an id, then a count after x.
            assertTrue(punch.matches("(?s).*\\[hud] particle \\S+ x\\d+.*"), punch);
            assertFalse(run("hud").contains("[hud] particle"), "each particle is shown in one frame");
            run("quit");
        }

        public static void impactFrame(String dir) {
            start(dir, "blood_control");
            combatMode();
            // The right button is held for one tick between press and release.
            run("mouse right press", "wait 1", "mouse right release", "wait 1");
            assertTrue(run("hud").contains("texture projectjjk:textures/gui/impact_frames/blood_transition_"));
            run("wait 10");
            assertFalse(run("hud").contains("impact_frames"));
            run("quit");
        }
    }
}
