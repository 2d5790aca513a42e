package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.nio.file.Paths;

import net.fabricmc.api.EnvType;

/**
 * Stand-in for Fabric Loader's FabricLoader: the facts about the running game that mods ask for.
 * The host runs server and client in one JVM, so the side is CLIENT; folders sit under {@code run/}
 * in the working directory. The host may move the game folder.
 */
public class FabricLoader {
    private static FabricLoader instance = new FabricLoader();

    private EnvType environmentType = EnvType.CLIENT;
    private Path gameDir = Paths.get("run").toAbsolutePath();

    public static FabricLoader getInstance() {
        return instance;
    }

    public EnvType getEnvironmentType() {
        return environmentType;
    }

    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir.toAbsolutePath();
    }

    /** The {@code config} folder under the game folder; it may not exist yet. */
    public Path getConfigDir() {
        // Fabric Loader creates the config folder when it is missing; this stub only resolves the
        // path.
        return gameDir.resolve("config");
    }
}
