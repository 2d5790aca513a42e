package net.minecraft;

/** Stand-in for Minecraft's Window (yarn name): a fixed-size window with a GUI scale, nothing opened. */
public final class class_1041 {
    private final long handle;
    private int width;
    private int height;
    private double scaleFactor;

    public class_1041(long handle, int width, int height, double scaleFactor) {
        this.handle = handle;
        this.width = width;
        this.height = height;
        this.scaleFactor = scaleFactor;
    }

    /** getHandle */
    public long method_4490() {
        return handle;
    }

    /** getWidth */
    public int method_4480() {
        return width;
    }

    /** getHeight */
    public int method_4507() {
        return height;
    }

    /** getScaledWidth */
    public int method_4486() {
        int scaled = (int) (width / scaleFactor);
        return width / scaleFactor > scaled ? scaled + 1 : scaled;
    }

    /** getScaledHeight */
    public int method_4502() {
        int scaled = (int) (height / scaleFactor);
        return height / scaleFactor > scaled ? scaled + 1 : scaled;
    }
}
