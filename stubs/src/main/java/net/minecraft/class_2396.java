package net.minecraft;

/** Stand-in for Minecraft's ParticleType (yarn name): a kind of particle; always-show flag only. */
public abstract class class_2396<T extends class_2394> {
    private final boolean alwaysShow;

    protected class_2396(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    /** shouldAlwaysSpawn. */
    public boolean method_10299() {
        return alwaysShow;
    }
}
