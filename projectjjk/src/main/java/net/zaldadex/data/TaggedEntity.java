/*
 * Records an entity together with the server's tick at construction and a tick budget, so a caller
 * can later ask whether that budget has run out.
 */
package net.zaldadex.data;

import net.minecraft.class_1309;
import net.minecraft.server.MinecraftServer;

public class TaggedEntity {
    private final int maxTicks;
    private final long startTick;
    private final class_1309 entity;
    private final MinecraftServer server;

    public TaggedEntity(int maxTicks, class_1309 entity, MinecraftServer server) {
        this.maxTicks = maxTicks;
        this.startTick = server.method_3780();
        this.entity = entity;
        this.server = server;
    }

    public int getMaxTicks() {
        return maxTicks;
    }

    public class_1309 getEntity() {
        return entity;
    }

    public long getStartTick() {
        return startTick;
    }

    /**
     * Elapsed ticks are measured with the server passed in, not the stored one; with maxTicks 0
     * the entry is expired at once, and with 100 it expires once 100 ticks have passed.
     */
    public boolean isExpired(MinecraftServer server) {
        return ((server.method_3780() - startTick)) >= maxTicks;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
