package software.bernie.geckolib;

/** Stand-in for GeckoLib's main class: its initialisation has nothing to set up here. */
public final class GeckoLib {
    private GeckoLib() {
    }

    /** Nothing to set up here. */
    public static synchronized void initialize() {
    }
}
