package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;

import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_7157;

/**
 * Stand-in for Minecraft's MinecraftServer, enough for the mod's code to run: the worlds by key, the
 * player list, the command manager, the game rules, the save folder, a tick counter and a task queue that
 * runs on the game thread at the start of each tick.
 */
public class MinecraftServer implements Executor {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager;
    private final class_1928 gameRules = new class_1928();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Path saveDir;
    private int ticks;

    public MinecraftServer(Path saveDir) {
        this.saveDir = saveDir;
        this.commandManager = new class_2170(class_2170.class_5364.field_25421, new class_7157() {
        });
        class_2246.bootstrap();
        addWorld(class_1937.field_25179);
    }

    /** Creates (or returns) the world with this key. */
    public class_3218 addWorld(class_5321<class_1937> key) {
        return worlds.computeIfAbsent(key, k -> new class_3218(this, k));
    }

    /** getWorld: the world with this key, or null. */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    /** getOverworld */
    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    /** getWorlds */
    public Iterable<class_3218> method_3738() {
        return new ArrayList<>(worlds.values());
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getCommandManager */
    public class_2170 method_3734() {
        return commandManager;
    }

    /** getGameRules */
    public class_1928 method_3767() {
        return gameRules;
    }

    /** getSavePath: a place in the world's save folder. */
    public Path method_27050(class_5218 path) {
        return saveDir.resolve(path.method_27423());
    }

    /** getTicks: ticks the server has run. */
    public int method_3780() {
        return ticks;
    }

    /** sendMessage (as a command output): printed to standard output. */
    public void method_43496(class_2561 message) {
        System.out.println("[server] " + message.getString());
    }

    /** Makes the calling thread the game thread. */
    public void setServerThread(Thread thread) {
    }

    /** execute: queues the task for the start of the next tick. */
    @Override
    public void execute(Runnable task) {
        // Always queued, even from the game thread, unlike Minecraft, which runs a task at once
        // when execute is called on the server thread.
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    /** Runs the queued tasks (including ones they queue). */
    public void runTasks() {
        while (true) {
            Runnable task;
            synchronized (tasks) {
                task = tasks.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }

    /** One server tick: queued tasks run, the counter advances, then every world ticks. */
    public void tick() {
        // Queued tasks run only at the start of a tick here; Minecraft also runs them while it
        // waits for the next tick.
        runTasks();
        ticks++;
        for (class_3218 world : method_3738()) {
            world.tick();
        }
    }
}
