package net.zaldadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.fabricmc.loader.impl.Knot;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.util.IEntityDataSaver;

/** The HUD overlays (H1-H5) through the host's hud line; the pop-up menu (H6) is in KeyMouseJobsTest. */
class HudJobsTest {
    private static final String IN_LOADER = HudJobsTest.class.getName() + "$InLoader";

    private static void in(String test, Path dir) {
        Knot.callStatic(IN_LOADER, test, dir.toString());
    }

    @Test void cursedEnergyBar(@TempDir Path dir) { in("cursedEnergyBar", dir); }
    @Test void abilityHud(@TempDir Path dir) { in("abilityHud", dir); }
    @Test void tooltipPanel(@TempDir Path dir) { in("tooltipPanel", dir); }
    @Test void sixEyesTargetPanel(@TempDir Path dir) { in("sixEyesTargetPanel", dir); }
    @Test void impactFrame(@TempDir Path dir) { in("impactFrame", dir); }

    public static final class InLoader {
        static Host start(String dir) {
            return KeyMouseJobsTest.InLoader.start(dir);
        }

        static String hud() {
            return Host.run("hud");
        }

        public static void cursedEnergyBar(String dir) {
            Host host = start(dir);
            assertFalse(hud().contains("Cursed Energy"));
            Host.run("/projectjjk setmaxce 200");
            CursedEnergyData.setEnergy((IEntityDataSaver) host.player(), 50);
            Host.run("wait 1");
            String hud = hud();
            Matcher text = Pattern.compile("text \"Cursed Energy: (\\d+)/200\"").matcher(hud);
            Matcher bar = Pattern.compile("fill at 10,220 size (\\d+)x5").matcher(hud);
            assertTrue(text.find() && bar.find(), hud);
            assertEquals(Integer.parseInt(text.group(1)) / 2, Integer.parseInt(bar.group(1)));
            Host.run("quit");
        }

        public static void abilityHud(String dir) {
            Host host = start(dir);
            KeyMouseJobsTest.InLoader.slot("power_punch", 2);
            KeyMouseJobsTest.InLoader.slot("blood_control", 9);
            KeyMouseJobsTest.InLoader.energyAndTarget(host);
            assertFalse(hud().contains("power_punch.png"));
            KeyMouseJobsTest.InLoader.combatMode();
            Host.run("key 2");
            Host.run("mouse right");
            Host.run("wait 1");
            String hud = hud();
            assertTrue(hud.contains("slot_selected.png at 100,190") && hud.contains("power_punch.png at 103,193")
                    && hud.contains("text \"1\" at 108,197") && hud.contains("blood_control.png at 263,193")
                    && hud.contains("text \"Z\" at 268,180"), hud);
            Host.run("quit");
        }

        public static void tooltipPanel(String dir) {
            start(dir);
            KeyMouseJobsTest.InLoader.slot("power_punch", 1);
            KeyMouseJobsTest.InLoader.combatMode();
            assertFalse(hud().contains("text \"Power Punch\""));
            Host.run("/projectjjk toggleoverlay");
            Host.run("wait 1");
            assertTrue(hud().contains("text \"Power Punch\" at 8,60"));
            Host.run("quit");
        }

        public static void sixEyesTargetPanel(String dir) {
            Host host = start(dir);
            Host.run("/projectjjk selectclass");
            Host.run("wait 2");
            Host.run("click next_button");
            Host.run("click select_button");
            Host.run("wait 1");
            KeyMouseJobsTest.InLoader.slot("six_eyes", 1);
            KeyMouseJobsTest.InLoader.energyAndTarget(host);
            KeyMouseJobsTest.InLoader.combatMode();
            Host.run("mouse right");
            Host.run("wait 2");
            assertTrue(hud().contains("text \"Health: 1000.0/1000.0\""));
            Host.run("tp 0 64 0 180 0");
            Host.run("wait 2");
            assertFalse(hud().contains("Health: "));
            Host.run("quit");
        }

        public static void impactFrame(String dir) {
            start(dir);
            KeyMouseJobsTest.InLoader.slot("blood_control", 1);
            KeyMouseJobsTest.InLoader.combatMode();
            Host.run("mouse right press");
            Host.run("wait 1");
            Host.run("mouse right release");
            Host.run("wait 1");
            assertTrue(hud().contains("texture projectjjk:textures/gui/impact_frames/blood_transition_"));
            Host.run("wait 10");
            assertFalse(hud().contains("impact_frames"));
            Host.run("quit");
        }
    }
}
