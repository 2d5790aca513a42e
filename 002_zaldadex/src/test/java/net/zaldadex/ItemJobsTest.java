package net.zaldadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_3222;
import net.zaldadex.data.Rank;
import net.zaldadex.data.RankData;
import net.zaldadex.util.IEntityDataSaver;

/** Through the host: the relic opens the class selection, the letter promotes, a spawn egg spawns its entity. */
class ItemJobsTest {
    private static final String IN_LOADER = ItemJobsTest.class.getName() + "$InLoader";

    @Test
    void relicOpensClassSelection(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "relicOpensClassSelection", dir.toString());
    }

    @Test
    void letterPromotesOneGradeAndIsRefusedAtTheTop(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "letterPromotesOneGradeAndIsRefusedAtTheTop", dir.toString());
    }

    @Test
    void spawnEggSpawnsItsEntity(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "spawnEggSpawnsItsEntity", dir.toString());
    }

    /** Loaded through the loader's class loader, where the game classes carry the mixins. */
    public static final class InLoader {
        public static void relicOpensClassSelection(String dir) {
            Host.start(Path.of(dir));
            Host.run("give projectjjk:cursed_relic_of_affinity");
            Host.run("use");
            assertTrue(Host.run("wait 1").contains("[screen] Select Your Innate Technique!"));
            Host.run("quit");
        }

        public static void letterPromotesOneGradeAndIsRefusedAtTheTop(String dir) {
            class_3222 player = Host.start(Path.of(dir)).player();
            Host.run("give projectjjk:jujutsu_promotion_letter 2");
            assertTrue(Host.run("use").contains("You have been promoted to [Grade 3]!"));
            assertEquals(Rank.GRADE_3, RankData.getRank((IEntityDataSaver) player));
            assertEquals(30.0f, player.method_6063());

            RankData.setRank((IEntityDataSaver) player, Rank.SPECIAL_GRADE);
            assertTrue(Host.run("use").contains("FAIL"));
            assertEquals(1, player.method_6047().method_7947());
            Host.run("quit");
        }

        public static void spawnEggSpawnsItsEntity(String dir) {
            Host.start(Path.of(dir));
            Host.run("give projectjjk:grade3_cursed_spirit2_spawn_egg");
            Host.run("useon 3 63 0");
            assertTrue(Host.run("state").contains("projectjjk:grade_3_cursed_spirit_2_entity at 3.50 64.00 0.50"));
            Host.run("quit");
        }
    }
}
