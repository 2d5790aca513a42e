package net.zaldadex.util.scheduler.client_scheduler;

import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJKClient;

/**
 * Client twin of ScheduledTask: runs on ProjectJJKClient.clientScheduler, ticked at the start of
 * every client tick.
 */
public abstract class ClientScheduledTask {
    private int taskId;

    public abstract void run();

    /**
     * A task never scheduled has id 0, which matches no entry, so this does nothing.
     */
    public void cancel() {
        ProjectJJKClient.clientScheduler.cancel(taskId);
    }

    public ClientScheduledTask runTaskTimer(long initialDelay, long period, TimeUnit unit) {
        this.taskId = ProjectJJKClient.clientScheduler.schedule(this, initialDelay, period, unit);
        return this;
    }

    /**
     * Runs once.
     */
    public ClientScheduledTask runTaskLater(long delay, TimeUnit unit) {
        this.taskId = ProjectJJKClient.clientScheduler.schedule(this, delay, 0, unit);
        return this;
    }
}
