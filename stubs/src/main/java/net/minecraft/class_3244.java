package net.minecraft;

import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ServerPlayNetworkHandler (yarn name), enough for the mod's code to run:
 * the player's side of the connection. Packets sent with method_14364 go to the client of this player.
 */
public class class_3244 {
    public final class_3222 field_14140; // player
    private final MinecraftServer server;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** sendPacket */
    public void method_14364(class_2596<?> packet) {
        // Packets go to LocalNetwork here, not out over the player's connection as in Minecraft.
        LocalNetwork.sendPacket(field_14140, packet);
    }
}
