package net.fabricmc.fabric.api.particle.v1;

import net.minecraft.class_2400;

/** Stand-in for Fabric API's FabricParticleTypes: makers of particle types for a mod to register. */
public final class FabricParticleTypes {
    private FabricParticleTypes() {
    }

    /** A particle type without parameters; {@code alwaysSpawn} shows it whatever the particle setting. */
    public static class_2400 simple(boolean alwaysSpawn) {
        return new class_2400(alwaysSpawn) {
        };
    }
}
