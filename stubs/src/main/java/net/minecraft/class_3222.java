package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ServerPlayerEntity (yarn name), enough for the mod's code to run: the
 * server-side player with its server, network handler (field_13987) and teleport between worlds.
 */
public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995; // server
    public class_3244 field_13987; // networkHandler
    private int permissionLevel;
    boolean field_13964; // disconnected: set when the server's player list removes the player

    public class_3222(MinecraftServer server, class_3218 world, UUID uuid, String name) {
        super(world, uuid, name);
        this.field_13995 = server;
        this.field_13987 = new class_3244(server, this);
    }

    @Override
    public MinecraftServer method_5682() {
        return field_13995;
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    /**
     * teleport: to the given world (joining its entity list when it is another one) at the position
     * and angles.
     */
    public void method_14251(class_3218 targetWorld, double x, double y, double z, float yaw, float pitch) {
        if (targetWorld != method_37908()) {
            teleportTo(targetWorld, x, y, z, yaw, pitch);
        } else {
            // Only position and angles change when the world is the same; Minecraft's teleport
            // also sends the client its new position through the network handler.
            method_5859(x, y, z);
            method_36456(yaw);
            method_36457(pitch);
            method_5847(yaw);
        }
    }

    /** The client's player gets its effects as they are added, changed and removed. */
    @Override
    protected void onStatusEffectApplied(class_1293 effect) {
        super.onStatusEffectApplied(effect);
        field_13987.method_14364(new class_2783(effect));
    }

    @Override
    protected void onStatusEffectUpgraded(class_1293 effect) {
        super.onStatusEffectUpgraded(effect);
        field_13987.method_14364(new class_2783(effect));
    }

    @Override
    protected void onStatusEffectRemoved(class_1293 effect) {
        super.onStatusEffectRemoved(effect);
        field_13987.method_14364(new class_2718(effect.method_5579()));
    }

    /** isDisconnected */
    public boolean method_14239() {
        return field_13964;
    }

    public int getPermissionLevel() {
        // The level is a plain field here, set through setPermissionLevel; Minecraft works it out
        // from the server's operator list.
        return permissionLevel;
    }

    public void setPermissionLevel(int level) {
        this.permissionLevel = level;
    }
}
