package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft's ParticleManager (yarn name): counts the particles added to it by type, keeps them and
 * ticks them, dropping the dead. No factory is registered with it, so a particle effect makes no particle. Nothing is drawn.
 */
public class class_702 {
    private final Map<Object, class_707<?>> factories = new HashMap<>();
    private final List<class_703> particles = new ArrayList<>();
    private final Map<String, Integer> arrived = new LinkedHashMap<>();
    private class_638 field_3834;

    public class_702(class_638 world) {
        this.field_3834 = world;
    }

    /** setWorld: a new world starts with no particles. */
    public void method_3045(class_638 world) {
        this.field_3834 = world;
        particles.clear();
    }

    /** addParticle: counted by type, made by the effect's factory and kept; null with no factory or no world. */
    public class_703 method_3056(class_2394 parameters, double x, double y, double z,
            double velocityX, double velocityY, double velocityZ) {
        class_2960 id = parameters instanceof class_2396<?> type ? class_7923.field_41180.method_10221(type) : null;
        arrived.merge(id != null ? id.toString() : parameters.toString(), 1, Integer::sum);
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
        // Looked up by the parameters object itself, whereas Minecraft looks up the factory by the
        // parameters' particle type.
        class_707<T> factory = (class_707<T>) factories.get(parameters);
        if (factory == null || field_3834 == null) {
            return null;
        }
        return factory.method_3090(parameters, field_3834, x, y, z, velocityX, velocityY, velocityZ);
    }

    /** The particles added since the last call, by type id, with their counts; the count starts again. */
    public Map<String, Integer> takeArrived() {
        Map<String, Integer> taken = new LinkedHashMap<>(arrived);
        arrived.clear();
        return taken;
    }

    /** addParticle */
    public void method_3058(class_703 particle) {
        // Kept at once and without limit, while Minecraft queues a new particle until the next
        // tick and caps the count for each render sheet.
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
