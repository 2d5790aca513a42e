package net.minecraft;

/** Stand-in for Minecraft's Frustum (yarn name): everything is visible, enough for the mod's code to run. */
public class class_4604 {
}
