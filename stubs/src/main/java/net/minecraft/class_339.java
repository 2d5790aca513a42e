package net.minecraft;

/**
 * Stand-in for Minecraft's ClickableWidget (yarn name): a rectangle with a message that can be hovered and clicked
 * with the left button while active and visible.
 */
public abstract class class_339 implements class_4068, class_364, class_8021 {
    /** width */
    protected int field_22758;
    /** height */
    protected int field_22759;
    private int field_22760;
    private int field_22761;
    private class_2561 field_22754;
    /** hovered */
    protected boolean field_22762;
    /** active */
    public boolean field_22763 = true;
    /** visible */
    public boolean field_22764 = true;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.field_22754 = message;
    }

    /** render: works out hovering, then draws the widget. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) {
            return;
        }
        field_22762 = mouseX >= field_22760 && mouseY >= field_22761
                && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
        method_48579(context, mouseX, mouseY, delta);
    }

    /** renderWidget */
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /** mouseClicked: a valid button inside the widget clicks it. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || !field_22764 || !method_25351(button) || !method_25361(mouseX, mouseY)) {
            return false;
        }
        // No click sound is played here, unlike Minecraft, which plays the button sound before
        // onClick.
        method_25348(mouseX, mouseY);
        return true;
    }

    /** mouseReleased */
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (method_25351(button)) {
            method_25357(mouseX, mouseY);
            return true;
        }
        return false;
    }

    /** onClick */
    public void method_25348(double mouseX, double mouseY) {
    }

    /** onRelease */
    public void method_25357(double mouseX, double mouseY) {
    }

    /** isValidClickButton: the left button. */
    protected boolean method_25351(int button) {
        return button == 0;
    }

    /** clicked: active, visible and under the cursor. */
    protected boolean method_25361(double mouseX, double mouseY) {
        return field_22763 && field_22764 && method_25405(mouseX, mouseY);
    }

    /** isMouseOver */
    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= field_22760 && mouseY >= field_22761
                && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
    }

    /** isHovered: under the cursor at the last render. */
    public boolean method_49606() {
        return field_22762;
    }

    /** getMessage */
    public class_2561 method_25369() {
        return field_22754;
    }

    @Override
    public int method_46426() {
        return field_22760;
    }

    @Override
    public int method_46427() {
        return field_22761;
    }

    @Override
    public int method_25368() {
        return field_22758;
    }

    @Override
    public int method_25364() {
        return field_22759;
    }

    /**
     * Focus is dropped here, so nothing records it; Minecraft's widget keeps it and draws focused
     * widgets differently.
     */
    @Override
    public void method_25365(boolean focused) {
    }

    @Override
    public String toString() {
        String message = field_22754 == null ? "" : field_22754.getString();
        return getClass().getSimpleName() + "[\"" + message + "\" at " + field_22760 + "," + field_22761
                + " size " + field_22758 + "x" + field_22759 + (field_22763 ? "" : " inactive")
                + (field_22764 ? "" : " hidden") + "]";
    }
}
