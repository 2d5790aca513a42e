package software.bernie.geckolib;

/** Stand-in for GeckoLib's main class: its mod id and the one-time initialisation. */
public final class GeckoLib {
    public static final String MOD_ID = "geckolib";
    public static volatile boolean hasInitialized = false;

    private GeckoLib() {
    }

    /** Marks GeckoLib as set up; calling it again does nothing. */
    public static synchronized void initialize() {
        hasInitialized = true;
    }
}
