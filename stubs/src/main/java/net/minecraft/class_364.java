package net.minecraft;

/** Stand-in for Minecraft's Element (yarn name): something on a screen that takes mouse and key input. */
public interface class_364 {

    /** mouseClicked */
    default boolean method_25402(double mouseX, double mouseY, int button) {
        // Minecraft's Element also has mouseMoved, mouseDragged, charTyped and isFocused, which
        // are not here.
        return false;
    }

    /** mouseReleased */
    default boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseScrolled */
    default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /** keyPressed */
    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    /** keyReleased */
    default boolean method_16803(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    /** isMouseOver */
    default boolean method_25405(double mouseX, double mouseY) {
        return false;
    }

    /** setFocused */
    void method_25365(boolean focused);
}
