/*
 * Plays the dungeon and ritual-block features through the host the way a player would: placing
 * doors and blocks, using keys, teleporting and attacking. It then reads the manager and the
 * worlds to check the result. Return delays are run out by calling ProjectJJK.dungeonManager.tick
 * directly, alongside the server's own ticks, while waitFor gives teleports and waves a bounded
 * time to happen. The restart test quits and starts again in the same directory, so it also
 * exercises DungeonDataHandler's save and load.
 */
package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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
 * spirits die and outlasts a quit and a new start; a ritual block starts a challenge arena whose waves end it.
 */
class DungeonJobsTest {
    @Test void cursedKeyOpensDungeonThatEndsWhenItsSpiritsDie(@TempDir Path dir) { inLoader(dir); }
    @Test void cursedDoorNeedsKeyOpensOnceAndBreakingItEndsDungeon(@TempDir Path dir) { inLoader(dir); }
    @Test void openedDungeonIsSavedAndItsDoorLeadsInAfterRestart(@TempDir Path dir) { inLoader(dir); }
    @Test void ritualBlockRunsChallengeArenaWaves(@TempDir Path dir) { inLoader(dir); }
    @Test void ritualBlockTriggersOnceAndArenaEndsWhenPlayersLeave(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        public static void cursedKeyOpensDungeonThatEndsWhenItsSpiritsDie(String dir) {
            start(dir);
            class_2338 door = new class_2338(2, 64, 0);
            run("block projectjjk:cursed_door 2 64 0", "give projectjjk:cursed_key");
            // A key used on the door opens the dungeon and is used up, which the empty main hand
            // shows.
            assertTrue(run("useon 2 64 0").contains("SUCCESS"));
            assertTrue(player.method_6047().method_7960());
            DungeonInstance dungeon = ProjectJJK.dungeonManager.getDungeon(door);
            assertEquals(ModDimensions.DUNGEON_LEVEL, dungeon.getWorld().method_27983());
            // The block just below origin is the floor layer that generate places at dy = -1.
            assertSame(ModBlocks.CURSED_BLOCK, dungeon.getWorld().method_8320(dungeon.getOrigin().method_10074()).method_26204());

            // Stepping onto the door teleports the player after a few ticks, so waitFor polls
            // before the arrival at origin, the spawn position, is checked.
            run("tp 2 64 0");
            waitFor("in the dungeon", () -> player.method_37908() == dungeon.getWorld(), 10);
            assertEquals(dungeon.getOrigin(), player.method_24515());
            // Five, one per type in DungeonInstance's spirit list, so every spawn must have
            // succeeded.
            assertEquals(5, dungeon.getSpirits().size());

            StringBuilder out = new StringBuilder();
            // The entity list is copied because the killing attacks can change it while the loop
            // runs.
            for (class_1297 spirit : List.copyOf(dungeon.getWorld().entityList())) {
                if (dungeon.hasSpirit(spirit.method_5667())) {
                    ((class_1309) spirit).method_6033(0.5f);
                    out.append(run("attack " + spirit.method_5628()));
                }
            }
            assertTrue(out.toString().contains("[chat] Dungeon cleared!"), out.toString());
            // The server tick runs the manager's tick: the dungeon ends 100 ticks after it is cleared.
            for (int i = 0; i < 99; i++) {
                ProjectJJK.dungeonManager.tick();
            }
            waitFor("out of the dungeon", () -> player.method_37908() != dungeon.getWorld(), 10);
            // The return point was taken while the player stood on the door, so the player lands
            // there.
            assertEquals(door, player.method_24515());
            assertNull(ProjectJJK.dungeonManager.getDungeon(door));
            // clear has turned the whole room, floor included, back into air.
            assertTrue(dungeon.getWorld().method_8320(dungeon.getOrigin().method_10074()).method_26215());

            // one who left a dungeon another way and went into a second one stays there when the first is cleared
            run("block projectjjk:cursed_door 5 64 0", "give projectjjk:cursed_key", "useon 5 64 0",
                    "block projectjjk:cursed_door -3 64 0", "give projectjjk:cursed_key", "useon -3 64 0", "tp 5 64 0");
            DungeonInstance first = ProjectJJK.dungeonManager.getDungeon(new class_2338(5, 64, 0));
            DungeonInstance second = ProjectJJK.dungeonManager.getDungeon(new class_2338(-3, 64, 0));
            waitFor("in the first dungeon", () -> player.method_19538().method_1022(first.getOrigin().method_46558()) < 10, 20);
            run("wait 10");
            // Teleporting straight to the second door leaves the first dungeon without a
            // send-back, so the player is still listed in the first one.
            player.method_14251(host.server().method_30002(), -3, 64, 0, 0, 0);
            waitFor("in the second dungeon", () -> player.method_19538().method_1022(second.getOrigin().method_46558()) < 10, 20);
            // Killing every spirit of the first dungeon clears it, and 100 manual ticks are enough
            // to end it.
            first.getSpirits().stream().map(first.getWorld()::method_14190).toList().forEach(class_1297::method_5768);
            for (int i = 0; i < 100; i++) {
                ProjectJJK.dungeonManager.tick();
            }
            run("wait 30"); // still in the second room, where its spirits fight
            // Both rooms lie in the same dungeon world, so what keeps the player here is the first
            // dungeon's room-bounds check, which this position fails.
            assertTrue(player.method_19538().method_1022(second.getOrigin().method_46558()) < 10);
            assertSame(second.getWorld(), player.method_37908());
            run("quit");
        }

        public static void cursedDoorNeedsKeyOpensOnceAndBreakingItEndsDungeon(String dir) {
            start(dir);
            class_2338 door = new class_2338(-6, 64, 3);
            run("block projectjjk:cursed_door -6 64 3");
            // Without a key the door does nothing: PASS, and no dungeon.
            assertTrue(run("useon -6 64 3").contains("PASS"));
            assertNull(ProjectJJK.dungeonManager.getDungeon(door));

            run("give projectjjk:cursed_key", "useon -6 64 3");
            DungeonInstance dungeon = ProjectJJK.dungeonManager.getDungeon(door);
            run("give projectjjk:cursed_key");
            // A second key still succeeds but opens nothing new, and the held key is not used up.
            assertTrue(run("useon -6 64 3").contains("SUCCESS"));
            assertSame(dungeon, ProjectJJK.dungeonManager.getDungeon(door));
            assertFalse(player.method_6047().method_7960());

            assertTrue(run("break -6 64 3").contains("broke projectjjk:cursed_door"));
            assertTrue(world().method_8320(door).method_26215());
            assertNull(ProjectJJK.dungeonManager.getDungeon(door));
            // Breaking the door removes the dungeon through clear, which empties the spirit set.
            assertTrue(dungeon.getSpirits().isEmpty());
            run("quit");
        }

        public static void openedDungeonIsSavedAndItsDoorLeadsInAfterRestart(String dir) {
            start(dir);
            class_2338 door = new class_2338(4, 64, -2);
            run("block projectjjk:cursed_door 4 64 -2", "give projectjjk:cursed_key", "useon 4 64 -2");
            DungeonInstance saved = ProjectJJK.dungeonManager.getDungeon(door);
            run("quit");

            start(dir);
            DungeonInstance dungeon = ProjectJJK.dungeonManager.getDungeon(door);
            class_3218 dungeonWorld = host.server().method_3847(ModDimensions.DUNGEON_LEVEL);
            assertEquals(1, ProjectJJK.dungeonManager.getActiveDungeons().size());
            assertSame(dungeonWorld, dungeon.getWorld());
            // Id, origin and spirit UUIDs come back equal to the saved ones, and each UUID still
            // finds its entity, which was saved with the dimension.
            assertEquals(List.of(saved.getId(), saved.getOrigin(), saved.getSpirits()),
                    List.of(dungeon.getId(), dungeon.getOrigin(), dungeon.getSpirits()));
            assertTrue(dungeon.getSpirits().stream().allMatch(uuid -> dungeonWorld.method_14190(uuid) != null));
            run("tp 4 64 -2");
            waitFor("in the saved dungeon", () -> player.method_37908() == dungeonWorld, 10);
            assertEquals(dungeon.getOrigin(), player.method_24515());

            // cleared, then saved during the return delay: after the next restart the player still goes back
            for (class_1297 spirit : List.copyOf(dungeonWorld.entityList())) {
                if (dungeon.hasSpirit(spirit.method_5667())) {
                    ((class_1309) spirit).method_6033(0.5f);
                    run("attack " + spirit.method_5628());
                }
            }
            assertTrue(dungeon.isCleared());
            run("quit");
            start(dir);
            // On load, setReturnTimer restores the cleared state along with the saved timer. These
            // ticks plus the server's own run the timer out, and the player returns to the saved
            // door.
            for (int i = 0; i < 99; i++) {
                ProjectJJK.dungeonManager.tick();
            }
            waitFor("back at the door", () -> !player.method_37908().method_27983().equals(ModDimensions.DUNGEON_LEVEL), 10);
            assertEquals(door, player.method_24515());
            run("quit");
        }

        public static void ritualBlockRunsChallengeArenaWaves(String dir) {
            start(dir);
            run("give projectjjk:ritual_block", "useon 3 63 0");
            // Using the block on the top face of 3 63 0 places it one block up, at 3 64 0.
            assertSame(ModBlocks.RITUAL_BLOCK, world().method_8320(new class_2338(3, 64, 0)).method_26204());
            assertTrue(run("useon 3 64 0").contains("SUCCESS"));
            run("tp 0 64 0 -90 0");
            assertTrue(run("wait 1", "hud").contains("[hud] animation projectjjk:ritual_block_entity at 3 64 0: open\n"));

            StringBuilder out = new StringBuilder();
            for (int wave = 1; wave <= 3; wave++) {
                // Each wave waits for live spirits, and all of them are killed at once to move on
                // to the next wave.
                out.append(waitFor("wave " + wave, () -> !spirits().isEmpty(), 60));
                // the block plays its active animation until it goes, 1.75 s after the use
                assertTrue(wave > 1 || run("hud").matches("(?s).*ritual_block_entity at 3 64 0: (open, )?active\n.*"));
                spirits().forEach(class_1297::method_5768);
            }
            out.append(waitFor("the end", () -> printed.toString().contains("Challenge complete!"), 20));
            // The three wave messages and the final one must appear in this order in the combined
            // output.
            assertTrue(out.toString().matches("(?s).*Wave 1/3.*Wave 2/3.*Wave 3/3.*Challenge complete!.*"), out.toString());
            waitFor("the ritual block removed", () -> world().method_8320(new class_2338(3, 64, 0)).method_26215(), 60);
            run("quit");
        }

        public static void ritualBlockTriggersOnceAndArenaEndsWhenPlayersLeave(String dir) {
            start(dir);
            run("give projectjjk:ritual_block", "useon 3 63 0", "useon 3 64 0");
            // The block answers only its first use; a second use does not report SUCCESS.
            assertFalse(run("useon 3 64 0").contains("SUCCESS"));
            waitFor("three spirits", () -> spirits().size() == 3, 60);
            run("tp 200 64 0");
            // At 200 blocks away the player has left the arena, which ends it: its spirits go and
            // then the block is removed.
            waitFor("no spirits", () -> spirits().isEmpty(), 20);
            waitFor("the ritual block removed", () -> world().method_8320(new class_2338(3, 64, 0)).method_26215(), 60);
            run("quit");
        }

        /**
         * Every live entity in the world that is not a player counts, so any other mob there would
         * be taken for a spirit.
         */
        private static List<class_1297> spirits() {
            return world().entityList().stream().filter(e -> !(e instanceof class_3222) && e.method_5805()).toList();
        }
    }
}
