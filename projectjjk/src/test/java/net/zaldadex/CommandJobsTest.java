/*
 * Checks each /projectjjk subcommand and its short alias in two ways: by the chat text the host
 * prints, and by the player's data as state prints it. Each test starts a fresh world in its own
 * temporary directory and ends with quit.
 */
package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.zaldadex.game.system.ability.ServerAbilityKeySlots;
import net.zaldadex.game.system.ability.ServerAbilitySlots;

/**
 * The mod's commands, run from the host as the player Dev (operator level 4). The class picker's commands
 * open it in ScreenJobsTest; /debug_jjk has no effect to see.
 */
class CommandJobsTest {
    /**
     * Each JUnit test passes its temporary directory to inLoader, which is paired with the
     * InLoader method of the same name.
     */
    @Test void teachAbilityAndSuggestions(@TempDir Path dir) { inLoader(dir); }
    @Test void clearAbilityHotbar(@TempDir Path dir) { inLoader(dir); }
    @Test void setMaxCursedEnergy(@TempDir Path dir) { inLoader(dir); }
    @Test void toggleOverlay(@TempDir Path dir) { inLoader(dir); }
    @Test void toggleOp(@TempDir Path dir) { inLoader(dir); }
    @Test void wrongArgumentsGiveTheCommandsErrors(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        public static void teachAbilityAndSuggestions(String dir) {
            start(dir);
            String suggestions = run("suggest /projectjjk teachability b");
            // The suggestions for the partial argument b must list both blue and all. The
            // surrounding spaces stop a longer id that merely contains either word from matching.
            assertTrue(suggestions.contains(" all ") && suggestions.contains(" blue "), suggestions);
            assertTrue(run("/projectjjk teachability blue").contains("[chat] Ability Learned!"));
            assertTrue(run("/teachability red").contains("[chat] Ability Learned!"));
            // Learned abilities are kept in the order they were learned, so blue comes before red.
            assertTrue(run("state").contains("ability_inventory:[{ability_id:\"blue\"},{ability_id:\"red\"}]"));
            assertTrue(run("/teachability all").contains("[chat] Learned all abilities from the database!"));
            // dash was never taught by name, so it shows up only after teachability all.
            assertTrue(run("state").contains("{ability_id:\"dash\"}"));
            run("quit");
        }

        public static void clearAbilityHotbar(String dir) {
            start(dir);
            String empty = "{ability_id:\"empty\"}";
            // The state expected after clearing has 8 main slots and 4 key slots, each holding the
            // empty id, e.g. abilities:[{ability_id:"empty"},…] with seven commas between the
            // eight entries.
            String cleared = "abilities:[" + String.join(",", Collections.nCopies(8, empty)) + "],abilities_key:["
                    + String.join(",", Collections.nCopies(4, empty)) + "]";
            // One slot in each bar is filled first, so the clear has something to remove in both
            // lists.
            ServerAbilitySlots.addAbility(player, "blue", 2);
            ServerAbilityKeySlots.addAbility(player, "red", 1);
            assertTrue(run("/projectjjk clearabilityhotbar").contains("[chat] All abilities have been cleared."));
            assertTrue(run("state").contains(cleared));
            // The bar is refilled so the short alias is also checked against a non-empty bar.
            ServerAbilitySlots.addAbility(player, "blue", 2);
            assertTrue(run("/clearabilityhotbar").contains("[chat] All abilities have been cleared."));
            assertTrue(run("state").contains(cleared));
            run("quit");
        }

        public static void setMaxCursedEnergy(String dir) {
            start(dir);
            assertTrue(run("/projectjjk setmaxce 500").contains("[chat] Max Cursed Energy set to 500"));
            assertTrue(run("state").contains("max_cursed_energy:500"));
            run("quit");
        }

        public static void toggleOverlay(String dir) {
            start(dir);
            run("wait 1");
            assertTrue(run("/projectjjk toggleoverlay").contains("[chat] Overlay Mode : true"));
            // The toggled flag is stored as a byte, 1b for true.
            assertTrue(run("state").contains("toggle_tooltips:1b"));
            assertTrue(run("/toggleoverlay").contains("[chat] Overlay Mode : false"));
            run("quit");
        }

        public static void toggleOp(String dir) {
            start(dir);
            run("wait 1");
            assertTrue(run("/projectjjk toggleop").contains("[chat] Op Mode : true"));
            // The op flag is saved as a byte too; the second toggle reports false.
            assertTrue(run("state").contains("op:1b"));
            assertTrue(run("/projectjjk toggleop").contains("[chat] Op Mode : false"));
            run("quit");
        }

        public static void wrongArgumentsGiveTheCommandsErrors(String dir) {
            start(dir);
            assertTrue(run("/projectjjk").contains("[chat] Error: Invalid Command! Usage: /projectjjk <type>"));
            assertTrue(run("/projectjjk teachability nope").contains("[chat] Error: ability does not exist!"));
            assertTrue(run("/teachability nope").contains("[chat] Error: ability does not exist!"));
            assertTrue(run("/teachability").contains("[chat] Error: Must have an ability argument!"));
            // This message comes from the integer argument's lower bound of 1, so 0 never reaches
            // the command's own code.
            assertTrue(run("/projectjjk setmaxce 0").contains("Integer must not be less than 1, found 0"));
            // None of the failing commands taught anything, so the inventory is still empty.
            assertTrue(run("state").contains("ability_inventory:[]"));
            run("quit");
        }
    }
}
