package net.minecraft;

/** Stand-in for Minecraft's Camera (yarn name): only the type, nothing drawn. */
public class class_4184 {
}
