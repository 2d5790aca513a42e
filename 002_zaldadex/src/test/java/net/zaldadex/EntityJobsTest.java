package net.zaldadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_7923;
import net.tslat.smartbrainlib.util.BrainUtils;
import net.zaldadex.entity.custom.npcs.TodoAoiEntity;
import software.bernie.geckolib.animatable.GeoEntity;

/**
 * Through the host: every registered entity type spawns, with its attributes and its renderer; the cursed spirits
 * hunt the player with their movesets, idle without a target and die; Todo Aoi fights back with his own moveset;
 * the training dummy shows its damage.
 */
class EntityJobsTest {
    private static final String IN_LOADER = EntityJobsTest.class.getName() + "$InLoader";

    @Test
    void everyRegisteredTypeSpawnsWithItsAttributes(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "everyRegisteredTypeSpawnsWithItsAttributes", dir.toString());
    }

    @Test
    void spiritIdlesThenHuntsThePlayerAndDies(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "spiritIdlesThenHuntsThePlayerAndDies", dir.toString());
    }

    @Test
    void grade1SpiritCallsDownBeams(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "grade1SpiritCallsDownBeams", dir.toString());
    }

    @Test
    void todoAoiFightsBackAndEnrages(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "todoAoiFightsBackAndEnrages", dir.toString());
    }

    @Test
    void dummyShowsTheDamageItTakes(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "dummyShowsTheDamageItTakes", dir.toString());
    }

    /** Loaded through the loader's class loader, where the game classes carry the mixins. */
    public static final class InLoader {
        private static final Pattern SPAWNED = Pattern.compile("as entity (\\d+)");

        public static void everyRegisteredTypeSpawnsWithItsAttributes(String dir) {
            Host.start(Path.of(dir));
            int count = 0;
            for (class_2960 id : class_7923.field_41177.method_10235()) {
                if (id.method_12836().equals("projectjjk")) {
                    class_1297 entity = spawn(id + " " + (count++ * 4) + " 64 40");
                    assertNotNull(EntityRendererRegistry.get(entity.method_5864()), id.toString());
                    if (entity instanceof class_1309) {
                        // A living type without registered default attributes cannot be made in the game.
                        assertTrue(class_5132.hasDefaultsFor(entity.method_5864()), id.toString());
                    }
                }
            }
            assertEquals(51, count);
            assertEquals(100.0f, ((class_1309) spawn("projectjjk:gojo_satoru_teen_entity 0 64 -40")).method_6063());
            Host.run("quit");
        }

        public static void spiritIdlesThenHuntsThePlayerAndDies(String dir) {
            class_3222 player = Host.start(Path.of(dir)).player();
            class_1309 spirit = (class_1309) spawn("projectjjk:grade_2_cursed_spirit_1_entity 60 64 0");
            Host.run("wait 5");
            assertNull(BrainUtils.getTargetOfEntity(spirit));
            assertEquals(20.0f, player.method_6032());

            Host.run("tp 58 64 0");
            for (int i = 0; i < 10 && player.method_6032() == 20.0f; i++) {
                Host.run("wait 4");
            }
            assertSame(player, BrainUtils.getTargetOfEntity(spirit));
            assertSame(spirit, player.method_6065());

            spirit.method_5643(player.method_48923().method_48802(player), 100.0f);
            Host.run("wait 21");
            assertTrue(spirit.method_31481());
            assertFalse(Host.run("state").contains("grade_2_cursed_spirit_1_entity"));
            Host.run("quit");
        }

        public static void grade1SpiritCallsDownBeams(String dir) {
            class_3222 player = Host.start(Path.of(dir)).player();
            class_1309 spirit = (class_1309) spawn("projectjjk:grade_1_cursed_spirit_1_entity 10 64 0");
            BrainUtils.setTargetOfEntity(spirit, player);
            Host.run("wait 2");
            assertTrue(Host.run("state").contains("laser_beam_vfx"));
            assertEquals("shoot", controller(spirit, "shootController"));
            assertEquals("spell", controller(spirit, "spellController"));
            Host.run("wait 20");
            assertTrue(player.method_6032() < 20.0f);
            assertEquals(10.0, spirit.method_23317());
            Host.run("quit");
        }

        public static void todoAoiFightsBackAndEnrages(String dir) {
            class_3222 player = Host.start(Path.of(dir)).player();
            TodoAoiEntity todo = (TodoAoiEntity) spawn("projectjjk:todo_aoi_entity 3 64 0");
            Host.run("wait 3");
            assertNull(BrainUtils.getTargetOfEntity(todo));

            Host.run("attack " + todo.method_5628());
            Host.run("wait 15");
            assertSame(player, BrainUtils.getTargetOfEntity(todo));
            // His fight: Speed as he closes in, and Spatial Swap (the swapped target is blinded).
            assertTrue(todo.method_6059(class_1294.field_5904));
            assertTrue(player.method_6059(class_1294.field_5919));
            assertTrue(player.method_6032() < 20.0f);

            assertFalse(todo.isEnraged());
            todo.method_6033(40.0f);
            Host.run("wait 1");
            assertTrue(todo.isEnraged());
            Host.run("quit");
        }

        public static void dummyShowsTheDamageItTakes(String dir) {
            Host.start(Path.of(dir));
            class_1309 dummy = (class_1309) spawn("projectjjk:dummy_entity 2 64 0");
            Host.run("attack " + dummy.method_5628());
            assertEquals("-1.0 999.0/1000.0", dummy.method_5797().getString());
            assertTrue(dummy.method_5807());
            Host.run("quit");
        }

        private static class_1297 spawn(String args) {
            Matcher m = SPAWNED.matcher(Host.run("spawn " + args));
            assertTrue(m.find(), args);
            class_1297 entity = Host.current().player().method_37908().method_8469(Integer.parseInt(m.group(1)));
            assertNotNull(entity, args);
            return entity;
        }

        private static String controller(class_1309 entity, String name) {
            return ((GeoEntity) entity).getAnimatableInstanceCache().getManagerForId(entity.method_5628())
                    .getController(name).getTriggeredAnimationName();
        }
    }
}
