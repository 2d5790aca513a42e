package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/**
 * Stand-in for Minecraft's MinecraftClient (yarn name): the one client, made by the host. It holds the player, the
 * world, the options and key bindings, the open screen, the window, and a queue of tasks ({@link #execute}) that the
 * host runs on the game thread ({@link #method_5383}).
 */
public class class_310 implements Executor {
    private static class_310 field_1700;

    /** options */
    public final class_315 field_1690;
    /** textRenderer */
    public final class_327 field_1772;
    /** keyboard */
    public final class_309 field_1774;
    /** mouse */
    public final class_312 field_1729;
    /** gameRenderer */
    public final class_757 field_1773;
    /** inGameHud */
    public final class_329 field_1705;
    /** particleManager */
    public final class_702 field_1713;
    /** player */
    public class_746 field_1724;
    /** world */
    public class_638 field_1687;
    /** currentScreen */
    public class_437 field_1755;

    private final class_1041 field_1704;
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_4599 bufferBuilders = new class_4599();
    private class_4071 field_18175;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /** Makes the client and makes it the instance. */
    public class_310(int windowWidth, int windowHeight, double guiScale) {
        field_1700 = this;
        this.field_1704 = new class_1041(1L, windowWidth, windowHeight, guiScale);
        this.field_1690 = new class_315();
        this.field_1772 = new class_327();
        this.field_1774 = new class_309(this);
        this.field_1729 = new class_312(this);
        this.field_1773 = new class_757(this);
        this.field_1705 = new class_329(this);
        this.field_1713 = new class_702(null);
    }

    /** getInstance */
    public static class_310 method_1551() {
        return field_1700;
    }

    /** getEntityRenderDispatcher */
    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    /** getBufferBuilders */
    public class_4599 method_22940() {
        return bufferBuilders;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return field_1704;
    }

    /** getOverlay */
    public class_4071 method_18506() {
        return field_18175;
    }

    /** setWorld: the world the client shows (null when it leaves). */
    public void method_18097(class_638 world) {
        this.field_1687 = world;
        this.field_1713.method_3045(world);
    }

    /**
     * setScreen: the old screen is told it is removed, a new one is initialised at the scaled window size, and held
     * keys are released when a screen opens.
     */
    public void method_1507(class_437 screen) {
        if (field_1755 != null && screen != field_1755) {
            field_1755.method_25432();
        }
        // Minecraft swaps a null screen for the title screen when no world is loaded, or the death
        // screen for a dead player; the stub keeps null.
        this.field_1755 = screen;
        if (screen != null) {
            class_304.method_1437();
            screen.method_25423(this, field_1704.method_4486(), field_1704.method_4502());
        }
    }

    /** isPaused: in singleplayer, a pausing screen or overlay stops the game. */
    public boolean method_1493() {
        // Minecraft also requires a running singleplayer server not opened to LAN; the stub checks
        // only the screen and overlay, so it can report paused anywhere.
        return field_1755 != null && field_1755.method_25421()
                || field_18175 != null && field_18175.method_18640();
    }

    /** tick: the open screen, the HUD and the particles. The host fires the tick events around it. */
    public void method_1574() {
        if (field_1755 != null) {
            field_1755.method_25393();
        }
        method_1508();
        boolean paused = method_1493();
        field_1705.method_39191(paused);
        if (!paused && field_1687 != null) {
            field_1713.method_3057();
        }
    }

    /** handleInputEvents: with no screen open, a hotbar key selects its slot. */
    private void method_1508() {
        for (int i = 0; i < field_1690.field_1852.length; i++) {
            while (field_1690.field_1852[i].method_1436()) {
                if (field_1755 == null && field_1724 != null) {
                    field_1724.method_31548().field_7545 = i;
                }
            }
        }
    }

    /** Queues a task for the game thread. */
    @Override
    public void execute(Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    /** runTasks: runs the tasks queued so far (tasks they queue wait for the next call). */
    public void method_5383() {
        int count;
        synchronized (tasks) {
            count = tasks.size();
        }
        for (int i = 0; i < count; i++) {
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
}
