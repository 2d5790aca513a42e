package net.minecraft;

/** Stand-in for Minecraft's ClientPlayNetworkHandler (yarn name): the client's end of the play connection. */
public class class_634 {
    public class_634(class_310 client, class_638 world) {
    }
}
