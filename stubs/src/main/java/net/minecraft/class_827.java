package net.minecraft;

/** Stand-in for Minecraft's BlockEntityRenderer (yarn name), enough for the mod's code to run. */
public interface class_827<T extends class_2586> {
}
