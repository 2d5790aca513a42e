package host;

import net.fabricmc.loader.impl.Knot;

/**
 * Stand-in for the game's main class (singleplayer): boots the loader, then starts the {@link Host} through the
 * loader's class loader, so that the game and the mod run with their mixins applied.
 */
public final class Main {
    private Main() {
    }

    public static void main(String[] args) {
        Knot.boot();
        Knot.callStatic("host.Host", "main", (Object) args);
    }
}
