/*
 * Tests the mod's items through a host session: using the relic, using the promotion letter, and
 * listing the item groups. Each JUnit method only hands its temporary directory to inLoader.
 * inLoader then calls the static method of the same name in InLoader under the loader's class
 * loader. That method starts a session, runs host lines, asserts on what they printed and ends the
 * session with "quit".
 */
package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_3222;
import net.zaldadex.data.Rank;
import net.zaldadex.data.RankData;
import net.zaldadex.util.IEntityDataSaver;

/**
 * Through the host: the relic opens the class selection, the letter promotes one grade, the item
 * groups list their entries.
 */
class ItemJobsTest {
    /**
     * Each test method's name must match a method in InLoader, because inLoader finds its target
     * by the name of the method that called it.
     */
    @Test void relicOpensClassSelection(@TempDir Path dir) { inLoader(dir); }
    @Test void letterPromotesOneGradeAndIsRefusedAtTheTop(@TempDir Path dir) { inLoader(dir); }
    @Test void itemGroupsListTheirEntries(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        public static void relicOpensClassSelection(String dir) {
            start(dir);
            // The relic is given and used in hand; the screen's line is read from the next tick's
            // output.
            run("give projectjjk:cursed_relic_of_affinity", "use");
            assertTrue(run("wait 1").contains("[screen] Select Your Innate Technique!"));
            run("quit");
        }

        public static void letterPromotesOneGradeAndIsRefusedAtTheTop(String dir) {
            class_3222 player = start(dir);
            // Two letters are given so that one is left for the refused use below.
            run("give projectjjk:jujutsu_promotion_letter 2");
            assertTrue(run("use").contains("You have been promoted to [Grade 3]!"));
            String state = run("state");
            // "(?s)" lets .* span the printed lines. The state must show a maximum health of 30,
            // rank GRADE_3, a maximum cursed energy of 400 and both granted abilities.
            assertTrue(state.matches("(?s).* health [0-9.]+/30\\.0 .*") && state.contains("rank:\"GRADE_3\"")
                    && state.contains("max_cursed_energy:400") && state.contains("{ability_id:\"pummel_barrage\"}")
                    && state.contains("{ability_id:\"counter\"}"), state);

            // The rank is set straight to the top grade; the next use must print FAIL and leave
            // the single letter in the stack.
            RankData.setRank((IEntityDataSaver) player, Rank.SPECIAL_GRADE);
            assertTrue(run("use").contains("FAIL"));
            assertEquals(1, player.method_6047().method_7947());
            run("quit");
        }

        public static void itemGroupsListTheirEntries(String dir) {
            start(dir);
            String groups = run("groups");
            for (String groupAndEntry : List.of("jjk_eggs .*projectjjk:grade4_cursed_spirit1_spawn_egg",
                    "jjk_npcs .*projectjjk:choso_spawn_egg", "jjk_items .*projectjjk:cursed_key",
                    "jjk_blocks .*projectjjk:ritual_block")) {
                // Each entry is prefixed with "[groups] projectjjk:", so the group's line must
                // name that entry somewhere after the group's id.
                assertTrue(groups.matches("(?s).*\\[groups\\] projectjjk:" + groupAndEntry + ".*"), groups);
            }
            run("quit");
        }
    }
}
