/*
 * Tests the two screens by clicking their widgets through the host. The class selection tests
 * cover a select made before the class list has arrived, a rank reset on selection, and a
 * selection refused for want of the relic. The ability inventory test fills a HUD slot and a key
 * slot and clears them again, then checks the saved slot lists against runs of EMPTY entries.
 */
package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.zaldadex.client.ClientData;
import net.zaldadex.data.Rank;
import net.zaldadex.data.RankData;

/** The class selection screen and the ability inventory screen, driven through the host. */
class ScreenJobsTest {
    @Test void classSelectionSetsClassAndRank(@TempDir Path dir) { inLoader(dir); }
    @Test void classSelectionNeedsTheRelic(@TempDir Path dir) { inLoader(dir); }
    @Test void abilityInventoryFillsAndEmptiesSlots(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        /**
         * The saved form of an empty slot in the abilities and abilities_key lists.
         */
        private static final String EMPTY = "{ability_id:\"empty\"}";

        public static void classSelectionSetsClassAndRank(String dir) {
            start(dir);
            run("/projectjjk selectclass", "wait 1");
            ClientData.classes.clear(); // as on a new client: the classes come a tick after the screen asked for them
            run("click previous_button");
            // Selecting before the class list has arrived closes the screen without an error.
            String early = run("click select_button");
            assertTrue(early.contains("[screen] closed") && !early.contains("error"), early);
            run("/projectjjk selectclass", "wait 1");
            ClientData.classes.clear();
            // After two ticks the list has arrived, and the previous arrow shows Cursed Speech.
            run("click previous_button", "wait 2");
            String frame = run("hud");
            assertTrue(frame.contains("[hud] text \"Cursed Speech\"") && !frame.contains("error"), frame);
            // The rank is raised to GRADE_1; selecting a class below must reset it to GRADE_4.
            RankData.setRank(player, Rank.GRADE_1);
            run("/projectjjk selectclass", "wait 2");
            assertTrue(run("screen").contains("image \"select_button\""));
            run("click next_button", "click select_button");
            assertTrue(run("wait 1").contains("[chat] Dev has selected Limitless & Six Eyes!"));
            String state = run("state");
            assertTrue(state.contains("rank:\"GRADE_4\"") && state.contains("innate_class:\"limitless\""), state);
            run("quit");
        }

        public static void classSelectionNeedsTheRelic(String dir) {
            start(dir);
            // The commands are used without the projectjjk prefix. The first pass through the
            // screen selects; the second select must be refused for want of the relic.
            run("/selectclass", "wait 2", "click select_button", "wait 1", "/selectclass", "wait 2",
                    "click previous_button");
            assertTrue(run("click select_button")
                    .contains("[chat] ● You must have the Cursed Relic of Affinity to select a class."));
            // The class read back after the refusal is cursed_speech.
            assertTrue(run("state").contains("innate_class:\"cursed_speech\""));
            run("quit");
        }

        public static void abilityInventoryFillsAndEmptiesSlots(String dir) {
            start(dir);
            run("/teachability blue", "/teachability red", "wait 1", "key G");
            assertTrue(run("wait 1").contains("[screen] Technique Inventory"));
            // Slot 3 is HUD index 2 and slot 10 is key index 1, which the state lists below check.
            run("click slot 3", "click blue", "click slot 10", "click red", "wait 1");
            String state = run("state");
            assertTrue(state.contains("abilities:[" + EMPTY + "," + EMPTY + ",{ability_id:\"blue\"}")
                    && state.contains("abilities_key:[" + EMPTY + ",{ability_id:\"red\"}"), state);
            // The x buttons of those two slots empty them, so all 8 HUD entries and all 4 key
            // entries are EMPTY again.
            run("click x_button 3", "click x_button 10", "wait 1");
            state = run("state");
            assertTrue(state.contains("abilities:[" + String.join(",", Collections.nCopies(8, EMPTY)) + "]")
                    && state.contains("abilities_key:[" + String.join(",", Collections.nCopies(4, EMPTY)) + "]"), state);
            // A second G closes the screen.
            assertTrue(run("key G").contains("[screen] closed"));
            run("quit");
        }
    }
}
