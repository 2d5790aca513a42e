package net.minecraft;

/** Stand-in for Minecraft's VertexConsumerProvider (yarn name): nothing is drawn, enough for the mod's code to run. */
public interface class_4597 {
}
