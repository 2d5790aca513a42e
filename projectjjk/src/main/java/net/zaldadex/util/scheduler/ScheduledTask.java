/*
 * Base class for jobs run by the shared ProjectJJK.scheduler: subclasses supply run(), and both
 * scheduling methods keep the returned id so that cancel() can pass it back.
 */
package net.zaldadex.util.scheduler;

import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJK;

public abstract class ScheduledTask {
    private int taskId;

    public abstract void run();

    /**
     * Before any scheduling, taskId is 0, and the scheduler never issues 0, so this call then
     * cancels nothing.
     */
    public void cancel() {
        ProjectJJK.scheduler.cancel(taskId);
    }

    public ScheduledTask runTaskTimer(long initialDelay, long period, TimeUnit unit) {
        this.taskId = ProjectJJK.scheduler.schedule(this, initialDelay, period, unit);
        return this;
    }

    public ScheduledTask runTaskLater(long delay, TimeUnit unit) {
        this.taskId = ProjectJJK.scheduler.schedule(this, delay, 0, unit);
        return this;
    }
}
