package net.minecraft;

/** Stand-in for Minecraft's Packet (yarn name): a message for a listener of type T. */
public interface class_2596<T> {
    /** apply: the listener handles this packet. */
    void method_11054(T listener);
}
