package net.minecraft;

/** Stand-in for Minecraft's Sprite (yarn name): only the type, nothing makes one. */
public class class_1058 {
}
