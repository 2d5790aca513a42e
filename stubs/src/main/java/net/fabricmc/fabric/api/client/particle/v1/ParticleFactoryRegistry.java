package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_707;

/**
 * Stand-in for Fabric API's ParticleFactoryRegistry: the client's particle factory for each particle type.
 * Particles are not drawn here, so a registration is accepted and dropped.
 */
public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();

    private ParticleFactoryRegistry() {
    }

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    /** A factory made later from the type's sprites. */
    public void register(class_2400 type, PendingParticleFactory<class_2400> factory) {
    }

    /** Makes a particle factory from the sprites of its type. */
    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2400> {
        class_707<T> create(class_4002 spriteProvider);
    }
}
