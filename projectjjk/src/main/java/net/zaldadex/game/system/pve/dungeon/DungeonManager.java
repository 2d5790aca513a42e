/*
 * Tracks live dungeons in one map keyed by door position, and finds dungeons by id by scanning
 * that map's values. createDungeon picks the lowest unused id, offsets the build origin by it,
 * generates the room and stores it. tick runs every dungeon and clears those whose tick returns
 * true, which frees that id for the next door. The death listener registered in the constructor
 * passes each dead entity's method_5667 value to every dungeon that holds it.
 */
package net.zaldadex.game.system.pve.dungeon;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.zaldadex.ProjectJJK;
import net.zaldadex.event.custom.DungeonEntityDeathEvent;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

/**
 * Keeps the dungeons opened by cursed doors, keyed by door position. Dungeon number n is built at
 * the requested origin moved by (originX + n * spacingX, 0, originZ + n * spacingZ), so dungeons
 * never overlap; a cleared dungeon frees its number. Deaths of dungeon spirits reach their dungeon
 * through DungeonEntityDeathEvent.
 */
public class DungeonManager {
    private static final int Y_VALUE = 100;

    private final int originX;
    private final int originZ;
    private final int spacingX;
    private final int spacingZ;
    /**
     * One dungeon per door: adding a second dungeon for the same door position replaces the first
     * in the map, and the replaced one then takes no part in ticks or id lookups.
     */
    private final Map<class_2338, DungeonInstance> dungeons = new HashMap<>();

    public DungeonManager(int originX, int originZ, int spacingX, int spacingZ) {
        this.originX = originX;
        this.originZ = originZ;
        this.spacingX = spacingX;
        this.spacingZ = spacingZ;

        // The listener reads this manager's map when the event fires, so deaths are checked
        // against whichever dungeons exist at that moment; an entity held by no dungeon is
        // ignored.
        DungeonEntityDeathEvent.registerListener(event -> {
            for (DungeonInstance dungeon : dungeons.values()) {
                if (dungeon.hasSpirit(event.entity().method_5667())) dungeon.onSpiritDeath(event.entity().method_5667());
            }
        });
    }

    /**
     * Builds a new dungeon in world (the dungeon dimension, of type dimensionType) for the door at
     * doorPos. Returns null when the dungeon dimension does not exist.
     */
    public DungeonInstance createDungeon(class_3218 world, class_2338 origin, class_5321<class_2874> dimensionType, class_2338 doorPos) {
        if (world == null) {
            ProjectJJK.LOGGER.error("Dungeon dimension of type {} is not loaded", dimensionType.method_29177());
            return null;
        }
        // Example: with ids 0 and 2 taken, freeId returns 1, so with originX 0 and spacingX 500
        // the dungeon is built 500 blocks along x from origin (plus originZ + spacingZ along z).
        int id = freeId();
        class_2338 pos = origin.method_10069(originX + id * spacingX, 0, originZ + id * spacingZ);
        DungeonInstance dungeon = new DungeonInstance(id, world, pos, doorPos);
        // The room is generated before the dungeon is stored, so getDungeon and tick only see a
        // dungeon after its room exists.
        dungeon.generate();
        addDungeon(dungeon);
        return dungeon;
    }

    public void addDungeon(DungeonInstance dungeon) {
        dungeons.put(dungeon.getDoorPos(), dungeon);
    }

    private int freeId() {
        // Linear search from 0 for the first gap: after dungeon 0 is cleared, the next door gets 0
        // again even while 1 is still in use.
        int id = 0;
        while (getDungeonById(id) != null) id++;
        return id;
    }

    private DungeonInstance getDungeonById(int id) {
        return dungeons.values().stream().filter(d -> d.getId() == id).findFirst().orElse(null);
    }

    public DungeonInstance getDungeon(class_2338 doorPos) {
        return dungeons.get(doorPos);
    }

    /**
     * Removes the dungeon with this id: players inside go back, the room and its spirits go.
     */
    public void clearDungeon(int id, class_1937 world) {
        DungeonInstance dungeon = getDungeonById(id);
        if (dungeon == null) return;
        // Removed from the map before clear runs, so neither the death listener nor tick reaches
        // it while it is being torn down.
        dungeons.remove(dungeon.getDoorPos());
        dungeon.clear();
    }

    public void tick() {
        // Iterates a snapshot array because clearDungeon removes map entries during the loop;
        // iterating values() directly would throw ConcurrentModificationException.
        for (DungeonInstance dungeon : dungeons.values().toArray(new DungeonInstance[0])) {
            if (dungeon.tick()) clearDungeon(dungeon.getId(), dungeon.getWorld());
        }
    }

    /**
     * A live view of the map, not a copy: it changes as dungeons are added or cleared.
     */
    public Collection<DungeonInstance> getActiveDungeons() {
        return dungeons.values();
    }

    public int getY_VALUE() {
        return Y_VALUE;
    }
}
