package software.bernie.geckolib.core.animation;

/**
 * Stand-in for GeckoLib's Animation: a named animation with its length in ticks and how it loops.
 * No animation files are read here, so lengths are known only when given.
 */
public record Animation(String name, double length, LoopType loopType) {
    /** How an animation behaves when it reaches its end. */
    public enum LoopType {
        /** Whatever the animation file says; treated as PLAY_ONCE here. */
        DEFAULT,
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME,
        LOOP;

        public boolean shouldPlayAgain() {
            return this == LOOP;
        }
    }
}
