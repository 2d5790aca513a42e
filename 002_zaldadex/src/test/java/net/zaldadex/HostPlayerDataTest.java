package net.zaldadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_3222;
import net.zaldadex.data.StunData;
import net.zaldadex.util.IEntityDataSaver;

/**
 * Through the host, with the mixins applied: the player carries the mod's persistent data across a quit and a new
 * start, and a stunned player's jump is cancelled (PlayerEntityMixin.onJump).
 */
class HostPlayerDataTest {
    private static final String IN_LOADER = HostPlayerDataTest.class.getName() + "$InLoader";

    @Test
    void persistentDataSurvivesQuitAndRestart(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "persistentDataSurvivesQuitAndRestart", dir.toString());
    }

    @Test
    void stunnedPlayerCannotJump(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "stunnedPlayerCannotJump", dir.toString());
    }

    /** Loaded through the loader's class loader, where the game classes carry the mixins. */
    public static final class InLoader {
        public static void persistentDataSurvivesQuitAndRestart(String dir) {
            class_3222 first = Host.start(Path.of(dir)).player();
            assertInstanceOf(IEntityDataSaver.class, first).getPersistentData().method_10569("host_test", 7);
            Host.run("quit");

            class_3222 second = Host.start(Path.of(dir)).player();
            assertNotSame(first, second);
            assertEquals(7, ((IEntityDataSaver) second).getPersistentData().method_10550("host_test"));
            assertTrue(Host.run("state").contains("host_test:7"));
            Host.run("quit");
        }

        public static void stunnedPlayerCannotJump(String dir) {
            class_3222 player = Host.start(Path.of(dir)).player();
            StunData.setStun((IEntityDataSaver) player, true);
            player.method_18800(0, 0, 0);
            player.method_6043();
            assertEquals(0.0, player.method_18798().field_1351);

            StunData.setStun((IEntityDataSaver) player, false);
            player.method_6043();
            assertTrue(player.method_18798().field_1351 > 0);
            Host.run("quit");
        }
    }
}
