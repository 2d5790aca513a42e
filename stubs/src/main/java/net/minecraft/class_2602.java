package net.minecraft;

/** Stand-in for Minecraft's ClientPlayPacketListener (yarn name): the client side of the play connection. */
public interface class_2602 {
    /** onParticle */
    void method_11077(class_2675 packet);

    /** onEntityStatusEffect */
    void method_11084(class_2783 packet);

    /** onRemoveEntityStatusEffect */
    void method_11119(class_2718 packet);
}
