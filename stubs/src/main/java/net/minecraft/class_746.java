package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's ClientPlayerEntity (yarn name): the client's own player, with its connection. */
public class class_746 extends class_742 {
    /** client */
    protected final class_310 field_3937;
    /** networkHandler */
    public final class_634 field_3944;

    public class_746(class_310 client, class_638 world, class_634 networkHandler, UUID uuid, String name) {
        super(world, uuid, name);
        this.field_3937 = client;
        this.field_3944 = networkHandler;
    }

    /** sendMessage: action-bar text also goes to the HUD's overlay message. */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            field_3937.field_1705.method_1758(message, false);
        }
        super.method_7353(message, overlay);
    }
}
