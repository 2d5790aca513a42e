package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_3675;

/** Stand-in for Fabric API's KeyBindingHelper: the key bindings a mod adds to the game's controls. */
public final class KeyBindingHelper {
    private static final List<class_304> KEY_BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    /** Adds {@code keyBinding} to the mod key bindings and returns it. */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        synchronized (KEY_BINDINGS) {
            // A binding registered twice is added twice here; Fabric API throws on a repeated
            // binding or translation key.
            KEY_BINDINGS.add(keyBinding);
        }
        return keyBinding;
    }

    /** The key the binding is set to now (the player may have changed it from its default). */
    public static class_3675.class_306 getBoundKeyOf(class_304 keyBinding) {
        return keyBinding.getBoundKey();
    }
}
