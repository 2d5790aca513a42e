package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for Minecraft's AbstractCriterion (yarn name): keeps the conditions each player is
 * working toward; a trigger completes those that its predicate accepts.
 */
public abstract class class_4558<T extends class_4558.class_8788> implements class_179<T> {
    private final Map<UUID, List<T>> progressions = new HashMap<>();
    private final Map<UUID, List<T>> completed = new HashMap<>();

    public class_4558() {
    }

    /** Starts tracking a condition for a player (an advancement that uses this criterion). */
    public void beginTracking(UUID player, T conditions) {
        progressions.computeIfAbsent(player, k -> new ArrayList<>()).add(conditions);
    }

    /** The conditions a player has completed through triggers. */
    public List<T> getCompleted(UUID player) {
        return completed.getOrDefault(player, List.of());
    }

    /** trigger: completes the tracked conditions of the player that pass the predicate. */
    protected void method_22510(class_3222 player, Predicate<T> predicate) {
        List<T> tracked = progressions.get(player.method_5667());
        if (tracked == null) {
            return;
        }
        List<T> done = new ArrayList<>();
        for (T conditions : tracked) {
            if (predicate.test(conditions)) {
                done.add(conditions);
            }
        }
        tracked.removeAll(done);
        completed.computeIfAbsent(player.method_5667(), k -> new ArrayList<>()).addAll(done);
    }

    /** Stand-in for AbstractCriterion.Conditions. */
    public interface class_8788 extends class_184 {

        /** player */
        Optional<class_5258> comp_2029();
    }
}
