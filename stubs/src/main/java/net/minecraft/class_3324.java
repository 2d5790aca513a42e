package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's PlayerManager (yarn name): the players connected to the server. */
public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** getServer */
    public MinecraftServer method_14561() {
        return server;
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
        player.method_5650(class_1297.class_5529.field_27001);
    }

    /** getPlayer by UUID, or null. */
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /** getPlayer by name, or null. */
    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_5477().getString().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** getCurrentPlayerCount */
    public int method_14574() {
        return players.size();
    }

    /** broadcast: a message to every player, in chat or on the action bar. */
    public void method_43514(class_2561 message, boolean overlay) {
        server.method_43496(message);
        for (class_3222 player : players) {
            player.method_7353(message, overlay);
        }
    }
}
