package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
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
    @Test void everyRegisteredTypeSpawnsWithItsAttributes(@TempDir Path dir) { inLoader(dir); }
    @Test void spiritIdlesThenHuntsThePlayerAndDies(@TempDir Path dir) { inLoader(dir); }
    @Test void grade1SpiritCallsDownBeams(@TempDir Path dir) { inLoader(dir); }
    @Test void todoAoiFightsBackAndEnrages(@TempDir Path dir) { inLoader(dir); }
    @Test void dummyShowsTheDamageItTakes(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        public static void everyRegisteredTypeSpawnsWithItsAttributes(String dir) {
            start(dir);
            int count = 0;
            for (class_2960 id : class_7923.field_41177.method_10235()) {
                if (id.method_12836().equals("projectjjk")) {
                    class_1297 entity = entity(spawn(id.toString(), count++ * 4, 64, 40));
                    assertNotNull(EntityRendererRegistry.get(entity.method_5864()), id.toString());
                    if (entity instanceof class_1309) {
                        // A living type without registered default attributes cannot be made in the game.
                        assertTrue(class_5132.hasDefaultsFor(entity.method_5864()), id.toString());
                    }
                }
            }
            assertEquals(51, count);
            class_1309 gojo = entity(spawn("projectjjk:gojo_satoru_teen_entity", 0, 64, -40));
            assertEquals(100.0f, gojo.method_6063());
            run("quit");
        }

        public static void spiritIdlesThenHuntsThePlayerAndDies(String dir) {
            start(dir);
            class_1309 spirit = entity(spawn("projectjjk:grade_2_cursed_spirit_1_entity", 60, 64, 0));
            run("wait 5");
            assertNull(BrainUtils.getTargetOfEntity(spirit));
            assertEquals(20.0f, player.method_6032());

            run("tp 58 64 0");
            for (int i = 0; i < 10 && player.method_6032() == 20.0f; i++) {
                run("wait 4");
            }
            assertSame(player, BrainUtils.getTargetOfEntity(spirit));
            assertSame(spirit, player.method_6065());

            spirit.method_5643(player.method_48923().method_48802(player), 100.0f);
            run("wait 21");
            assertTrue(spirit.method_31481());
            assertFalse(run("state").contains("grade_2_cursed_spirit_1_entity"));
            run("quit");
        }

        public static void grade1SpiritCallsDownBeams(String dir) {
            start(dir);
            class_1309 spirit = entity(spawn("projectjjk:grade_1_cursed_spirit_1_entity", 10, 64, 0));
            BrainUtils.setTargetOfEntity(spirit, player);
            run("wait 2");
            assertTrue(run("state").contains("laser_beam_vfx"));
            assertEquals("shoot", controller(spirit, "shootController"));
            assertEquals("spell", controller(spirit, "spellController"));
            run("wait 20");
            assertTrue(player.method_6032() < 20.0f);
            assertEquals(10.0, spirit.method_23317());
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
            todo.method_6033(40.0f);
            run("wait 1");
            assertTrue(todo.isEnraged());
            run("quit");
        }

        public static void dummyShowsTheDamageItTakes(String dir) {
            start(dir);
            class_1309 dummy = entity(spawn("projectjjk:dummy_entity", 2, 64, 0));
            run("attack " + dummy.method_5628());
            assertTrue(state(dummy.method_5628()).contains("health 999.0/1000.0 named \"-1.0 999.0/1000.0\""));
            assertTrue(dummy.method_5807());
            run("quit");
        }

        private static String controller(class_1309 entity, String name) {
            return ((GeoEntity) entity).getAnimatableInstanceCache().getManagerForId(entity.method_5628())
                    .getController(name).getTriggeredAnimationName();
        }
    }
}
