package net.minecraft;

/** Stand-in for Minecraft's Sprite (yarn name): a named image of a texture atlas. */
public class class_1058 {
    private final class_2960 id;

    public class_1058(class_2960 id) {
        this.id = id;
    }

    /** The sprite's id (contents id in the game). */
    public class_2960 getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Sprite[" + id + "]";
    }
}
