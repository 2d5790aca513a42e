/*
 * Tests game state that must outlive a run: natural spawns, and player data across a quit and a
 * second start in the same folder, run in the loader through JobHost. The config test instead
 * starts a new JVM twice: Child boots Knot and calls showScreenEffects by class name, and
 * startGame compares the sorted "[hud] shader" lines of its log. The first start writes the
 * config; after its values are flipped to true, the next start no longer shows the black-and-white
 * shader line.
 */
package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_3222;
import net.zaldadex.util.SatinUtil;
import net.zaldadex.world.dimension.ModDimensions;

/**
 * Natural spawns, the config file across starts, and the player's rank, abilities, combat mode and world across a quit
 * and a new start.
 */
class WorldJobsTest {
    /**
     * This is the binary name, with '$' for the nested class, passed to Knot.callStatic as a
     * string rather than as a class reference.
     */
    private static final String IN_LOADER = WorldJobsTest.class.getName() + "$InLoader";

    @Test void naturalSpawnsBringGrade4SpiritsByDayAndNoNightOnes(@TempDir Path dir) { inLoader(dir); }
    @Test void playerDataSurvivesQuitAndRestart(@TempDir Path dir) { inLoader(dir); }

    /** The mod reads its config once per game start: each start here is a new JVM. */
    @Test
    void configIsWrittenAndAChangedValueIsReadAtTheNextStart(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("config").resolve("projectjjk.json");
        assertEquals("[hud] shader projectjjk:shaders/post/black_and_white.json\n[hud] shader projectjjk:shaders/post/fade.json",
                startGame(dir));
        String written = Files.readString(file);
        assertTrue(written.contains("\"photosensitiveMode\": false"), written);

        // This replaces every "false" in the file, not only photosensitiveMode.
        Files.writeString(file, written.replace("false", "true"));
        assertEquals("[hud] shader projectjjk:shaders/post/fade.json", startGame(dir));
    }

    private static String startGame(Path dir) throws IOException, InterruptedException {
        Path log = dir.resolve("game.log");
        // Runs the same Java with this test's classpath and merges stderr into game.log, so all
        // output lands in one file.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Child.class.getName(), dir.toString())
                .redirectErrorStream(true).redirectOutput(log.toFile()).start();
        boolean ended = process.waitFor(60, TimeUnit.SECONDS);
        // Kills the child before the assert, so a hung game does not outlive a failed wait.
        process.destroyForcibly();
        assertTrue(ended);
        String output = Files.readString(log, StandardCharsets.UTF_8);
        // Sorting makes the result independent of output order; only lines with this prefix count.
        return output.lines().filter(line -> line.startsWith("[hud] shader ")).sorted().collect(Collectors.joining("\n"));
    }

    /** A game start in its own JVM: shows a flashing and a fading screen effect and draws a frame. */
    public static final class Child {
        public static void main(String[] args) {
            Knot.boot();
            Knot.callStatic(IN_LOADER, "showScreenEffects", args[0]);
            // System.exit ends the JVM even while game threads are still running.
            System.exit(0);
        }
    }

    public static final class InLoader {
        public static void naturalSpawnsBringGrade4SpiritsByDayAndNoNightOnes(String dir) {
            start(dir);
            naturalSpawns(true);
            String state = run("wait 100", "state");
            // (?s) lets .* cross the line breaks in the multi-line state.
            assertTrue(state.matches("(?s).*projectjjk:cursed_(sheep|cow|pig)_entity.*"), state);
            assertFalse(state.contains("projectjjk:grade_"), state);
            run("quit");
        }

        public static void playerDataSurvivesQuitAndRestart(String dir) {
            start(dir);
            // Two letters are used; the restart expects rank SEMI_GRADE_2.
            run("give projectjjk:jujutsu_promotion_letter 2", "use", "use");
            run("block projectjjk:cursed_door 4 64 -2", "give projectjjk:cursed_key", "useon 4 64 -2", "tp 4 64 -2");
            // Waits, with a limit of 10, until the player's world is the dungeon, so the save
            // holds that dimension.
            waitFor("in the dungeon", () -> world().method_27983().equals(ModDimensions.DUNGEON_LEVEL), 10);
            // the last line before quit still reaches the server: combat mode is saved on
            run("key r", "quit");

            // This is the same folder, so this start loads what the first one saved.
            start(dir);
            String state = run("state");
            assertEquals(ModDimensions.DUNGEON_LEVEL, world().method_27983());
            assertTrue(state.contains("Dev at 0.00 100.00 0.00 health 40.0/40.0"), state);
            assertTrue(state.contains("projectjjk:grade_3_cursed_spirit_1_entity"), state);
            assertTrue(state.contains("rank:\"SEMI_GRADE_2\"") && state.contains("combat_mode:1b"), state);
            assertTrue(state.contains("{ability_id:\"counter\"},{ability_id:\"heavy_blow\"}"), state);
            run("wait 1");
            String hud = run("hud");
            // Any current energy is accepted; the maximum must be 700.
            assertTrue(hud.matches("(?s).*Cursed Energy: \\d+/700.*") && hud.contains("slot_selected.png"), hud);
            // combat mode came back on both sides: one R turns it off
            combatMode();
            String off = run("state");
            // Turning combat mode off also removes the speed effect.
            assertTrue(off.contains("combat_mode:0b") && !off.contains("minecraft:speed"), off);
            assertFalse(run("hud").contains("slot_selected.png"));
            run("quit");
        }

        public static void showScreenEffects(String dir) {
            class_3222 player = start(dir);
            SatinUtil.playEffect(player, SatinUtil.ShaderEffect.BLACK_AND_WHITE, 20);
            SatinUtil.playEffect(player, SatinUtil.ShaderEffect.FADE_IN, 20);
            // The hud step runs after both effects; startGame reads the "[hud] shader" lines from
            // this run's log.
            run("wait 1", "hud", "quit");
        }
    }
}
