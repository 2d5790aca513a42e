package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's ServerWorld (yarn name): a world of the server; particles sent here go to its players.
 * Every 20 ticks, under the doMobSpawning rule, it spawns monsters near each player from the registered spawns (see
 * spawnMonsters).
 */
public class class_3218 extends class_1937 implements class_5425 {
    private static final int SPAWN_INTERVAL = 20;
    private static final int MONSTER_CAP = 8;
    private final MinecraftServer server;
    private final Set<Long> forcedChunks = new HashSet<>();
    /** Seeded, so that a run's spawns are the same each time. */
    private final class_5819 spawnRandom = new class_5819.Source(new java.util.Random(1));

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
        // Only the key is recorded; Minecraft also keeps the chunk loaded through its chunk
        // manager, which nothing here does.
        long key = class_1923.method_8331(x, z);
        return forced ? forcedChunks.add(key) : forcedChunks.remove(key);
    }

    @Override
    public void tick() {
        super.tick();
        // Minecraft attempts monster spawns every tick under a per-chunk mob cap, not every 20
        // ticks with a cap of 8 near each player.
        if (method_8510() % SPAWN_INTERVAL == 0 && method_8450().method_8355(class_1928.field_19390)) {
            for (class_3222 player : method_18456()) {
                spawnMonsters(player);
            }
        }
    }

    /**
     * Natural spawns in their plainest form: while fewer than MONSTER_CAP mobs are within 128 blocks of the
     * player, a ground spot 24 to 128 blocks from it, a monster spawn entry of this world's biome (the flat
     * ground's plains) picked by weight, and a group of min..max around the spot, each member spawned where its
     * spawn restriction allows.
     */
    private void spawnMonsters(class_3222 player) {
        // Minecraft takes the biome at the chosen spawn position; here every attempt uses plains
        // with this world's dimension.
        BiomeSelectionContext biome = new BiomeSelectionContext(new class_2960("minecraft", "plains"), Set.of(),
                Set.of(method_27983().method_29177()));
        List<BiomeModifications.SpawnEntry> entries = BiomeModifications.spawnsFor(biome, class_1311.field_6302);
        int nearby = method_8390(class_1314.class, player.method_5829().method_1014(128), e -> true).size();
        if (entries.isEmpty() || nearby >= MONSTER_CAP) {
            return;
        }
        int pick = spawnRandom.method_43048(entries.stream().mapToInt(BiomeModifications.SpawnEntry::weight).sum());
        BiomeModifications.SpawnEntry entry = null;
        for (int i = 0; pick >= 0; i++) {
            entry = entries.get(i);
            pick -= entry.weight();
        }
        double angle = spawnRandom.method_43058() * 2 * Math.PI;
        int distance = spawnRandom.method_39332(24, 128);
        int x = (int) Math.floor(player.method_23317() + distance * Math.cos(angle));
        int z = (int) Math.floor(player.method_23321() + distance * Math.sin(angle));
        for (int count = spawnRandom.method_39332(entry.minGroupSize(), entry.maxGroupSize()); count > 0; count--) {
            class_2338 pos = groundSpot(x + spawnRandom.method_39332(-2, 2), z + spawnRandom.method_39332(-2, 2));
            if (class_1317.method_20638(entry.entityType(), this, class_3730.field_16459, pos, spawnRandom)) {
                class_1297 entity = entry.entityType().method_5883(this);
                entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
                        spawnRandom.method_43048(360), 0);
                method_8649(entity);
            }
        }
    }

    /** The spot above the highest non-air block of a column. */
    private class_2338 groundSpot(int x, int z) {
        int y = TOP_Y;
        while (y > BOTTOM_Y && method_8320(new class_2338(x, y - 1, z)).method_26215()) {
            y--;
        }
        return new class_2338(x, y, z);
    }

    @Override
    public String toString() {
        return "ServerLevel[" + method_27983().method_29177() + "]";
    }
}
