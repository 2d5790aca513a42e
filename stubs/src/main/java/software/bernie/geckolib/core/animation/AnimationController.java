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
 * It keeps what it plays so that it can be read: the current raw animation and stage, the state,
 * and the last triggered animation. No animation files are read here, so a stage's length is known
 * only for waits and for animations registered in the model's processor; a one-shot stage of
 * unknown length ends at the next animation tick. At the end of the last stage a PLAY_ONCE
 * animation stops (STOPPED), a HOLD_ON_LAST_FRAME one holds (PAUSED), and a LOOP one repeats.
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

    protected final T animatable;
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
    protected String triggeredAnimationName = null;
    protected int triggerCount = 0;

    public AnimationController(T animatable, AnimationStateHandler<T> stateHandler) {
        this(animatable, "base_controller", 0, stateHandler);
    }

    public AnimationController(T animatable, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this(animatable, "base_controller", transitionTickTime, stateHandler);
    }

    public AnimationController(T animatable, String name, AnimationStateHandler<T> stateHandler) {
        this(animatable, name, 0, stateHandler);
    }

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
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

    public AnimationController<T> transitionLength(int ticks) {
        this.transitionLength = ticks;
        return this;
    }

    public String getName() {
        return name;
    }

    public T getAnimatable() {
        return animatable;
    }

    public AnimationStateHandler<T> getStateHandler() {
        return stateHandler;
    }

    public State getAnimationState() {
        return animationState;
    }

    public double getAnimationSpeed() {
        return animationSpeed;
    }

    public int getTransitionLength() {
        return transitionLength;
    }

    public Map<String, RawAnimation> getTriggerableAnimations() {
        return triggerableAnimations;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    /** The animation name of the current stage, or null. */
    public String getCurrentAnimationName() {
        if (currentRawAnimation == null || currentStage >= currentRawAnimation.getAnimationStages().size()) {
            return null;
        }
        return currentRawAnimation.getAnimationStages().get(currentStage).animationName();
    }

    /** The triggered animation playing now, or null. */
    public RawAnimation getTriggeredAnimation() {
        return triggeredAnimation;
    }

    /** The name of the last animation triggered on this controller, or null. */
    public String getTriggeredAnimationName() {
        return triggeredAnimationName;
    }

    /** How many times an animation has been triggered on this controller. */
    public int getTriggerCount() {
        return triggerCount;
    }

    public boolean isPlayingTriggeredAnimation() {
        return triggeredAnimation != null;
    }

    public boolean hasAnimationFinished() {
        return animationState == State.STOPPED;
    }

    /** Starts the named triggerable animation; false when there is none by that name. */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) {
            return false;
        }
        triggeredAnimation = animation;
        triggeredAnimationName = animName;
        triggerCount++;
        startAnimation(animation);
        return true;
    }

    /** Stops the triggered animation (only if it is animName, unless animName is null). */
    public void stopTriggeredAnimation(String animName) {
        if (triggeredAnimation != null && (animName == null || animName.equals(triggeredAnimationName))) {
            triggeredAnimation = null;
            stop();
        }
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

    /** One animation tick without animation lengths. */
    public void process(AnimationState<T> state, double tick) {
        process(state, tick, null);
    }

    /**
     * One animation tick at the given time (ticks): the handler (unless a triggered animation
     * plays), then the stages. Lengths come from the processor's registered animations, if any.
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
        double length = stageLength(stage, processor);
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

    private double stageLength(RawAnimation.Stage stage, AnimationProcessor<T> processor) {
        if (RawAnimation.Stage.WAIT.equals(stage.animationName())) {
            return stage.additionalTicks();
        }
        Animation animation = processor == null ? null : processor.getAnimation(stage.animationName());
        return animation == null ? 0 : animation.length();
    }
}
