package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerConfigHandler (yarn name), enough for the mod's code to run. */
public class class_3321 {

    private class_3321() {
    }

    /**
     * getPlayerUuidByName: null for a blank name; an online player's UUID if one has that name;
     * otherwise the offline UUID the name maps to.
     */
    public static UUID method_14546(MinecraftServer server, String name) {
        if (name == null || name.isBlank()) {
            return null;
        }
        if (server != null && server.method_3760() != null) {
            for (class_3222 player : server.method_3760().method_14571()) {
                if (name.equalsIgnoreCase(player.getPlayerName())) {
                    return player.method_5667();
                }
            }
        }
        // A name that is not online always gets the offline UUID here; Minecraft first asks its
        // user cache and, in online mode, the profile service.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
