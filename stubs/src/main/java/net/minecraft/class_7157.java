package net.minecraft;

/** Stand-in for Minecraft's CommandRegistryAccess (yarn name): what command arguments may look up; nothing here needs it. */
public interface class_7157 {
}
