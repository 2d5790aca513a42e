package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerWorld (yarn name): a world of the server; particles sent here are counted and dropped. */
public class class_3218 extends class_1937 implements class_5425 {
    private final MinecraftServer server;
    private final Set<Long> forcedChunks = new HashSet<>();

    public class_3218(MinecraftServer server, class_5321<class_1937> registryKey) {
        super(registryKey, false);
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    /** spawnParticles: returns the count asked for; nothing is shown. */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        return count;
    }

    /** getPlayers */
    @Override
    public List<class_3222> method_18456() {
        return method_18766(player -> true);
    }

    /** getPlayers that pass the predicate. */
    public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entityList()) {
            if (entity instanceof class_3222 player && predicate.test(player)) {
                players.add(player);
            }
        }
        return players;
    }

    /** getEntity by UUID, or null. */
    public class_1297 method_14190(UUID uuid) {
        return entityByUuid(uuid);
    }

    /** setChunkForced: true when the forced state changed. */
    public boolean method_17988(int x, int z, boolean forced) {
        long key = class_1923.method_8331(x, z);
        return forced ? forcedChunks.add(key) : forcedChunks.remove(key);
    }

    @Override
    public String toString() {
        return "ServerLevel[" + method_27983().method_29177() + "]";
    }
}
