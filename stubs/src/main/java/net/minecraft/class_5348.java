package net.minecraft;

/** Stand-in for Minecraft's StringVisitable (yarn name): something with a plain string, enough for the mod's code to run. */
public interface class_5348 {

    /** The plain text. */
    String getString();
}
