package net.minecraft;

/**
 * Stand-in for Minecraft's InGameHud (yarn name): the in-game overlay. It draws the action-bar message it holds, then
 * calls {@link #afterRender}, where the host fires the HUD render callbacks on the same DrawContext.
 */
public class class_329 {
    /** Called at the end of every HUD render (the host sets it to fire Fabric's HudRenderCallback). */
    @FunctionalInterface
    public interface AfterRender {
        void render(class_332 context, float tickDelta);
    }

    /** Where the HUD render ends; the default does nothing. */
    public static volatile AfterRender afterRender = (context, tickDelta) -> { };

    private final class_310 field_2035;
    private class_2561 overlayMessage;
    private int overlayRemaining;

    public class_329(class_310 client) {
        this.field_2035 = client;
    }

    /** render */
    public void method_1753(class_332 context, float tickDelta) {
        if (overlayMessage != null && overlayRemaining > 0) {
            class_327 textRenderer = field_2035.field_1772;
            String text = overlayMessage.getString();
            int x = (context.method_51421() - textRenderer.method_1727(text)) / 2;
            context.method_51433(textRenderer, text, x, context.method_51443() - 68, 0xFFFFFF, true);
        }
        afterRender.render(context, tickDelta);
    }

    /** tick */
    public void method_39191(boolean paused) {
        // paused is ignored here, so the message counts down even while paused; Minecraft only
        // ticks the HUD when not paused.
        if (overlayRemaining > 0) {
            overlayRemaining--;
        }
    }

    /** setOverlayMessage: the action-bar text, shown for 60 ticks. */
    public void method_1758(class_2561 message, boolean tinted) {
        // tinted is ignored here; Minecraft cycles the message's colour while it shows.
        this.overlayMessage = message;
        this.overlayRemaining = 60;
    }
}
