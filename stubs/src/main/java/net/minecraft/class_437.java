package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for Minecraft's Screen (yarn name): a titled screen with child elements and drawables. It is initialised
 * at the scaled window size by MinecraftClient.setScreen, draws its background then its drawables, and passes mouse
 * clicks, scrolls and keys to its children. Escape closes it.
 */
public abstract class class_437 implements class_4068, class_364 {
    private static final class_2960 OPTIONS_BACKGROUND = new class_2960("textures/gui/options_background.png");

    /** title */
    protected final class_2561 field_22785;
    private final List<class_364> field_22786 = new ArrayList<>();
    private final List<class_4068> field_33816 = new ArrayList<>();
    /** client */
    protected class_310 field_22787;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    private boolean field_42156;
    private class_364 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** getTitle */
    public class_2561 method_25440() {
        return field_22785;
    }

    /** init(client, width, height): sets the size, then builds the widgets the first time. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        if (!field_42156) {
            method_25426();
        }
        field_42156 = true;
    }

    /** init: where a screen adds its widgets. */
    protected void method_25426() {
    }

    /** resize: takes the new size and builds the widgets again. */
    public void method_25410(class_310 client, int width, int height) {
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    /** clearAndInit */
    protected void method_41843() {
        method_37067();
        method_25426();
    }

    /** render: the background, then every drawable in the order added. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 drawable : new ArrayList<>(field_33816)) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** renderWithTooltip */
    public void method_47413(class_332 context, int mouseX, int mouseY, float delta) {
        // No tooltip is drawn here; the game draws the screen's pending tooltip after rendering.
        method_25394(context, mouseX, mouseY, delta);
    }

    /** renderBackground: darkened over a world, the options texture otherwise. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22787 != null && field_22787.field_1687 != null) {
            method_52752(context);
        } else {
            method_25434(context);
        }
    }

    /** renderInGameBackground */
    public void method_52752(class_332 context) {
        context.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
    }

    /** renderBackgroundTexture */
    public void method_25434(class_332 context) {
        // Drawn at full brightness here; the game tints the tiled texture darker.
        context.method_25290(OPTIONS_BACKGROUND, 0, 0, 0.0f, 0.0f, field_22789, field_22790, 32, 32);
    }

    /** addDrawableChild */
    protected <T extends class_364 & class_4068> T method_37063(T drawableElement) {
        field_33816.add(drawableElement);
        field_22786.add(drawableElement);
        return drawableElement;
    }

    /** clearChildren */
    protected void method_37067() {
        field_33816.clear();
        field_22786.clear();
        focused = null;
    }

    /** children */
    public List<? extends class_364> method_25396() {
        return field_22786;
    }

    /** mouseClicked: the first child that takes the click gets the focus. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : new ArrayList<>(field_22786)) {
            if (child.method_25402(mouseX, mouseY, button)) {
                setFocusedChild(child);
                // Nothing happens for the left button here; the game's screen also starts a drag,
                // which this stub does not track.
                if (button == 0) {
                }
                return true;
            }
        }
        return false;
    }

    /** mouseReleased */
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return hoveredChild(mouseX, mouseY) != null
                && hoveredChild(mouseX, mouseY).method_25406(mouseX, mouseY, button);
    }

    /** mouseScrolled: to the child under the cursor. */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        class_364 child = hoveredChild(mouseX, mouseY);
        return child != null && child.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /** keyPressed: Escape closes the screen when it allows; other keys go to the focused child. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && method_25422()) {
            method_25419();
            return true;
        }
        // Only the focused child sees other keys here; the game's screen also moves focus with Tab
        // and the arrow keys.
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    /** keyReleased */
    @Override
    public boolean method_16803(int keyCode, int scanCode, int modifiers) {
        return focused != null && focused.method_16803(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return true;
    }

    @Override
    public void method_25365(boolean focused) {
    }

    private void setFocusedChild(class_364 child) {
        if (focused != null && focused != child) {
            focused.method_25365(false);
        }
        focused = child;
        child.method_25365(true);
    }

    private class_364 hoveredChild(double mouseX, double mouseY) {
        for (class_364 child : field_22786) {
            if (child.method_25405(mouseX, mouseY)) {
                return child;
            }
        }
        return null;
    }

    /** shouldPause */
    public boolean method_25421() {
        return true;
    }

    /** shouldCloseOnEsc */
    public boolean method_25422() {
        return true;
    }

    /** close */
    public void method_25419() {
        if (field_22787 != null) {
            field_22787.method_1507(null);
        }
    }

    /** tick */
    public void method_25393() {
    }

    /** removed */
    public void method_25432() {
    }

    /** applyMousePressScrollNarratorDelay: there is no narrator. */
    public void method_37069() {
    }
}
