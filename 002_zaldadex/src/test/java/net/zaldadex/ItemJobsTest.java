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
 * Through the host: the relic opens the class selection, the letter promotes, a spawn egg spawns its entity, the
 * item groups list their entries.
 */
class ItemJobsTest {
    @Test void relicOpensClassSelection(@TempDir Path dir) { inLoader(dir); }
    @Test void letterPromotesOneGradeAndIsRefusedAtTheTop(@TempDir Path dir) { inLoader(dir); }
    @Test void spawnEggSpawnsItsEntity(@TempDir Path dir) { inLoader(dir); }
    @Test void itemGroupsListTheirEntries(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        public static void relicOpensClassSelection(String dir) {
            start(dir);
            run("give projectjjk:cursed_relic_of_affinity", "use");
            assertTrue(run("wait 1").contains("[screen] Select Your Innate Technique!"));
            run("quit");
        }

        public static void letterPromotesOneGradeAndIsRefusedAtTheTop(String dir) {
            class_3222 player = start(dir);
            run("give projectjjk:jujutsu_promotion_letter 2");
            assertTrue(run("use").contains("You have been promoted to [Grade 3]!"));
            assertEquals(Rank.GRADE_3, RankData.getRank((IEntityDataSaver) player));
            assertEquals(30.0f, player.method_6063());

            RankData.setRank((IEntityDataSaver) player, Rank.SPECIAL_GRADE);
            assertTrue(run("use").contains("FAIL"));
            assertEquals(1, player.method_6047().method_7947());
            run("quit");
        }

        public static void spawnEggSpawnsItsEntity(String dir) {
            start(dir);
            run("give projectjjk:grade3_cursed_spirit2_spawn_egg", "useon 3 63 0");
            assertTrue(run("state").contains("projectjjk:grade_3_cursed_spirit_2_entity at 3.50 64.00 0.50"));
            run("quit");
        }

        public static void itemGroupsListTheirEntries(String dir) {
            start(dir);
            String groups = run("groups");
            for (String groupAndEntry : List.of("jjk_eggs .*projectjjk:grade4_cursed_spirit1_spawn_egg",
                    "jjk_npcs .*projectjjk:choso_spawn_egg", "jjk_items .*projectjjk:cursed_key",
                    "jjk_blocks .*projectjjk:ritual_block")) {
                assertTrue(groups.matches("(?s).*\\[groups\\] projectjjk:" + groupAndEntry + ".*"), groups);
            }
            run("quit");
        }
    }
}
