package software.bernie.geckolib.core.object;

/** Stand-in for GeckoLib's PlayState: what a controller's handler decides each animation tick. */
public enum PlayState {
    CONTINUE,
    STOP
}
