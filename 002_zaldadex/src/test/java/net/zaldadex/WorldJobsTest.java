package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications.SpawnEntry;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.util.SatinUtil;

/**
 * Natural spawns, the config file across starts, and the player's rank and abilities across a quit and a new start.
 */
class WorldJobsTest {
    private static final String IN_LOADER = WorldJobsTest.class.getName() + "$InLoader";

    @Test void naturalSpawnsReachTheOverworldAndFollowTheirRules(@TempDir Path dir) { inLoader(dir); }
    @Test void rankAndLearnedAbilitiesSurviveQuitAndRestart(@TempDir Path dir) { inLoader(dir); }

    /** The mod reads its config once per game start: each start here is a new JVM. */
    @Test
    void configIsWrittenAndAChangedValueIsReadAtTheNextStart(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("config").resolve("projectjjk.json");
        assertEquals("[hud] shader projectjjk:shaders/post/black_and_white.json\n[hud] shader projectjjk:shaders/post/fade.json",
                startGame(dir));
        String written = Files.readString(file);
        assertTrue(written.contains("\"photosensitiveMode\": false"), written);

        Files.writeString(file, written.replace("false", "true"));
        assertEquals("[hud] shader projectjjk:shaders/post/fade.json", startGame(dir));
    }

    private static String startGame(Path dir) throws IOException, InterruptedException {
        Path log = dir.resolve("game.log");
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Child.class.getName(), dir.toString())
                .redirectErrorStream(true).redirectOutput(log.toFile()).start();
        boolean ended = process.waitFor(60, TimeUnit.SECONDS);
        process.destroyForcibly();
        assertTrue(ended);
        String output = Files.readString(log, StandardCharsets.UTF_8);
        return output.lines().filter(line -> line.startsWith("[hud] shader ")).collect(Collectors.joining("\n"));
    }

    /** A game start in its own JVM: shows a flashing and a fading screen effect and draws a frame. */
    public static final class Child {
        public static void main(String[] args) {
            Knot.boot();
            Knot.callStatic(IN_LOADER, "showScreenEffects", args[0]);
            System.exit(0);
        }
    }

    public static final class InLoader {
        public static void naturalSpawnsReachTheOverworldAndFollowTheirRules(String dir) {
            class_3218 world = start(dir).method_51469();
            List<SpawnEntry> plains = BiomeModifications.spawnsFor(new BiomeSelectionContext(
                    new class_2960("minecraft", "plains"), Set.of(), Set.of(BiomeSelectors.OVERWORLD)), class_1311.field_6302);
            assertEquals(10, plains.size());
            assertEquals("50 1 4", weights(plains, ModEntities.CURSED_SHEEP_ENTITY));
            assertEquals("10 4 6", weights(plains, ModEntities.GRADE_3_CURSED_SPIRIT_3_ENTITY));
            assertEquals("1 1 1", weights(plains, ModEntities.GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY));
            assertTrue(BiomeModifications.spawnsFor(new BiomeSelectionContext(new class_2960("minecraft", "nether_wastes"),
                    Set.of(), Set.of(new class_2960("minecraft", "the_nether"))), class_1311.field_6302).isEmpty());

            class_2338 pos = new class_2338(5, 64, 5);
            assertTrue(canSpawn(ModEntities.CURSED_SHEEP_ENTITY, world, pos));
            assertFalse(canSpawn(ModEntities.GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY, world, pos));
            run("block minecraft:stone 5 70 5");
            assertFalse(canSpawn(ModEntities.CURSED_SHEEP_ENTITY, world, pos));
            assertTrue(canSpawn(ModEntities.GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY, world, pos));
            world.setDifficulty(class_1267.field_5801);
            assertFalse(canSpawn(ModEntities.GRADE_SPECIAL_CURSED_SPIRIT_1_ENTITY, world, pos));
            run("quit");
        }

        public static void rankAndLearnedAbilitiesSurviveQuitAndRestart(String dir) {
            start(dir);
            run("give projectjjk:jujutsu_promotion_letter 2", "use", "use");
            run("quit");

            start(dir);
            String state = run("state");
            assertTrue(state.contains("Dev at 0.00 64.00 0.00 health 40.0/40.0"), state);
            assertTrue(state.contains("rank:\"SEMI_GRADE_2\""), state);
            assertTrue(state.contains("{ability_id:\"counter\"},{ability_id:\"heavy_blow\"}"), state);
            run("wait 1");
            assertTrue(run("hud").matches("(?s).*Cursed Energy: \\d+/700.*"));
            run("quit");
        }

        public static void showScreenEffects(String dir) {
            class_3222 player = start(dir);
            SatinUtil.playEffect(player, SatinUtil.ShaderEffect.BLACK_AND_WHITE, 20);
            SatinUtil.playEffect(player, SatinUtil.ShaderEffect.FADE_IN, 20);
            run("wait 1", "hud", "quit");
        }

        private static String weights(List<SpawnEntry> spawns, class_1299<?> type) {
            SpawnEntry entry = spawns.stream().filter(e -> e.entityType() == type).findFirst().orElseThrow();
            return entry.weight() + " " + entry.minGroupSize() + " " + entry.maxGroupSize();
        }

        private static boolean canSpawn(class_1299<?> type, class_3218 world, class_2338 pos) {
            return class_1317.method_20638(type, world, class_3730.field_16459, pos, class_5819.method_43047());
        }
    }
}
