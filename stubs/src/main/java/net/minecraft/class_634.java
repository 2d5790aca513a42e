package net.minecraft;

/** Stand-in for Minecraft's ClientPlayNetworkHandler (yarn name): the client's end of the play connection. */
public class class_634 implements class_2602 {
    private final class_310 client;

    public class_634(class_310 client, class_638 world) {
        this.client = client;
    }

    /**
     * Packets are handled at once on the caller's thread, while Minecraft first hands each packet
     * over to the client thread.
     */
    @Override
    public void method_11077(class_2675 packet) {
        if (client.field_1687 != null) {
            packet.show(client.field_1687);
        }
    }

    @Override
    public void method_11084(class_2783 packet) {
        if (client.field_1724 != null) {
            client.field_1724.method_26082(packet.getEffect(), null);
        }
    }

    @Override
    public void method_11119(class_2718 packet) {
        if (client.field_1724 != null) {
            client.field_1724.method_6016(packet.method_11768());
        }
    }
}
