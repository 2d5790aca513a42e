package net.minecraft;

/** Stand-in for Minecraft's DimensionType (yarn name): the type of a dimension, named by its registry key. */
public class class_2874 {
    private final class_2960 id;

    public class_2874(class_2960 id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "DimensionType[" + id + "]";
    }
}
