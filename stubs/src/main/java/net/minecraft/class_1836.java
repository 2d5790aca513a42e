package net.minecraft;

/** Stand-in for Minecraft's TooltipContext (yarn name): only the type, nothing makes one. */
public interface class_1836 {
}
