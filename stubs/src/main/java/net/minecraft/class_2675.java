package net.minecraft;

/** Stand-in for Minecraft's ParticleS2CPacket (yarn name): particles for the client to show; nothing is kept. */
public class class_2675 implements class_2596<class_2602> {
    public class_2675(class_2394 parameters, boolean longDistance, double x, double y, double z,
                      float offsetX, float offsetY, float offsetZ, float speed, int count) {
    }
}
