package net.minecraft;

/** Stand-in for Minecraft's ParticleType (yarn name): a kind of particle. */
public abstract class class_2396<T extends class_2394> {
    /**
     * alwaysShow is dropped, unlike the real type.
     */
    protected class_2396(boolean alwaysShow) {
    }
}
