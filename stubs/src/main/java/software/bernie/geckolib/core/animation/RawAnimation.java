package software.bernie.geckolib.core.animation;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Objects;

/**
 * Stand-in for GeckoLib's RawAnimation: the ordered stages of an animation to play (animation
 * names with their loop types, and waits). Two raw animations with the same stages are equal.
 */
public final class RawAnimation {
    private final List<Stage> animationList = new ObjectArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        animationList.add(new Stage(animationName, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return animationList;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RawAnimation other && animationList.equals(other.animationList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(animationList);
    }

    @Override
    public String toString() {
        return "RawAnimation" + animationList;
    }

    /** One stage: an animation name (or WAIT), its loop type and, for waits, the ticks. */
    public record Stage(String animationName, Animation.LoopType loopType, int additionalTicks) {
        public static final String WAIT = "internal.wait";

        public Stage(String animationName, Animation.LoopType loopType) {
            this(animationName, loopType, 0);
        }
    }
}
