package net.zaldadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.zaldadex.block.ModBlocks;
import net.zaldadex.game.system.pve.dungeon.DungeonInstance;
import net.zaldadex.world.dimension.ModDimensions;

/**
 * Through the host: a cursed key opens a cursed door into a dungeon of the dungeon dimension that ends when its
 * spirits die; a ritual block starts a challenge arena whose waves end it.
 */
class DungeonJobsTest {
    private static final String IN_LOADER = DungeonJobsTest.class.getName() + "$InLoader";

    @Test
    void cursedKeyOpensDungeonThatEndsWhenItsSpiritsDie(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "cursedKeyOpensDungeonThatEndsWhenItsSpiritsDie", dir.toString());
    }

    @Test
    void cursedDoorNeedsKeyOpensOnceAndBreakingItEndsDungeon(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "cursedDoorNeedsKeyOpensOnceAndBreakingItEndsDungeon", dir.toString());
    }

    @Test
    void ritualBlockRunsChallengeArenaWaves(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "ritualBlockRunsChallengeArenaWaves", dir.toString());
    }

    @Test
    void ritualBlockTriggersOnceAndArenaEndsWhenPlayersLeave(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "ritualBlockTriggersOnceAndArenaEndsWhenPlayersLeave", dir.toString());
    }

    /** Loaded through the loader's class loader, where the game classes carry the mixins. */
    public static final class InLoader {
        public static void cursedKeyOpensDungeonThatEndsWhenItsSpiritsDie(String dir) {
            class_3222 player = Host.start(Path.of(dir)).player();
            class_2338 door = new class_2338(2, 64, 0);
            Host.run("block projectjjk:cursed_door 2 64 0");
            Host.run("give projectjjk:cursed_key");
            assertTrue(Host.run("useon 2 64 0").contains("SUCCESS"));
            assertTrue(player.method_6047().method_7960());
            DungeonInstance dungeon = ProjectJJK.dungeonManager.getDungeon(door);
            assertEquals(ModDimensions.DUNGEON_LEVEL, dungeon.getWorld().method_27983());
            assertSame(ModBlocks.CURSED_BLOCK, dungeon.getWorld().method_8320(dungeon.getOrigin().method_10074()).method_26204());

            Host.run("tp 2 64 0");
            waitUntil(() -> player.method_37908() == dungeon.getWorld(), 10);
            assertEquals(dungeon.getOrigin(), player.method_24515());
            assertEquals(5, dungeon.getSpirits().size());

            StringBuilder out = new StringBuilder();
            for (class_1297 spirit : List.copyOf(dungeon.getWorld().entityList())) {
                if (dungeon.hasSpirit(spirit.method_5667())) {
                    ((class_1309) spirit).method_6033(0.5f);
                    out.append(Host.run("attack " + spirit.method_5628()));
                }
            }
            assertTrue(out.toString().contains("[chat] Dungeon cleared!"), out.toString());
            // The server tick runs the manager's tick: the dungeon ends 100 ticks after it is cleared.
            for (int i = 0; i < 99; i++) {
                ProjectJJK.dungeonManager.tick();
            }
            waitUntil(() -> player.method_37908() != dungeon.getWorld(), 10);
            assertEquals(door, player.method_24515());
            assertNull(ProjectJJK.dungeonManager.getDungeon(door));
            assertTrue(dungeon.getWorld().method_8320(dungeon.getOrigin().method_10074()).method_26215());
            Host.run("quit");
        }

        public static void cursedDoorNeedsKeyOpensOnceAndBreakingItEndsDungeon(String dir) {
            class_3222 player = Host.start(Path.of(dir)).player();
            class_2338 door = new class_2338(-6, 64, 3);
            Host.run("block projectjjk:cursed_door -6 64 3");
            assertTrue(Host.run("useon -6 64 3").contains("PASS"));
            assertNull(ProjectJJK.dungeonManager.getDungeon(door));

            Host.run("give projectjjk:cursed_key");
            Host.run("useon -6 64 3");
            DungeonInstance dungeon = ProjectJJK.dungeonManager.getDungeon(door);
            Host.run("give projectjjk:cursed_key");
            assertTrue(Host.run("useon -6 64 3").contains("SUCCESS"));
            assertSame(dungeon, ProjectJJK.dungeonManager.getDungeon(door));
            assertFalse(player.method_6047().method_7960());

            Host.run("tp -6 64 3");
            waitUntil(() -> player.method_37908() == dungeon.getWorld(), 10);
            class_3218 overworld = Host.current().server().method_30002();
            ModBlocks.CURSED_DOOR.method_9576(overworld, door, overworld.method_8320(door), player);
            waitUntil(() -> player.method_37908() == overworld, 10);
            assertEquals(door, player.method_24515());
            assertNull(ProjectJJK.dungeonManager.getDungeon(door));
            assertTrue(dungeon.getSpirits().isEmpty());
            Host.run("quit");
        }

        public static void ritualBlockRunsChallengeArenaWaves(String dir) {
            class_3222 player = Host.start(Path.of(dir)).player();
            class_3218 world = player.method_51469();
            Host.run("give projectjjk:ritual_block");
            Host.run("useon 3 63 0");
            assertSame(ModBlocks.RITUAL_BLOCK, world.method_8320(new class_2338(3, 64, 0)).method_26204());
            assertTrue(Host.run("useon 3 64 0").contains("SUCCESS"));

            StringBuilder out = new StringBuilder();
            for (int wave = 1; wave <= 3; wave++) {
                out.append(waitUntil(() -> !spirits(world).isEmpty(), 60));
                spirits(world).forEach(class_1297::method_5768);
            }
            out.append(waitUntil(() -> printed.toString().contains("Challenge complete!"), 20));
            assertTrue(out.toString().matches("(?s).*Wave 1/3.*Wave 2/3.*Wave 3/3.*Challenge complete!.*"), out.toString());
            waitUntil(() -> world.method_8320(new class_2338(3, 64, 0)).method_26215(), 60);
            Host.run("quit");
        }

        public static void ritualBlockTriggersOnceAndArenaEndsWhenPlayersLeave(String dir) {
            class_3222 player = Host.start(Path.of(dir)).player();
            class_3218 world = player.method_51469();
            Host.run("give projectjjk:ritual_block");
            Host.run("useon 3 63 0");
            Host.run("useon 3 64 0");
            assertFalse(Host.run("useon 3 64 0").contains("SUCCESS"));
            waitUntil(() -> spirits(world).size() == 3, 60);
            Host.run("tp 200 64 0");
            waitUntil(() -> spirits(world).isEmpty(), 20);
            waitUntil(() -> world.method_8320(new class_2338(3, 64, 0)).method_26215(), 60);
            Host.run("quit");
        }

        private static List<class_1297> spirits(class_3218 world) {
            return world.entityList().stream().filter(e -> !(e instanceof class_3222) && e.method_5805()).toList();
        }

        private static final StringBuilder printed = new StringBuilder();

        /** Runs the game a tick at a time until the condition holds (fails after maxTicks); returns what it printed. */
        private static String waitUntil(BooleanSupplier condition, int maxTicks) {
            printed.setLength(0);
            for (int i = 0; i < maxTicks && !condition.getAsBoolean(); i++) {
                printed.append(Host.run("wait 1"));
            }
            assertTrue(condition.getAsBoolean(), "not reached in " + maxTicks + " ticks: " + printed);
            return printed.toString();
        }
    }
}
