/*
 * Serialises the manager's dungeons into one compound and restores them at server start, so
 * saveDungeons and loadDungeons must agree on every key and every list element type. Loading runs
 * against the live dungeon world. Each rebuilt DungeonInstance goes to the shared
 * ProjectJJK.dungeonManager, except for a door that the manager already tracks.
 */
package net.zaldadex.game.system.pve.dungeon;

import java.util.Collection;
import java.util.UUID;

import net.zaldadex.ProjectJJK;
import net.zaldadex.world.dimension.ModDimensions;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Writes the dungeons into an NBT compound (list "dungeons": id, door, origin, the spirits still
 * alive, the return timer and the players with their return points) and reads them back into
 * ProjectJJK.dungeonManager. Rooms are not rebuilt on load: the blocks are part of the saved
 * dimension.
 */
public class DungeonDataHandler {

    /**
     * Each call replaces the whole "dungeons" entry, so the collection must hold every dungeon
     * that should survive; an empty collection writes an empty list.
     */
    public static void saveDungeons(Collection<DungeonInstance> dungeons, class_2487 nbt) {
        class_2499 list = new class_2499();
        for (DungeonInstance dungeon : dungeons) {
            class_2487 tag = new class_2487();
            tag.method_10569("id", dungeon.getId());
            tag.method_10544("door", dungeon.getDoorPos().method_10063());
            tag.method_10544("origin", dungeon.getOrigin().method_10063());
            class_2499 spirits = new class_2499();
            // Each spirit UUID becomes its own int-array element, which is why loadDungeons reads
            // this list with element type 11.
            dungeon.getSpirits().forEach(uuid -> spirits.add(class_2512.method_25929(uuid)));
            tag.method_10566("spirits", spirits);
            tag.method_10569("return_timer", dungeon.getReturnTimer());
            class_2499 players = new class_2499();
            dungeon.getPlayers().forEach((uuid, point) -> {
                class_2487 player = new class_2487();
                player.method_25927("uuid", uuid);
                // Only the dimension's identifier string is kept, so the return point can be
                // rebuilt later as a registry key.
                player.method_10582("world", point.world().method_29177().toString());
                player.method_10544("pos", point.pos().method_10063());
                players.add(player);
            });
            tag.method_10566("players", players);
            list.add(tag);
        }
        nbt.method_10566("dungeons", list);
    }

    public static void loadDungeons(class_2487 nbt, MinecraftServer server) {
        class_3218 world = server.method_3847(ModDimensions.DUNGEON_LEVEL);
        // Without the dungeon dimension nothing is restored.
        if (world == null) return;
        // Type 10 asks for compound elements; a missing key or a list of another type reads as
        // empty, and the loop then does nothing.
        class_2499 list = nbt.method_10554("dungeons", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 tag = list.method_10602(i);
            class_2338 door = class_2338.method_10092(tag.method_10537("door"));
            // Dungeons are keyed by door position. A door the manager already tracks keeps its
            // live instance and the saved copy is dropped, so loading twice adds nothing.
            if (ProjectJJK.dungeonManager.getDungeon(door) != null) continue;
            DungeonInstance dungeon = new DungeonInstance(tag.method_10550("id"), world,
                    class_2338.method_10092(tag.method_10537("origin")), door);
            for (class_2520 spirit : tag.method_10554("spirits", 11)) {
                UUID uuid = class_2512.method_25930(spirit);
                dungeon.getSpirits().add(uuid);
            }
            // setReturnTimer also marks the dungeon cleared when the timer is above zero, so a
            // dungeon saved during its return delay still ends after the restart; -1 leaves it
            // uncleared.
            dungeon.setReturnTimer(tag.method_10550("return_timer"));
            for (class_2520 element : tag.method_10554("players", 10)) {
                class_2487 player = (class_2487) element;
                dungeon.getPlayers().put(player.method_25926("uuid"), new DungeonInstance.ReturnPoint(
                        class_5321.method_29179(class_7924.field_41223, new class_2960(player.method_10558("world"))),
                        class_2338.method_10092(player.method_10537("pos"))));
            }
            ProjectJJK.dungeonManager.addDungeon(dungeon);
        }
    }
}
