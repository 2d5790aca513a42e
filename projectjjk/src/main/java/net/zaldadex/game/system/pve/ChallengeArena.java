/*
 * Construction schedules update every 500 ms, and update returning false cancels that task. Each
 * run gathers the players within radius of center, and if none are there it despawns the tracked
 * spirits and stops. Otherwise it drops dead or missing spirits from the UUID set and advances
 * only when that set is empty. It then either announces completion after the last wave or spawns
 * the next wave from WAVES and announces its number. State lives in the spirits set and the wave
 * index.
 */
package net.zaldadex.game.system.pve;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * The challenge a ritual block starts: waves of cursed spirits around the centre, each wave coming
 * once the previous one is dead, for the players within radius blocks. It runs by itself from
 * construction (checked every 500 ms) and ends when the last wave is beaten, or when no player is
 * left within the radius, which removes the spirits still alive.
 */
public class ChallengeArena {
    private static final List<List<class_1299<?>>> WAVES = List.of(
            List.of(ModEntities.CURSED_PIG_ENTITY, ModEntities.CURSED_COW_ENTITY, ModEntities.CURSED_SHEEP_ENTITY),
            List.of(ModEntities.GRADE_3_CURSED_SPIRIT_1_ENTITY, ModEntities.GRADE_3_CURSED_SPIRIT_2_ENTITY, ModEntities.GRADE_3_CURSED_SPIRIT_3_ENTITY),
            List.of(ModEntities.GRADE_2_CURSED_SPIRIT_1_ENTITY));

    private final int radius;
    private final class_3218 world;
    private final class_243 center;
    private final Set<UUID> spirits = new HashSet<>();
    private int wave = 0;

    public ChallengeArena(int radius, class_3218 world, class_243 center) {
        this.radius = radius;
        this.world = world;
        this.center = center;

        // The first run has no delay, and with the set empty and wave 0, it spawns the first wave
        // straight away if a player is in range.
        new ScheduledTask() {
            @Override
            public void run() {
                if (!update()) cancel();
            }
        }.runTaskTimer(0, 500, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns false once the arena is over.
     */
    private boolean update() {
        // Distance is measured in three dimensions from center, so a player far enough above or
        // below is outside as well.
        List<class_3222> players = world.method_18766(p -> p.method_19538().method_1022(center) <= radius);
        if (players.isEmpty()) {
            // Ends the arena as soon as nobody is near, even mid-wave; spirits not found in the
            // world are left alone.
            spirits.forEach(uuid -> {
                class_1297 spirit = world.method_14190(uuid);
                if (spirit != null) spirit.method_31472();
            });
            return false;
        }

        // Pruning first means a spirit that died or is no longer found in the world counts as
        // beaten.
        spirits.removeIf(uuid -> {
            class_1297 spirit = world.method_14190(uuid);
            return spirit == null || !spirit.method_5805();
        });
        if (!spirits.isEmpty()) return true;

        // wave counts the waves already spawned: with 3 waves, once the third is beaten wave is 3
        // and the challenge ends.
        if (wave == WAVES.size()) {
            announce(players, class_2561.method_43470("Challenge complete!").method_27692(class_124.field_1065));
            return false;
        }
        spawnWave(WAVES.get(wave));
        // Incremented before the announcement, so the first wave reads "Wave 1/3".
        wave++;
        announce(players, class_2561.method_43470("Wave " + wave + "/" + WAVES.size()).method_27692(class_124.field_1061));
        return true;
    }

    /**
     * The spirits of a wave stand evenly spaced on a circle of a third of the radius.
     */
    private void spawnWave(List<class_1299<?>> types) {
        // Example: radius 12 gives a 4-block circle; three spirits stand at 0, 120 and 240
        // degrees, each at center's y rounded down with a random yaw.
        double distance = radius / 3.0;
        for (int i = 0; i < types.size(); i++) {
            class_1297 spirit = types.get(i).method_5883(world);
            // A type that fails to create is skipped but still holds its place in the spacing,
            // because the angle divides by types.size().
            if (spirit == null) continue;
            double angle = 2 * Math.PI * i / types.size();
            spirit.method_5808(center.field_1352 + Math.cos(angle) * distance, Math.floor(center.field_1351),
                    center.field_1350 + Math.sin(angle) * distance, (float) Math.random() * 360f, 0f);
            world.method_8649(spirit);
            spirits.add(spirit.method_5667());
        }
    }

    private static void announce(List<class_3222> players, class_2561 message) {
        players.forEach(player -> player.method_7353(message, true));
    }
}
