package net.minecraft;

/** Stand-in for Minecraft's ClientPlayPacketListener (yarn name): the client side of the play connection. */
public interface class_2602 {
}
