package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_3222;
import net.zaldadex.data.StunData;
import net.zaldadex.util.IEntityDataSaver;

/**
 * Through the host, with the mixins applied: the player carries the mod's persistent data across a quit and a new
 * start, and a stunned player's jump is cancelled (PlayerEntityMixin.onJump).
 */
class HostPlayerDataTest {
    @Test void persistentDataSurvivesQuitAndRestart(@TempDir Path dir) { inLoader(dir); }
    @Test void stunnedPlayerCannotJump(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        public static void persistentDataSurvivesQuitAndRestart(String dir) {
            class_3222 first = start(dir);
            assertInstanceOf(IEntityDataSaver.class, first).getPersistentData().method_10569("host_test", 7);
            combatMode();
            run("quit");

            class_3222 second = start(dir);
            assertNotSame(first, second);
            assertEquals(7, ((IEntityDataSaver) second).getPersistentData().method_10550("host_test"));
            assertTrue(run("state").contains("host_test:7"));
            // combat mode comes back on both sides: the ability HUD shows, and one R turns it off
            assertTrue(run("hud").contains("slot_selected.png"));
            combatMode();
            String state = run("state");
            assertTrue(state.contains("combat_mode:0b") && !state.contains("minecraft:speed"), state);
            assertFalse(run("hud").contains("slot_selected.png"));
            run("quit");
        }

        public static void stunnedPlayerCannotJump(String dir) {
            class_3222 player = start(dir);
            StunData.setStun((IEntityDataSaver) player, true);
            player.method_18800(0, 0, 0);
            player.method_6043();
            assertEquals(0.0, player.method_18798().field_1351);

            StunData.setStun((IEntityDataSaver) player, false);
            player.method_6043();
            assertTrue(player.method_18798().field_1351 > 0);
            run("quit");
        }
    }
}
