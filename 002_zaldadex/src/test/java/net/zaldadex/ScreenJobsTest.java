package net.zaldadex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.fabricmc.loader.impl.Knot;
import net.zaldadex.data.Rank;
import net.zaldadex.data.RankData;

/** The class selection screen (S1) and the ability inventory screen (S2), driven through the host. */
class ScreenJobsTest {
    private static final String IN_LOADER = ScreenJobsTest.class.getName() + "$InLoader";

    @Test
    void classSelectionSetsClassAndRank(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "classSelectionSetsClassAndRank", dir.toString());
    }

    @Test
    void classSelectionNeedsTheRelic(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "classSelectionNeedsTheRelic", dir.toString());
    }

    @Test
    void abilityInventoryFillsAndEmptiesSlots(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "abilityInventoryFillsAndEmptiesSlots", dir.toString());
    }

    /** Loaded through the loader's class loader, where the game classes carry the mixins. */
    public static final class InLoader {
        private static final String EMPTY = "{ability_id:\"empty\"}";

        public static void classSelectionSetsClassAndRank(String dir) {
            Host host = Host.start(Path.of(dir));
            RankData.setRank(host.player(), Rank.GRADE_1);
            Host.run("/projectjjk selectclass");
            Host.run("wait 2");
            assertTrue(Host.run("screen").contains("image \"select_button\""));
            Host.run("click next_button");
            Host.run("click select_button");
            assertTrue(Host.run("wait 1").contains("[chat] Dev has selected Limitless & Six Eyes!"));
            String state = Host.run("state");
            assertTrue(state.contains("rank:\"GRADE_4\"") && state.contains("innate_class:\"limitless\""), state);
            Host.run("quit");
        }

        public static void classSelectionNeedsTheRelic(String dir) {
            Host.start(Path.of(dir));
            Host.run("/selectclass");
            Host.run("wait 2");
            Host.run("click select_button");
            Host.run("wait 1");
            Host.run("/selectclass");
            Host.run("wait 2");
            Host.run("click previous_button");
            assertTrue(Host.run("click select_button")
                    .contains("[chat] ● You must have the Cursed Relic of Affinity to select a class."));
            assertTrue(Host.run("state").contains("innate_class:\"cursed_speech\""));
            Host.run("quit");
        }

        public static void abilityInventoryFillsAndEmptiesSlots(String dir) {
            Host.start(Path.of(dir));
            Host.run("/teachability blue");
            Host.run("/teachability red");
            Host.run("wait 1");
            Host.run("key G");
            assertTrue(Host.run("wait 1").contains("[screen] Technique Inventory"));
            Host.run("click slot 3");
            Host.run("click blue");
            Host.run("click slot 10");
            Host.run("click red");
            Host.run("wait 1");
            String state = Host.run("state");
            assertTrue(state.contains("abilities:[" + EMPTY + "," + EMPTY + ",{ability_id:\"blue\"}")
                    && state.contains("abilities_key:[" + EMPTY + ",{ability_id:\"red\"}"), state);
            Host.run("click x_button 3");
            Host.run("click x_button 10");
            Host.run("wait 1");
            state = Host.run("state");
            assertTrue(state.contains("abilities:[" + String.join(",", Collections.nCopies(8, EMPTY)) + "]")
                    && state.contains("abilities_key:[" + String.join(",", Collections.nCopies(4, EMPTY)) + "]"), state);
            assertTrue(Host.run("key G").contains("[screen] closed"));
            Host.run("quit");
        }
    }
}
