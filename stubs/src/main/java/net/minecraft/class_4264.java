package net.minecraft;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's PressableWidget (yarn name): a widget pressed by a click, Enter or Space. */
public abstract class class_4264 extends class_339 {
    private static final class_2960 BUTTON_TEXTURE = new class_2960("widget/button");

    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** onPress */
    public abstract void method_25306();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    /** renderWidget: the button background and its message. */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // One texture for every state here; the game picks separate textures for disabled and
        // hovered buttons.
        context.method_52706(BUTTON_TEXTURE, method_46426(), method_46427(), method_25368(), method_25364());
        method_48589(context, class_310.method_1551().field_1772, field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    /** drawMessage: the message centred on the button. */
    public void method_48589(class_332 context, class_327 textRenderer, int color) {
        class_2561 message = method_25369();
        if (message != null && !message.getString().isEmpty()) {
            context.method_27534(textRenderer, message, method_46426() + method_25368() / 2,
                    method_46427() + (method_25364() - 8) / 2, color);
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!field_22763 || !field_22764) {
            return false;
        }
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_SPACE || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            // No click sound is played here, unlike the game.
            method_25306();
            return true;
        }
        return false;
    }
}
