/*
 * Unlike the game's World, there is no chunk storage, light engine, neighbour update or scheduled
 * tick. Set blocks sit in one map, light is worked out on each query, and tick() drives entities
 * and block entity tickers itself.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's World (yarn name), enough for the mod's code to run: a sparse block map
 * over a flat ground (stone from y = -63 up to y = 63, bedrock at y = -64, air above and below), the
 * block entities of the blocks set in it, a list of entities with box queries, block ray casts
 * and a tick counter. Sounds and particles are accepted and dropped.
 */
public abstract class class_1937 implements class_1922 {
    /** OVERWORLD */
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("minecraft", "overworld"));

    /** Blocks below this height are solid ground unless set otherwise. */
    public static final int GROUND_Y = 64;
    /** The lowest block of the world (bedrock); below it there is nothing. */
    public static final int BOTTOM_Y = -64;
    /** One above the highest block that can be set. */
    public static final int TOP_Y = 320;

    /** isClient (set by the constructor; the client world may also set it itself) */
    public boolean field_9236;
    private class_5321<class_1937> registryKey;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Set<class_2338> lightSources = new LinkedHashSet<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final class_5819 random = class_5819.method_43047();
    private final class_1928 localGameRules = new class_1928();
    private class_1267 difficulty = class_1267.field_5802;
    private class_8109 damageSources;
    private int highestSetY = GROUND_Y - 1;
    private long time;
    private long timeOfDay;

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
    }

    // ---- identity -----------------------------------------------------------------------------

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    /** isClient */
    public boolean method_8608() {
        return field_9236;
    }

    /** getServer: null on the client. */
    public MinecraftServer method_8503() {
        return null;
    }

    /** getGameRules: the server's rules, or this world's own when there is no server. */
    public class_1928 method_8450() {
        MinecraftServer server = method_8503();
        return server != null ? server.method_3767() : localGameRules;
    }

    /** getRegistryManager */
    public class_5455 method_30349() {
        return class_5455.INSTANCE;
    }

    /** createCommandRegistryWrapper: a registry of the registry manager, read-only. */
    public <T> class_7225<T> method_45448(class_5321<? extends class_2378<? extends T>> registryRef) {
        return method_30349().<T>method_30530(registryRef);
    }

    /** getDamageSources */
    public class_8109 method_48963() {
        if (damageSources == null) {
            damageSources = new class_8109(method_30349());
        }
        return damageSources;
    }

    /** getDifficulty */
    public class_1267 method_8407() {
        return difficulty;
    }

    /** getRandom */
    public class_5819 method_8409() {
        return random;
    }

    // ---- time ---------------------------------------------------------------------------------

    /** getTime: ticks this world has run. */
    public long method_8510() {
        return time;
    }

    /** isNight: from dusk (13000) to dawn (23000). */
    public boolean method_23886() {
        long t = Math.floorMod(timeOfDay, 24000L);
        return t >= 13000 && t < 23000;
    }

    // ---- blocks -------------------------------------------------------------------------------

    /** The block at pos when nothing was set there: the flat ground. */
    protected class_2680 naturalState(int y) {
        if (y < BOTTOM_Y) {
            return class_2246.field_10124.method_9564();
        }
        if (y == BOTTOM_Y) {
            return class_2246.field_9987.method_9564();
        }
        return y < GROUND_Y ? class_2246.field_10340.method_9564() : class_2246.field_10124.method_9564();
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state != null ? state : naturalState(pos.method_10264());
    }

    /** setBlockState with flags 3. */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /**
     * setBlockState: false when pos is outside the build height or already holds this state. A new
     * block replaces the old block's block entity with its own, if it provides one.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // flags is never read here, so no neighbour or shape updates follow a change, unlike the
        // game, which uses the flags to choose them.
        int y = pos.method_10264();
        if (y < BOTTOM_Y || y >= TOP_Y) {
            return false;
        }
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        class_2338 key = new class_2338(pos.method_10263(), y, pos.method_10260());
        if (state == naturalState(y)) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
            highestSetY = Math.max(highestSetY, y);
        }
        if (state.method_26213() > 0) {
            lightSources.add(key);
        } else {
            lightSources.remove(key);
        }
        if (old.method_26204() != state.method_26204()) {
            class_2586 oldEntity = blockEntities.remove(key);
            if (oldEntity != null) {
                oldEntity.method_11012();
            }
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 blockEntity = provider.method_10123(key, state);
                if (blockEntity != null) {
                    blockEntities.put(key, blockEntity);
                }
            }
        }
        return true;
    }

    /** removeBlock: sets air. */
    public boolean method_8650(class_2338 pos, boolean move) {
        // move is ignored and the position always becomes plain air, whereas the game's
        // removeBlock puts back the fluid held there.
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** breakBlock: sets air; false when it already was air. Nothing drops here. */
    public boolean method_22352(class_2338 pos, boolean drop) {
        if (method_8320(pos).method_26215()) {
            return false;
        }
        return method_8650(pos, false);
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** The blocks set in this world that differ from the flat ground, for the host's save. */
    public Map<class_2338, class_2680> placedBlocks() {
        return Collections.unmodifiableMap(blocks);
    }

    /** isSkyVisible: no opaque block above pos. */
    public boolean method_8311(class_2338 pos) {
        int x = pos.method_10263();
        int z = pos.method_10260();
        for (int y = pos.method_10264() + 1; y <= highestSetY; y++) {
            class_2680 state = method_8320(new class_2338(x, y, z));
            if (!state.method_26215() && state.method_26204().method_54095().field_20721) {
                return false;
            }
        }
        return true;
    }

    /** getLightLevel: sky light (15 by day, 4 by night, 0 under a roof) or the light of a nearby glowing block. */
    public int method_22339(class_2338 pos) {
        // Block light here spreads by taxicab distance straight through solid blocks, and sky
        // light is only a column check; the game's light engine stops light at opaque blocks.
        int sky = method_8311(pos) ? (method_23886() ? 4 : 15) : 0;
        int block = 0;
        for (class_2338 source : lightSources) {
            int distance = Math.abs(source.method_10263() - pos.method_10263())
                    + Math.abs(source.method_10264() - pos.method_10264())
                    + Math.abs(source.method_10260() - pos.method_10260());
            block = Math.max(block, method_8320(source).method_26213() - distance);
        }
        return Math.max(sky, block);
    }

    /** getChunk: the 16x16 column holding pos. */
    public class_2791 method_22350(class_2338 pos) {
        // A fresh anonymous chunk object is made on every call, where the game returns the loaded
        // chunk.
        return new class_2791(this, new class_1923(pos)) {
        };
    }

    // ---- ray casts ----------------------------------------------------------------------------

    /**
     * raycast: walks the blocks the segment from start to end passes through and returns a hit on
     * the first non-air block (every block is a full cube), or a miss at the end.
     */
    @Override
    public class_3965 method_17742(class_3959 context) {
        // The context's shape and fluid choices are never read, so blocks with partial or empty
        // shapes still count as full-cube hits, unlike the game's raycast.
        class_243 start = context.method_17750();
        class_243 end = context.method_17747();
        double dx = end.field_1352 - start.field_1352;
        double dy = end.field_1351 - start.field_1351;
        double dz = end.field_1350 - start.field_1350;
        int x = (int) Math.floor(start.field_1352);
        int y = (int) Math.floor(start.field_1351);
        int z = (int) Math.floor(start.field_1350);
        class_2338 startPos = new class_2338(x, y, z);
        if (!method_8320(startPos).method_26215()) {
            return new class_3965(start, facing(-dx, -dy, -dz), startPos, true);
        }
        int stepX = (int) Math.signum(dx);
        int stepY = (int) Math.signum(dy);
        int stepZ = (int) Math.signum(dz);
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dx);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dy);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(dz);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : tDeltaX * (stepX > 0 ? x + 1 - start.field_1352 : start.field_1352 - x);
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : tDeltaY * (stepY > 0 ? y + 1 - start.field_1351 : start.field_1351 - y);
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : tDeltaZ * (stepZ > 0 ? z + 1 - start.field_1350 : start.field_1350 - z);
        while (true) {
            double t;
            class_2350 side;
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                t = tMaxX;
                x += stepX;
                tMaxX += tDeltaX;
                side = stepX > 0 ? class_2350.field_11039 : class_2350.field_11034;
            } else if (tMaxY <= tMaxZ) {
                t = tMaxY;
                y += stepY;
                tMaxY += tDeltaY;
                side = stepY > 0 ? class_2350.field_11033 : class_2350.field_11036;
            } else {
                t = tMaxZ;
                z += stepZ;
                tMaxZ += tDeltaZ;
                side = stepZ > 0 ? class_2350.field_11043 : class_2350.field_11035;
            }
            if (t > 1.0) {
                return class_3965.method_17778(end, facing(dx, dy, dz), class_2338.method_49638(end));
            }
            class_2338 pos = new class_2338(x, y, z);
            if (!method_8320(pos).method_26215()) {
                class_243 hit = new class_243(start.field_1352 + dx * t, start.field_1351 + dy * t, start.field_1350 + dz * t);
                return new class_3965(hit, side, pos, false);
            }
        }
    }

    /** The direction a vector points along most. */
    private static class_2350 facing(double x, double y, double z) {
        double ax = Math.abs(x);
        double ay = Math.abs(y);
        double az = Math.abs(z);
        if (ay >= ax && ay >= az) {
            return y < 0 ? class_2350.field_11033 : class_2350.field_11036;
        }
        if (ax >= az) {
            return x < 0 ? class_2350.field_11039 : class_2350.field_11034;
        }
        return z < 0 ? class_2350.field_11043 : class_2350.field_11035;
    }

    // ---- entities -----------------------------------------------------------------------------

    /** spawnEntity: adds the entity to this world; false when it is removed or already here. */
    public boolean method_8649(class_1297 entity) {
        if (entity == null || entity.method_31481()) {
            return false;
        }
        if (entity.method_37908() != this) {
            entity.method_51502(this);
        }
        return entities.putIfAbsent(entity.method_5628(), entity) == null;
    }

    /** The block entities of this world, in the order they were placed. */
    public List<class_2586> blockEntityList() {
        return new ArrayList<>(blockEntities.values());
    }

    /** The entities living in this world (not removed, not moved to another world), in spawn order. */
    public List<class_1297> entityList() {
        List<class_1297> list = new ArrayList<>();
        for (class_1297 entity : entities.values()) {
            if (isHere(entity)) {
                list.add(entity);
            }
        }
        return list;
    }

    private boolean isHere(class_1297 entity) {
        return !entity.method_31481() && entity.method_37908() == this;
    }

    /** getEntityById */
    public class_1297 method_8469(int id) {
        class_1297 entity = entities.get(id);
        return entity != null && isHere(entity) ? entity : null;
    }

    /** The entity with this UUID, or null. */
    public class_1297 entityByUuid(UUID uuid) {
        for (class_1297 entity : entityList()) {
            if (entity.method_5667().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    /** getPlayers */
    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entityList()) {
            if (entity instanceof class_1657 player) {
                players.add(player);
            }
        }
        return players;
    }

    /** getPlayerByUuid */
    public class_1657 method_18470(UUID uuid) {
        for (class_1657 player : method_18456()) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /** getEntitiesByClass: entities of a class whose box meets box and pass the predicate. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entityList()) {
            if (type.isInstance(entity) && entity.method_5829().method_994(box)) {
                T cast = type.cast(entity);
                if (predicate.test(cast)) {
                    found.add(cast);
                }
            }
        }
        return found;
    }

    // ---- sounds and particles (dropped) -------------------------------------------------------

    /** playSound at a block: accepted and dropped. */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    /** playSound at a point: accepted and dropped. */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    /** addParticle: accepted and dropped. */
    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
    }

    // ---- ticking ------------------------------------------------------------------------------

    /**
     * One world tick: the clocks advance, every entity that isn't removed ticks (and touches the
     * blocks its box is in), removed entities leave the list, then block entity tickers run.
     */
    public void tick() {
        time++;
        timeOfDay++;
        for (class_1297 entity : entityList()) {
            if (isHere(entity)) {
                entity.method_5773();
                if (isHere(entity)) {
                    touchBlocks(entity);
                }
            }
        }
        entities.values().removeIf(entity -> !isHere(entity));
        tickBlockEntities();
    }

    /** onEntityCollision for every non-air block the entity's box is inside. */
    private void touchBlocks(class_1297 entity) {
        class_238 box = entity.method_5829();
        int minX = (int) Math.floor(box.field_1323 + 1.0E-7);
        int minY = (int) Math.floor(box.field_1322 + 1.0E-7);
        int minZ = (int) Math.floor(box.field_1321 + 1.0E-7);
        int maxX = (int) Math.floor(box.field_1320 - 1.0E-7);
        int maxY = (int) Math.floor(box.field_1325 - 1.0E-7);
        int maxZ = (int) Math.floor(box.field_1324 - 1.0E-7);
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2680 state = method_8320(pos);
                    if (!state.method_26215()) {
                        state.method_26204().method_9548(state, this, pos, entity);
                    }
                }
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntities() {
        for (class_2586 blockEntity : new ArrayList<>(blockEntities.values())) {
            if (blockEntity.method_11015()) {
                continue;
            }
            class_2338 pos = blockEntity.method_11016();
            class_2680 state = method_8320(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                class_5558 ticker = provider.method_31645(this, state, (class_2591) blockEntity.method_11017());
                if (ticker != null) {
                    ticker.tick(this, pos, state, blockEntity);
                }
            }
        }
    }
}
