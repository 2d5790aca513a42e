package net.minecraft;

/** Stand-in for Minecraft's LookTarget (yarn name): a position a mob can look or walk at. */
public interface class_4115 {
    /** getPos */
    class_243 method_18991();

    /** isSeenBy */
    boolean method_18990(class_1309 entity);
}
