package net.minecraft;

/** Stand-in for Minecraft's Drawable (yarn name): something that draws itself into a DrawContext. */
@FunctionalInterface
public interface class_4068 {

    /** render */
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
