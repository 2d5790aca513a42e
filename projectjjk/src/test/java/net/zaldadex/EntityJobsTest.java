/*
 * Six JUnit tests each pass a fresh temporary directory to inLoader, and each body sits in the
 * same-named static method of InLoader, which takes that directory as a String. Every body opens
 * with start(dir) and closes with run("quit"). In between it spawns projectjjk entities, turns the
 * returned ids into live objects with entity, and advances time with run("wait n"). It then checks
 * brain targets through BrainUtils and matches the host's "state" and "hud" text.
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

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.tslat.smartbrainlib.util.BrainUtils;
import net.zaldadex.entity.custom.npcs.TodoAoiEntity;

/**
 * Through the host: every registered entity type spawns, with its attributes; the cursed spirits hunt the player with
 * their movesets, idle without a target and die; Todo Aoi fights back with his own moveset, the other NPCs with the
 * shared one; the training dummy shows its damage.
 */
class EntityJobsTest {
    @Test void everyRegisteredTypeSpawnsWithItsAttributes(@TempDir Path dir) { inLoader(dir); }
    @Test void spiritIdlesThenHuntsThePlayerAndDies(@TempDir Path dir) { inLoader(dir); }
    @Test void grade1SpiritCallsDownBeams(@TempDir Path dir) { inLoader(dir); }
    @Test void todoAoiFightsBackAndEnrages(@TempDir Path dir) { inLoader(dir); }
    @Test void otherNpcsFightBackWhenAttacked(@TempDir Path dir) { inLoader(dir); }
    @Test void dummyShowsTheDamageItTakes(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        public static void everyRegisteredTypeSpawnsWithItsAttributes(String dir) {
            start(dir);
            int count = 0;
            // Each id in class_7923.field_41177 whose method_12836 is "projectjjk" spawns at its
            // own x (0, 4, 8 and so on) at y 64 and z 40.
            for (class_2960 id : class_7923.field_41177.method_10235()) {
                if (id.method_12836().equals("projectjjk")) {
                    spawn(id.toString(), count++ * 4, 64, 40);
                }
            }
            // Exactly 51 ids carry the namespace, so adding or removing a type there must change
            // this number.
            assertEquals(51, count);
            // The health of each comes from the default attributes registered for its type.
            String state = run("state");
            for (String typeAndHealth : List.of("todo_aoi 80", "nobara_kugisaki 30", "kento_nanami 80", "choso 100",
                    "gojo_satoru_teen 100", "toge_inumaki 60", "grade_2_cursed_spirit_1 50", "grade_1_cursed_spirit_1 60",
                    "grade_special_cursed_spirit_1 150", "dummy 1000", "body_part 500")) {
                String[] th = typeAndHealth.split(" ");
                // (?s) lets .* cross the line breaks of the dump, and current must equal maximum:
                // "dummy 1000" needs "projectjjk:dummy_entity at x y z health 1000.0/1000.0".
                assertTrue(state.matches("(?s).*projectjjk:" + th[0] + "_entity at \\S+ \\S+ \\S+ health " + th[1] + "\\.0/"
                        + th[1] + "\\.0.*"), typeAndHealth);
            }
            run("quit");
        }

        public static void spiritIdlesThenHuntsThePlayerAndDies(String dir) {
            start(dir);
            class_1309 spirit = entity(spawn("projectjjk:grade_2_cursed_spirit_1_entity", 60, 64, 0));
            // Before the player is moved, five ticks must leave the spirit without a target and
            // the player's method_6032 at 20.
            run("wait 5");
            assertNull(BrainUtils.getTargetOfEntity(spirit));
            assertEquals(20.0f, player.method_6032());

            run("tp 58 64 0");
            // With the player two blocks from the spirit, the loop polls every 4 ticks, at most 10
            // times, and stops at the first drop below 20.
            for (int i = 0; i < 10 && player.method_6032() == 20.0f; i++) {
                run("wait 4");
            }
            assertSame(player, BrainUtils.getTargetOfEntity(spirit));
            assertSame(spirit, player.method_6065());

            // 100 is double the 50 the spawn test expects for this type; 21 ticks later the spirit
            // must be gone from the state dump.
            spirit.method_5643(player.method_48923().method_48802(player), 100.0f);
            run("wait 21");
            assertTrue(spirit.method_31481());
            assertFalse(run("state").contains("grade_2_cursed_spirit_1_entity"));
            run("quit");
        }

        public static void grade1SpiritCallsDownBeams(String dir) {
            start(dir);
            run("tp 0 64 0 -90 0"); // facing the spirit: the frame shows its animations
            class_1309 spirit = entity(spawn("projectjjk:grade_1_cursed_spirit_1_entity", 10, 64, 0));
            BrainUtils.setTargetOfEntity(spirit, player);
            run("wait 2");
            assertTrue(run("state").contains("laser_beam_vfx"));
            String hud = run("hud");
            // The trailing newline ends the list, so the line must name exactly idle, shoot and
            // swarmshot, in that order, after the id and spawn position.
            assertTrue(hud.contains("grade_1_cursed_spirit_1_entity " + spirit.method_5628() + " at 10.0 64.0 0.0: idle, shoot, swarmshot\n"), hud);
            run("wait 20");
            assertTrue(player.method_6032() < 20.0f);
            assertEquals(10.0, spirit.method_23317());
            run("quit");
        }

        public static void otherNpcsFightBackWhenAttacked(String dir) {
            start(dir);
            int x = 0;
            for (String npc : List.of("kento_nanami", "nobara_kugisaki", "choso", "toge_inumaki", "gojo_satoru_teen")) {
                class_1309 entity = entity(spawn("projectjjk:" + npc + "_entity", x + 3, 64, 0));
                run("tp " + x + " 64 0", "wait 3");
                assertNull(BrainUtils.getTargetOfEntity(entity), npc);
                // Resetting to 20 before each attack makes the waitFor below count only this NPC's
                // hits.
                player.method_6033(20.0f);
                run("attack " + entity.method_5628());
                waitFor(npc + " fights back", () -> player.method_6032() < 20.0f, 100);
                assertSame(player, BrainUtils.getTargetOfEntity(entity), npc);
                entity.method_5768();
                x += 40;
            }
            run("quit");
        }

        public static void todoAoiFightsBackAndEnrages(String dir) {
            start(dir);
            TodoAoiEntity todo = entity(spawn("projectjjk:todo_aoi_entity", 3, 64, 0));
            run("wait 3");
            assertNull(BrainUtils.getTargetOfEntity(todo));

            run("attack " + todo.method_5628(), "wait 15");
            assertSame(player, BrainUtils.getTargetOfEntity(todo));
            // His fight: Speed as he closes in, and Spatial Swap (the swapped target is blinded).
            assertTrue(todo.method_6059(class_1294.field_5904));
            assertTrue(player.method_6059(class_1294.field_5919));
            assertTrue(player.method_6032() < 20.0f);

            assertFalse(todo.isEnraged());
            // 40 is half the 80 the spawn test expects for this type, and one tick later isEnraged
            // must turn true.
            todo.method_6033(40.0f);
            run("wait 1");
            assertTrue(todo.isEnraged());
            run("quit");
        }

        public static void dummyShowsTheDamageItTakes(String dir) {
            start(dir);
            class_1309 dummy = entity(spawn("projectjjk:dummy_entity", 2, 64, 0));
            run("attack " + dummy.method_5628());
            // One attack leaves 999.0 of 1000.0, and the name shows that change, -1.0, followed by
            // the new and maximum values.
            assertTrue(state(dummy.method_5628()).contains("health 999.0/1000.0 named \"-1.0 999.0/1000.0\""));
            assertTrue(dummy.method_5807());
            run("quit");
        }
    }
}
