package net.minecraft;

/** Stand-in for Minecraft's RegistryWrapper (yarn name): a read view of a registry. Registries here are their own wrappers. */
public interface class_7225<T> extends class_7871<T> {
}
