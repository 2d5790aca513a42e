package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft's ParticleManager (yarn name): keeps the particles added to it and ticks them, dropping the
 * dead. No factory is registered with it, so a particle effect makes no particle. Nothing is drawn.
 */
public class class_702 {
    private final Map<Object, class_707<?>> factories = new HashMap<>();
    private final List<class_703> particles = new ArrayList<>();
    private class_638 field_3834;

    public class_702(class_638 world) {
        this.field_3834 = world;
    }

    /** setWorld: a new world starts with no particles. */
    public void method_3045(class_638 world) {
        this.field_3834 = world;
        particles.clear();
    }

    /** addParticle: made by the effect's factory and kept; null with no factory or no world. */
    public class_703 method_3056(class_2394 parameters, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ) {
        class_703 particle = method_3055(parameters, x, y, z, velocityX, velocityY, velocityZ);
        if (particle != null) {
            method_3058(particle);
        }
        return particle;
    }

    /** createParticle */
    @SuppressWarnings("unchecked")
    private <T extends class_2394> class_703 method_3055(T parameters, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ) {
        class_707<T> factory = (class_707<T>) factories.get(parameters);
        if (factory == null || field_3834 == null) {
            return null;
        }
        return factory.method_3090(parameters, field_3834, x, y, z, velocityX, velocityY, velocityZ);
    }

    /** addParticle */
    public void method_3058(class_703 particle) {
        particles.add(particle);
    }

    /** tick: every particle ticks once; dead ones are removed. */
    public void method_3057() {
        for (class_703 particle : new ArrayList<>(particles)) {
            particle.method_3070();
        }
        particles.removeIf(particle -> !particle.method_3086());
    }
}
