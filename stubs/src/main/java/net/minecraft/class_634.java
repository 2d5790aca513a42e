package net.minecraft;

/** Stand-in for Minecraft's ClientPlayNetworkHandler (yarn name): the client's end of the play connection. */
public class class_634 {
    private final class_310 client;
    private class_638 field_3699;

    public class_634(class_310 client, class_638 world) {
        this.client = client;
        this.field_3699 = world;
    }

    /** getWorld */
    public class_638 method_2890() {
        return field_3699;
    }

    /** Moves the connection to another world (dimension change). */
    public void setWorld(class_638 world) {
        this.field_3699 = world;
    }

    public class_310 getClient() {
        return client;
    }
}
