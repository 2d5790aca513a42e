package net.minecraft;

/** Stand-in for Minecraft's SpriteProvider (yarn name): only the type; no sprite is kept here. */
public interface class_4002 {
}
