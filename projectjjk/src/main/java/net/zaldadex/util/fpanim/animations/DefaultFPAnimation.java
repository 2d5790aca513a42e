package net.zaldadex.util.fpanim.animations;

import net.zaldadex.util.fpanim.IAnimation;
import net.zaldadex.util.fpanim.IRenderArm;
import net.minecraft.class_1268;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Vector3f;

/**
 * Time-based animation driven by wall-clock milliseconds. Subclasses set DURATION in seconds and
 * ANIMATION_NAME, and implement applyAnimation with a progress from 0 to 1.
 */
public abstract class DefaultFPAnimation implements IAnimation {

    protected float DURATION = 1.0f;
    protected String ANIMATION_NAME = "DefaultFPAnimation";

    private long startTime;
    private boolean running = false;

    /**
     * Render Arm Function
     *
     * @param matrices        Current Matrix Stack
     * @param translateVector Translating Vector (Relative, Render Space)
     * @param rotateVector    Rotating Vector (Relative, Render Space)
     * @param hand            Hand to Render
     */
    protected void renderArm(class_4587 matrices, Vector3f translateVector, Vector3f rotateVector, class_1268 hand) {
        // Nothing is drawn unless the game renderer implements IRenderArm. The arm gets the
        // current time-based progress, and tickDelta is never used.
        class_757 gameRenderer = class_310.method_1551().field_1773;
        if(gameRenderer instanceof IRenderArm renderer) {
            renderer.renderArm(matrices, getProgress(), translateVector, rotateVector, hand);
        }
    }

    @Override
    public void animate(class_4587 matrices, float tickDelta) {
        if (!running) return;

        // Calculate animation progress
        float progress = getProgress();

        // On the completing frame, stop() runs first and the pose is still applied at 1.0, so the
        // end pose is drawn exactly once. Later calls return early.
        if (progress >= 1.0f) {
            progress = 1.0f;
            stop(); // Stop the animation when it completes
        }

        // Apply animation transformations
        applyAnimation(matrices, progress);
    }

    protected float getProgress() {
        long currentTime = System.currentTimeMillis();

        // DURATION must be positive. With DURATION 2.0 and 500 ms elapsed, this gives 0.5 / 2.0 =
        // 0.25. Before start(), startTime is 0, so this reads 1.0.
        return Math.min((currentTime - startTime) / 1000.0f / DURATION, 1.0f);
    }

    protected abstract void applyAnimation(class_4587 matrices, float progress);

    @Override
    public void start() {
        // Calling start() while running restarts from progress 0.
        running = true;
        startTime = System.currentTimeMillis(); // Record the start time
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public String getAnimationName() {
        return ANIMATION_NAME;
    }
}
