package net.minecraft;

/** Stand-in for Minecraft's ClientWorld (yarn name): the client's view of a world (isClient is true). */
public class class_638 extends class_1937 {

    /** The client's copy of the world with this key. */
    public class_638(class_5321<class_1937> registryKey) {
        super(registryKey, true);
    }

    /** addParticle: to the client's particle manager. */
    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        // Goes straight to the particle manager, skipping Minecraft's camera-distance and
        // particle-setting checks.
        class_310.method_1551().field_1713.method_3056(parameters, x, y, z, velocityX, velocityY, velocityZ);
    }
}
