package net.zaldadex.util.scheduler.client_scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Client twin of Scheduler: runs tasks only from tick(), on the client thread. A task fires on the
 * first tick at or after its wall-clock due time.
 */
public class ClientScheduler {
    private final PriorityQueue<ScheduledTaskEntry> queue = new PriorityQueue<>();
    private final Map<Integer, ScheduledTaskEntry> activeTasks = new HashMap<>();
    private final AtomicInteger taskIdCounter = new AtomicInteger();
    // Entries scheduled since the last tick; moved into the queue at the end of tick()
    private final Queue<ScheduledTaskEntry> newTasks = new LinkedList<>();

    /**
     * Returns an id unique to this scheduler, starting at 1. A period of 0 makes a one-shot task.
     */
    public int schedule(ClientScheduledTask task, long initialDelay, long period, TimeUnit unit) {
        long delayInMillis = TimeUnit.MILLISECONDS.convert(initialDelay, unit);
        long periodInMillis = TimeUnit.MILLISECONDS.convert(period, unit);
        long executionTime = System.currentTimeMillis() + delayInMillis;
        ScheduledTaskEntry entry = new ScheduledTaskEntry(task, executionTime, periodInMillis);

        int taskId = taskIdCounter.incrementAndGet();
        entry.setTaskId(taskId);

        // Not added to the queue directly: a task may schedule another from inside run().
        newTasks.add(entry);
        activeTasks.put(taskId, entry);
        return taskId;
    }

    /**
     * Flags the entry; the next tick drops it. Unknown or finished ids are ignored.
     */
    public void cancel(int taskId) {
        ScheduledTaskEntry entry = activeTasks.get(taskId);
        if (entry != null) {
            entry.cancel();
        }
    }

    public void tick() {
        long currentTime = System.currentTimeMillis();
        List<ScheduledTaskEntry> toAdd = new ArrayList<>();

        Iterator<ScheduledTaskEntry> iterator = queue.iterator();
        while (iterator.hasNext()) {
            ScheduledTaskEntry entry = iterator.next();
            if (entry.isCancelled()) {
                iterator.remove();
                activeTasks.remove(entry.taskId);
                continue;
            }
            if (entry.executionTime <= currentTime) {
                entry.task.run();
                iterator.remove();

                if (entry.period > 0) {
                    // The next run counts from this tick.
                    entry.executionTime = currentTime + entry.period;
                    toAdd.add(entry);
                } else {
                    activeTasks.remove(entry.taskId);
                }
            }
        }

        queue.addAll(toAdd);

        while (!newTasks.isEmpty()) {
            queue.add(newTasks.poll());
        }
    }

    private static class ScheduledTaskEntry implements Comparable<ScheduledTaskEntry> {
        private final ClientScheduledTask task;
        private long executionTime;
        private final long period;
        private int taskId;
        private boolean cancelled = false;

        public ScheduledTaskEntry(ClientScheduledTask task, long executionTime, long period) {
            this.task = task;
            this.executionTime = executionTime;
            this.period = period;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void cancel() {
            this.cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public int compareTo(ScheduledTaskEntry o) {
            return Long.compare(this.executionTime, o.executionTime);
        }
    }
}
