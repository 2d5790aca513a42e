package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerWorld (yarn name): a world of the server; particles sent here go to its players. */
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

    /** spawnParticles: sent to the players of this world within 32 blocks; returns how many were sent to. */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        class_2675 packet = new class_2675(particle, false, x, y, z, (float) deltaX, (float) deltaY, (float) deltaZ, (float) speed, count);
        int sent = 0;
        for (class_3222 player : method_18456()) {
            if (player.method_5649(x, y, z) < 32 * 32) {
                player.field_13987.method_14364(packet);
                sent++;
            }
        }
        return sent;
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
