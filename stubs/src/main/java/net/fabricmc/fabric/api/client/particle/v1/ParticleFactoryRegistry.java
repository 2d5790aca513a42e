package net.fabricmc.fabric.api.client.particle.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_707;

/**
 * Stand-in for Fabric API's ParticleFactoryRegistry: the client's particle factory for each particle type.
 * Particles are not drawn here, so the registrations are only kept.
 */
public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();

    private final Map<class_2400, class_707<class_2400>> factories = new ConcurrentHashMap<>();
    private final Map<class_2400, PendingParticleFactory<class_2400>> pendingFactories = new ConcurrentHashMap<>();

    private ParticleFactoryRegistry() {
    }

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    /** A factory that needs nothing more. */
    public void register(class_2400 type, class_707<class_2400> factory) {
        factories.put(type, factory);
    }

    /** A factory made later from the type's sprites. */
    public void register(class_2400 type, PendingParticleFactory<class_2400> factory) {
        pendingFactories.put(type, factory);
    }

    public boolean isRegistered(class_2400 type) {
        return factories.containsKey(type) || pendingFactories.containsKey(type);
    }

    /** Makes a particle factory from the sprites of its type. */
    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2400> {
        class_707<T> create(class_4002 spriteProvider);
    }
}
