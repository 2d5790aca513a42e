package net.minecraft;

/** Stand-in for Minecraft's EntityStatusEffectS2CPacket (yarn name): an effect of the client's player, added or changed. */
public class class_2783 implements class_2596<class_2602> {
    private final class_1293 effect;

    public class_2783(class_1293 effect) {
        // Holds no entity id, unlike Minecraft's packet.
        this.effect = new class_1293(effect);
    }

    public class_1293 getEffect() {
        return effect;
    }

    @Override
    public void method_11054(class_2602 listener) {
        listener.method_11084(this);
    }
}
