package net.minecraft;

/** Stand-in for Minecraft's RemoveEntityStatusEffectS2CPacket (yarn name): an effect the client's player lost. */
public class class_2718 implements class_2596<class_2602> {
    private final class_1291 effectType;

    /**
     * Unlike Minecraft's packet, no entity id is kept.
     */
    public class_2718(class_1291 effectType) {
        this.effectType = effectType;
    }

    /** getEffectType */
    public class_1291 method_11768() {
        return effectType;
    }

    @Override
    public void method_11054(class_2602 listener) {
        listener.method_11119(this);
    }
}
