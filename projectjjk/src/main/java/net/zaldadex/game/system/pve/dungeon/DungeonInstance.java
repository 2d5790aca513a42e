package net.zaldadex.game.system.pve.dungeon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.zaldadex.block.ModBlocks;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.util.PlayerManager;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

/**
 * One dungeon: a closed room of cursed blocks in the dungeon dimension, centred on origin (the floor
 * is one block below it), holding a few cursed spirits. Players who enter are remembered with the
 * place they came from; once every spirit is dead the dungeon is cleared and, RETURN_DELAY ticks
 * later, the manager removes it, which sends them back there.
 */
public class DungeonInstance {
    private static final int HALF_SIZE = 10;
    private static final int HEIGHT = 6;
    private static final int RETURN_DELAY = 100;
    private static final List<class_1299<?>> SPIRITS = List.of(ModEntities.CURSED_PIG_ENTITY, ModEntities.CURSED_COW_ENTITY,
            ModEntities.CURSED_SHEEP_ENTITY, ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, ModEntities.GRADE_3_CURSED_SPIRIT_2_ENTITY);

    public record ReturnPoint(class_5321<class_1937> world, class_2338 pos) {}

    private final int id;
    private final class_3218 world;
    private final class_2338 origin;
    private final class_2338 doorPos;
    private final Set<UUID> spirits = new HashSet<>();
    private final Map<UUID, ReturnPoint> players = new HashMap<>();
    private boolean cleared = false;
    private int returnTimer = -1;

    public DungeonInstance(int id, class_3218 world, class_2338 origin, class_2338 doorPos) {
        this.id = id;
        this.world = world;
        this.origin = origin;
        this.doorPos = doorPos;
    }

    /**
     * Builds the room and spawns its spirits.
     */
    public void generate() {
        class_2680 wall = ModBlocks.CURSED_BLOCK.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();
        for (int dx = -HALF_SIZE; dx <= HALF_SIZE; dx++) {
            for (int dz = -HALF_SIZE; dz <= HALF_SIZE; dz++) {
                for (int dy = -1; dy <= HEIGHT; dy++) {
                    boolean shell = dy == -1 || dy == HEIGHT || Math.abs(dx) == HALF_SIZE || Math.abs(dz) == HALF_SIZE;
                    world.method_8501(origin.method_10069(dx, dy, dz), shell ? wall : air);
                }
            }
        }
        for (int i = 0; i < SPIRITS.size(); i++) {
            class_1297 spirit = SPIRITS.get(i).method_5883(world);
            if (spirit == null) continue;
            double angle = 2 * Math.PI * i / SPIRITS.size();
            spirit.method_5808(origin.method_10263() + 0.5 + Math.cos(angle) * 6, origin.method_10264(),
                    origin.method_10260() + 0.5 + Math.sin(angle) * 6, (float) Math.random() * 360f, 0f);
            world.method_8649(spirit);
            spirits.add(spirit.method_5667());
        }
    }

    /**
     * Called from the door, whose teleport takes a few ticks: the player still stands at the door,
     * which is where the player returns to.
     */
    public void addPlayer(class_3222 player) {
        players.putIfAbsent(player.method_5667(), new ReturnPoint(player.method_37908().method_27983(), player.method_24515()));
    }

    public void onSpiritDeath(UUID spirit) {
        if (!spirits.remove(spirit) || !spirits.isEmpty() || cleared) return;
        cleared = true;
        returnTimer = RETURN_DELAY;
        forEachPlayerInside(player -> player.method_7353(class_2561.method_43470("Dungeon cleared!").method_27692(class_124.field_1065), false));
    }

    /**
     * Returns true once the dungeon is done (cleared and its return delay over).
     */
    public boolean tick() {
        return returnTimer > 0 && --returnTimer == 0;
    }

    /**
     * Removes the room and its remaining spirits; players still inside are sent back first.
     */
    public void clear() {
        sendPlayersBack();
        spirits.forEach(uuid -> {
            class_1297 spirit = world.method_14190(uuid);
            if (spirit != null) spirit.method_31472();
        });
        spirits.clear();
        class_2680 air = class_2246.field_10124.method_9564();
        for (int dx = -HALF_SIZE; dx <= HALF_SIZE; dx++) {
            for (int dz = -HALF_SIZE; dz <= HALF_SIZE; dz++) {
                for (int dy = -1; dy <= HEIGHT; dy++) {
                    world.method_8501(origin.method_10069(dx, dy, dz), air);
                }
            }
        }
    }

    private void sendPlayersBack() {
        forEachPlayerInside(player -> {
            ReturnPoint point = players.get(player.method_5667());
            PlayerManager.seamlessTeleportToDimension(player, point.world(), point.pos());
        });
        players.clear();
    }

    private void forEachPlayerInside(Consumer<class_3222> action) {
        for (class_3222 player : new ArrayList<>(world.method_18766(p -> players.containsKey(p.method_5667()) && isInRoom(p)))) {
            action.accept(player);
        }
    }

    private boolean isInRoom(class_3222 player) {
        class_2338 pos = player.method_24515();
        int dy = pos.method_10264() - origin.method_10264();
        return Math.abs(pos.method_10263() - origin.method_10263()) <= HALF_SIZE
                && Math.abs(pos.method_10260() - origin.method_10260()) <= HALF_SIZE
                && dy >= -1 && dy <= HEIGHT;
    }

    public boolean hasSpirit(UUID spirit) {
        return spirits.contains(spirit);
    }

    public Set<UUID> getSpirits() {
        return spirits;
    }

    public Map<UUID, ReturnPoint> getPlayers() {
        return players;
    }

    public boolean isCleared() {
        return cleared;
    }

    public int getReturnTimer() {
        return returnTimer;
    }

    /**
     * Restores a saved return timer; a running one means the dungeon was cleared.
     */
    public void setReturnTimer(int returnTimer) {
        this.returnTimer = returnTimer;
        this.cleared = returnTimer > 0;
    }

    public int getId() {
        return id;
    }

    public class_3218 getWorld() {
        return world;
    }

    public class_2338 getOrigin() {
        return origin;
    }

    public class_2338 getDoorPos() {
        return doorPos;
    }

    public class_2338 getSpawnPos() {
        return origin;
    }
}
