package net.zaldadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.fabricmc.loader.impl.Knot;
import net.zaldadex.game.system.ability.ServerAbilityKeySlots;
import net.zaldadex.game.system.ability.ServerAbilitySlots;

/** The mod's commands (jobs C1-C7), run from the host as the player Dev (operator level 4). */
class CommandJobsTest {
    private static final String IN_LOADER = CommandJobsTest.class.getName() + "$InLoader";

    @Test
    void selectClassOpensThePicker(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "selectClassOpensThePicker", dir.toString());
    }

    @Test
    void teachAbilityAndSuggestions(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "teachAbilityAndSuggestions", dir.toString());
    }

    @Test
    void clearAbilityHotbar(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "clearAbilityHotbar", dir.toString());
    }

    @Test
    void setMaxCursedEnergy(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "setMaxCursedEnergy", dir.toString());
    }

    @Test
    void toggleOverlay(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "toggleOverlay", dir.toString());
    }

    @Test
    void toggleOp(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "toggleOp", dir.toString());
    }

    @Test
    void debugCommandRuns(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "debugCommandRuns", dir.toString());
    }

    @Test
    void wrongArgumentsGiveTheCommandsErrors(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "wrongArgumentsGiveTheCommandsErrors", dir.toString());
    }

    /** Loaded through the loader's class loader, where the game classes carry the mixins. */
    public static final class InLoader {
        public static void selectClassOpensThePicker(String dir) {
            Host.start(Path.of(dir));
            Host.run("/selectclass");
            Host.run("wait 1");
            assertTrue(Host.run("screen").contains("[screen] Select Your Innate Technique!"));
            Host.run("quit");
        }

        public static void teachAbilityAndSuggestions(String dir) {
            Host.start(Path.of(dir));
            String suggestions = Host.run("suggest /projectjjk teachability b");
            assertTrue(suggestions.contains(" all ") && suggestions.contains(" blue "), suggestions);
            assertTrue(Host.run("/projectjjk teachability blue").contains("[chat] Ability Learned!"));
            assertTrue(Host.run("/teachability red").contains("[chat] Ability Learned!"));
            assertTrue(Host.run("state").contains("ability_inventory:[{ability_id:\"blue\"},{ability_id:\"red\"}]"));
            assertTrue(Host.run("/teachability all").contains("[chat] Learned all abilities from the database!"));
            assertTrue(Host.run("state").contains("{ability_id:\"dash\"}"));
            Host.run("quit");
        }

        public static void clearAbilityHotbar(String dir) {
            Host host = Host.start(Path.of(dir));
            String empty = "{ability_id:\"empty\"}";
            String cleared = "abilities:[" + String.join(",", Collections.nCopies(8, empty)) + "],abilities_key:["
                    + String.join(",", Collections.nCopies(4, empty)) + "]";
            ServerAbilitySlots.addAbility(host.player(), "blue", 2);
            ServerAbilityKeySlots.addAbility(host.player(), "red", 1);
            assertTrue(Host.run("/projectjjk clearabilityhotbar").contains("[chat] All abilities have been cleared."));
            assertTrue(Host.run("state").contains(cleared));
            ServerAbilitySlots.addAbility(host.player(), "blue", 2);
            assertTrue(Host.run("/clearabilityhotbar").contains("[chat] All abilities have been cleared."));
            assertTrue(Host.run("state").contains(cleared));
            Host.run("quit");
        }

        public static void setMaxCursedEnergy(String dir) {
            Host.start(Path.of(dir));
            assertTrue(Host.run("/projectjjk setmaxce 500").contains("[chat] Max Cursed Energy set to 500"));
            assertTrue(Host.run("state").contains("max_cursed_energy:500"));
            Host.run("quit");
        }

        public static void toggleOverlay(String dir) {
            Host.start(Path.of(dir));
            Host.run("wait 1");
            assertTrue(Host.run("/projectjjk toggleoverlay").contains("[chat] Overlay Mode : true"));
            assertTrue(Host.run("state").contains("toggle_tooltips:1b"));
            Host.run("wait 1");
            assertTrue(Host.run("/toggleoverlay").contains("[chat] Overlay Mode : false"));
            Host.run("quit");
        }

        public static void toggleOp(String dir) {
            Host.start(Path.of(dir));
            Host.run("wait 1");
            assertTrue(Host.run("/projectjjk toggleop").contains("[chat] Op Mode : true"));
            assertTrue(Host.run("state").contains("op:1b"));
            Host.run("quit");
        }

        public static void debugCommandRuns(String dir) {
            Host.start(Path.of(dir));
            assertEquals("", Host.run("/debug_jjk"));
            Host.run("quit");
        }

        public static void wrongArgumentsGiveTheCommandsErrors(String dir) {
            Host.start(Path.of(dir));
            assertTrue(Host.run("/projectjjk").contains("[chat] Error: Invalid Command! Usage: /projectjjk <type>"));
            assertTrue(Host.run("/projectjjk teachability nope").contains("[chat] Error: ability does not exist!"));
            assertTrue(Host.run("/teachability nope").contains("[chat] Error: ability does not exist!"));
            assertTrue(Host.run("/teachability").contains("[chat] Error: Must have an ability argument!"));
            assertTrue(Host.run("/projectjjk setmaxce 0").contains("Integer must not be less than 1, found 0"));
            assertTrue(Host.run("state").contains("ability_inventory:[]"));
            Host.run("quit");
        }
    }
}
