package net.minecraft;

/** Stand-in for Minecraft's Overlay (yarn name): a full-screen overlay such as the loading screen. */
public abstract class class_4071 {

    /** pausesGame */
    public boolean method_18640() {
        // True here; the game's base Overlay returns false, and only overlays such as the loading
        // screen return true.
        return true;
    }
}
