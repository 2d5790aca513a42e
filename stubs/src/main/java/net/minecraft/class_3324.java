package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's PlayerManager (yarn name): the players connected to the server. */
public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
    }

    /** getPlayerList: the live list of connected players. */
    public List<class_3222> method_14571() {
        return players;
    }

    /** Connects a player: it joins the list and its world. */
    public void addPlayer(class_3222 player) {
        if (!players.contains(player)) {
            players.add(player);
        }
        player.method_37908().method_8649(player);
    }

    /** remove: disconnects a player. */
    public void method_14611(class_3222 player) {
        players.remove(player);
        player.field_13964 = true;
        // Only the list, the flag and the entity removal happen here; Minecraft also saves the
        // player's data and tells the other clients.
        player.method_5650(class_1297.class_5529.field_27001);
    }
}
