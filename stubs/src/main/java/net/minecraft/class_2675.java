package net.minecraft;

/** Stand-in for Minecraft's ParticleS2CPacket (yarn name): particles for the client to show. */
public class class_2675 implements class_2596<class_2602> {
    private final class_2394 parameters;
    private final double x;
    private final double y;
    private final double z;
    private final int count;

    /**
     * Only parameters, position and count are kept; longDistance, the offsets and speed are
     * dropped, unlike the game's packet.
     */
    public class_2675(class_2394 parameters, boolean longDistance, double x, double y, double z,
                      float offsetX, float offsetY, float offsetZ, float speed, int count) {
        this.parameters = parameters;
        this.x = x;
        this.y = y;
        this.z = z;
        this.count = count;
    }

    /** Shows the particles in the client's world: count of them (one when the count is 0). */
    void show(class_638 world) {
        for (int i = 0; i < Math.max(count, 1); i++) {
            world.method_8406(parameters, x, y, z, 0, 0, 0);
        }
    }

    @Override
    public void method_11054(class_2602 listener) {
        listener.method_11077(this);
    }
}
