/*
 * Holds a shared, mutable static set of entity UUIDs; init performs no work.
 */
package net.zaldadex.util.custom_renders;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ModRenders {
    public static Set<UUID> wingKingEntities = new HashSet<>();

    public static void init() { }
}
