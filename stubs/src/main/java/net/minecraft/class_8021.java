package net.minecraft;

/** Stand-in for Minecraft's Widget (yarn name): a positioned rectangle on a screen. */
public interface class_8021 {

    /** getX */
    int method_46426();

    /** getY */
    int method_46427();

    /** getWidth */
    int method_25368();

    /** getHeight */
    int method_25364();
}
