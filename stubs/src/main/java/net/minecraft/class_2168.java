/*
 * Keeps only the permission level, server and entity of a command source.
 */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ServerCommandSource (yarn name): who runs a command and with which
 * permission level. Feedback goes to the player who runs it, or to standard output for the server.
 */
public class class_2168 {
    private final int level;
    private final MinecraftServer server;
    private final class_1297 entity;

    /**
     * Position, rotation, world and names are dropped here, though the game's source stores and
     * returns them.
     */
    public class_2168(class_243 position, class_241 rotation, class_3218 world, int level, String name,
                      class_2561 displayName, MinecraftServer server, class_1297 entity) {
        this.level = level;
        this.server = server;
        this.entity = entity;
    }

    /** The source of a player running a command, with the player's permission level. */
    public static class_2168 forPlayer(class_3222 player) {
        return new class_2168(player.method_19538(), new class_241(player.method_36455(), player.method_36454()),
                player.method_51469(), player.getPermissionLevel(), player.method_5477().getString(),
                player.method_5476(), player.method_5682(), player);
    }

    /** getPlayer: the player running the command, or null. */
    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    /** hasPermissionLevel */
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /** sendMessage */
    public void method_45068(class_2561 message) {
        send(message);
    }

    /** sendError: the message in red. */
    public void method_9213(class_2561 message) {
        send(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
    }

    private void send(class_2561 message) {
        if (entity instanceof class_3222 player) {
            player.method_43496(message);
        } else if (server != null) {
            server.method_43496(message);
        } else {
            System.out.println("[server] " + message.getString());
        }
    }
}
