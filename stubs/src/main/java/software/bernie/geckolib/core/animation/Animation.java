package software.bernie.geckolib.core.animation;

/**
 * Stand-in for GeckoLib's Animation: here only its LoopType is used; no animation files are read,
 * so no animation is made.
 */
public record Animation(String name, double length, LoopType loopType) {
    /** How an animation behaves when it reaches its end. */
    public enum LoopType {
        /** Whatever the animation file says; treated as PLAY_ONCE here. */
        DEFAULT,
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME,
        LOOP;
    }
}
