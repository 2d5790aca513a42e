package software.bernie.geckolib.core.animation;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Stand-in for GeckoLib's AnimationController: a named animation channel of an animatable. Each
 * animation tick ({@link #process}) it asks its handler which animation to play (unless a
 * triggered animation is playing, which wins), then moves through the animation's stages.
 * <p>
 * It keeps what it plays: the current raw animation and stage, the state, and the triggered
 * animation. No animation files are read here, so a stage's length is known only for
 * waits; a one-shot stage of unknown length ends at the next animation tick. At the end of the
 * last stage a PLAY_ONCE animation stops (STOPPED), a HOLD_ON_LAST_FRAME one holds (PAUSED), and a
 * LOOP one repeats.
 */
public class AnimationController<T extends GeoAnimatable> {
    /** The state of a controller. */
    public enum State {
        RUNNING,
        TRANSITIONING,
        PAUSED,
        STOPPED
    }

    /** Decides, each animation tick, what the controller plays. */
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final Map<String, RawAnimation> triggerableAnimations = new Object2ObjectOpenHashMap<>(0);
    protected int transitionLength;
    protected double animationSpeed = 1;

    protected RawAnimation currentRawAnimation = null;
    protected int currentStage = 0;
    protected double stageStartTick = Double.NaN;
    protected State animationState = State.STOPPED;
    protected boolean needsAnimationReload = false;

    protected RawAnimation triggeredAnimation = null;

    /**
     * The animatable argument is dropped in this stub, while GeckoLib's controller keeps it.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = stateHandler;
    }

    /** Registers an animation that {@link #tryTriggerAnimation} can start by name. */
    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public AnimationController<T> setAnimationSpeed(double speed) {
        this.animationSpeed = speed;
        return this;
    }

    public String getName() {
        return name;
    }

    public State getAnimationState() {
        return animationState;
    }

    /** The animation playing (or held on its last frame), or null when the controller is stopped. */
    public String getCurrentAnimationName() {
        return currentRawAnimation == null || animationState == State.STOPPED ? null
                : currentRawAnimation.getAnimationStages().get(currentStage).animationName();
    }

    /** Starts the named triggerable animation; false when there is none by that name. */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) {
            return false;
        }
        triggeredAnimation = animation;
        startAnimation(animation);
        return true;
    }

    /** Sets the animation to play; the same animation again does not restart it unless reset. */
    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (needsAnimationReload || !animation.equals(currentRawAnimation)) {
            startAnimation(animation);
        }
    }

    /** The next setAnimation restarts the animation even when it is the current one. */
    public void forceAnimationReset() {
        needsAnimationReload = true;
    }

    public void stop() {
        animationState = State.STOPPED;
    }

    protected void startAnimation(RawAnimation animation) {
        currentRawAnimation = animation;
        currentStage = 0;
        stageStartTick = Double.NaN;
        needsAnimationReload = false;
        animationState = transitionLength > 0 ? State.TRANSITIONING : State.RUNNING;
    }

    /**
     * One animation tick at the given time (ticks): the handler (unless a triggered animation
     * plays), then the stages. Only waits have a length.
     */
    public void process(AnimationState<T> state, double tick, AnimationProcessor<T> processor) {
        state.withController(this);
        if (triggeredAnimation == null) {
            PlayState result = stateHandler.handle(state);
            if (result == PlayState.STOP) {
                stop();
                return;
            }
        }
        if (currentRawAnimation == null || animationState == State.STOPPED || animationState == State.PAUSED) {
            return;
        }
        if (Double.isNaN(stageStartTick)) {
            stageStartTick = tick;
            return;
        }
        if (animationState == State.TRANSITIONING) {
            if ((tick - stageStartTick) * animationSpeed < transitionLength) {
                return;
            }
            animationState = State.RUNNING;
            stageStartTick = tick;
            return;
        }
        RawAnimation.Stage stage = currentRawAnimation.getAnimationStages().get(currentStage);
        if (stage.loopType() == Animation.LoopType.LOOP && !RawAnimation.Stage.WAIT.equals(stage.animationName())) {
            return;
        }
        double length = stageLength(stage);
        if ((tick - stageStartTick) * animationSpeed < length) {
            return;
        }
        if (currentStage + 1 < currentRawAnimation.getAnimationStages().size()) {
            currentStage++;
            stageStartTick = tick;
            return;
        }
        animationState = stage.loopType() == Animation.LoopType.HOLD_ON_LAST_FRAME ? State.PAUSED : State.STOPPED;
        triggeredAnimation = null;
    }

    private double stageLength(RawAnimation.Stage stage) {
        if (RawAnimation.Stage.WAIT.equals(stage.animationName())) {
            return stage.additionalTicks();
        }
        // Any stage that is not a wait counts as length zero in this stub, whereas GeckoLib takes
        // a played animation's length from its loaded animation file.
        return 0;
    }
}
