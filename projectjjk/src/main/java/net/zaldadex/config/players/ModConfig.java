package net.zaldadex.config.players;

import eu.midnightdust.lib.config.MidnightConfig;

/**
 * Player-side options, read and written by MidnightLib under the mod id (ProjectJJK registers it).
 * Not to be confused with net.zaldadex.config.ModConfig, which holds the fixed grade tables.
 */
public class ModConfig extends MidnightConfig {
    /**
     * When true, SatinUtil skips the flashing screen shaders; fades and screen shake still play.
     */
    @Entry
    public static boolean photosensitiveMode = false;
}
