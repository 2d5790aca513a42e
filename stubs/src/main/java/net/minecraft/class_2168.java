package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ServerCommandSource (yarn name): who runs a command, where, with which
 * permission level. Feedback goes to the player who runs it, or to standard output for the server.
 */
public class class_2168 {
    private static final SimpleCommandExceptionType REQUIRES_PLAYER =
            new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
    private static final SimpleCommandExceptionType REQUIRES_ENTITY =
            new SimpleCommandExceptionType(new LiteralMessage("An entity is required to run this command here"));

    private final class_243 position;
    private final class_241 rotation;
    private final class_3218 world;
    private final int level;
    private final String name;
    private final class_2561 displayName;
    private final MinecraftServer server;
    private final class_1297 entity;

    public class_2168(class_243 position, class_241 rotation, class_3218 world, int level, String name,
                      class_2561 displayName, MinecraftServer server, class_1297 entity) {
        this.position = position;
        this.rotation = rotation;
        this.world = world;
        this.level = level;
        this.name = name;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
    }

    /** The source of a player running a command, with the player's permission level. */
    public static class_2168 forPlayer(class_3222 player) {
        return new class_2168(player.method_19538(), new class_241(player.method_36455(), player.method_36454()),
                player.method_51469(), player.getPermissionLevel(), player.method_5477().getString(),
                player.method_5476(), player.method_5682(), player);
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }

    /** getWorld */
    public class_3218 method_9225() {
        return world;
    }

    /** getPosition */
    public class_243 method_9222() {
        return position;
    }

    /** getRotation */
    public class_241 method_9210() {
        return rotation;
    }

    /** getName */
    public String method_9214() {
        return name;
    }

    /** getDisplayName */
    public class_2561 method_9223() {
        return displayName;
    }

    /** getEntity: may be null. */
    public class_1297 method_9228() {
        return entity;
    }

    /** getEntityOrThrow */
    public class_1297 method_9229() throws CommandSyntaxException {
        if (entity == null) {
            throw REQUIRES_ENTITY.create();
        }
        return entity;
    }

    /** getPlayer: the player running the command, or null. */
    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    /** getPlayerOrThrow */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) {
            return player;
        }
        throw REQUIRES_PLAYER.create();
    }

    /** isExecutedByPlayer */
    public boolean method_43737() {
        return entity instanceof class_3222;
    }

    /** hasPermissionLevel */
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /** withLevel */
    public class_2168 method_9206(int level) {
        return new class_2168(position, rotation, world, level, name, displayName, server, entity);
    }

    /** sendFeedback */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        send(feedback.get());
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
