package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import ladysnake.satin.api.event.ShaderEffectRenderCallback;

/**
 * Stand-in for Minecraft's GameRenderer (yarn name): one frame is the world (nothing drawn, then the post-processing
 * shader callback), the in-game HUD and the open screen, into a DrawContext that records what was drawn. The host
 * calls {@link #method_3192} and prints {@link #getLastFrame()} and {@link #getFrameNotes()}; HUD callbacks are fired
 * by the host on that frame.
 */
public class class_757 {
    private final class_310 field_4015;
    private final class_4184 field_18765 = new class_4184();
    private boolean field_3992 = true;
    private class_332 lastFrame;
    private final List<String> frameNotes = new ArrayList<>();

    public class_757(class_310 client) {
        this.field_4015 = client;
    }

    /** render: one frame. */
    public void method_3192(float tickDelta, long startTime, boolean tick) {
        frameNotes.clear();
        class_332 context = new class_332(field_4015);
        // The tick argument is ignored, and the HUD is drawn even when the options hide it;
        // Minecraft checks both.
        if (field_4015.field_1687 != null) {
            method_3188(tickDelta, startTime, new class_4587());
            ShaderEffectRenderCallback.EVENT.invoker().renderShaderEffects(tickDelta);
            field_4015.field_1705.method_1753(context, tickDelta);
        }
        class_437 screen = field_4015.field_1755;
        // With an overlay open, nothing is drawn here, unlike Minecraft, which renders the overlay
        // in place of the screen.
        if (screen != null && field_4015.method_18506() == null) {
            int mouseX = (int) field_4015.field_1729.scaledX();
            int mouseY = (int) field_4015.field_1729.scaledY();
            screen.method_47413(context, mouseX, mouseY, tickDelta);
        }
        lastFrame = context;
    }

    /** renderWorld: nothing of the world is drawn; the hand is (see renderHand). */
    public void method_3188(float tickDelta, long limitTime, class_4587 matrices) {
        if (field_3992) {
            method_3172(matrices, field_18765, tickDelta);
        }
    }

    /** renderHand: the first-person hand; the vanilla hand is not drawn here. */
    private void method_3172(class_4587 matrices, class_4184 camera, float tickDelta) {
    }

    /** Records what the frame drew besides the DrawContext (a post shader, an arm, an animation), for the host. */
    public void note(String line) {
        frameNotes.add(line);
    }

    /** What the last frame drew besides the DrawContext, in order. */
    public List<String> getFrameNotes() {
        return new ArrayList<>(frameNotes);
    }

    /** The DrawContext of the last frame, or null before the first. */
    public class_332 getLastFrame() {
        return lastFrame;
    }
}
