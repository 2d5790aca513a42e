package net.minecraft;

/** Stand-in for Minecraft's DefaultParticleType (yarn name): a particle type with no parameters, its own effect. */
public class class_2400 extends class_2396<class_2400> implements class_2394 {
    private final String name;

    protected class_2400(boolean alwaysShow) {
        this(null, alwaysShow);
    }

    protected class_2400(String name, boolean alwaysShow) {
        super(alwaysShow);
        this.name = name;
    }

    @Override
    public String toString() {
        return name != null ? "minecraft:" + name : super.toString();
    }
}
