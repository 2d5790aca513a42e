package net.minecraft;

/** Stand-in for Minecraft's ParticleEffect (yarn name): a particle type with its parameters. */
public interface class_2394 {
}
