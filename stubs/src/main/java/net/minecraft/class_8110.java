package net.minecraft;

/** Stand-in for Minecraft's DamageType (yarn name): a message id and an exhaustion value. */
public record class_8110(String comp_1242, float comp_1241) {
    public class_8110(String msgId) {
        this(msgId, 0.1f);
    }
}
