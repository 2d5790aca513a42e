/*
 * Runs ScheduledTask jobs against the millisecond clock each time tick() is called, with no thread
 * of its own. schedule() puts an entry in newTasks and activeTasks and returns its id. tick()
 * scans the queue, runs due entries, re-adds periodic ones, drops finished or cancelled ones, and
 * then moves newTasks into the queue. cancel() only sets a flag that a later tick() acts on.
 */
package net.zaldadex.util.scheduler;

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

public class Scheduler {
    private final PriorityQueue<ScheduledTaskEntry> queue = new PriorityQueue<>();
    private final Map<Integer, ScheduledTaskEntry> activeTasks = new HashMap<>();
    private final AtomicInteger taskIdCounter = new AtomicInteger();
    // Entries scheduled since the last tick; moved into the queue at the end of tick()
    private final Queue<ScheduledTaskEntry> newTasks = new LinkedList<>();

    /**
     * TimeUnit.convert turns runTaskTimer(1, 2, SECONDS) into a 1000 ms delay and a 2000 ms
     * period. A period under 1 ms in a finer unit truncates to 0, so that task runs only once. Ids
     * start at 1.
     */
    public int schedule(ScheduledTask task, long initialDelay, long period, TimeUnit unit) {
        long delayInMillis = TimeUnit.MILLISECONDS.convert(initialDelay, unit);
        long periodInMillis = TimeUnit.MILLISECONDS.convert(period, unit);
        long executionTime = System.currentTimeMillis() + delayInMillis;
        ScheduledTaskEntry entry = new ScheduledTaskEntry(task, executionTime, periodInMillis);

        int taskId = taskIdCounter.incrementAndGet();
        entry.setTaskId(taskId);

        // The entry is parked here rather than queued, so a task scheduled from inside run() does
        // not change the queue that tick() is iterating. It can run no sooner than the next
        // tick().
        newTasks.add(entry);
        activeTasks.put(taskId, entry);
        return taskId;
    }

    /**
     * Unknown ids are ignored. The entry stays in activeTasks until tick() finds the flag in the
     * queue; for an entry still in newTasks, that is the tick after it is moved.
     */
    public void cancel(int taskId) {
        if (activeTasks.containsKey(taskId)) {
            ScheduledTaskEntry entry = activeTasks.get(taskId);
            entry.cancel();
        }
    }

    public void tick() {
        long currentTime = System.currentTimeMillis();
        List<ScheduledTaskEntry> toAdd = new ArrayList<>();

        // The PriorityQueue iterator follows no time order, so every entry is checked on every
        // tick instead of stopping at the first one not yet due.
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
                    // The next run counts from this tick, not from the old due time: an entry due
                    // at 1000 that runs at 1040 with period 500 is next due at 1540. It is
                    // re-added after the loop because adding while iterating would break the
                    // iterator.
                    entry.executionTime = currentTime + entry.period;
                    toAdd.add(entry);
                } else {
                    activeTasks.remove(entry.taskId);
                }
            }
        }

        for (ScheduledTaskEntry entry : toAdd) {
            queue.add(entry);
            activeTasks.put(entry.taskId, entry);
        }

        while (!newTasks.isEmpty()) {
            ScheduledTaskEntry newEntry = newTasks.poll();
            queue.add(newEntry);
            activeTasks.put(newEntry.taskId, newEntry);
        }
    }

    /**
     * Holds one scheduling per entry; executionTime moves forward each time a periodic entry runs.
     */
    private static class ScheduledTaskEntry implements Comparable<ScheduledTaskEntry> {
        private final ScheduledTask task;
        private long executionTime;
        private final long period;
        private int taskId;
        private boolean cancelled = false;

        public ScheduledTaskEntry(ScheduledTask task, long executionTime, long period) {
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
