/*
 * Overrides the scheduling entry points of ScheduledTask so each goes through the static
 * ProjectJJKClient.clientScheduler, keeping the id it returns for a later cancel.
 */
package net.zaldadex.util.scheduler.client_scheduler;

import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJKClient;
import net.zaldadex.util.scheduler.ScheduledTask;

/**
 * Client twin of ScheduledTask: runs on ProjectJJKClient.clientScheduler instead of the server's.
 */
public abstract class ClientScheduledTask extends ScheduledTask {
    /**
     * Holds only the id from the latest runTaskTimer or runTaskLater call; scheduling the same
     * object again overwrites it, so cancel reaches only that latest scheduling.
     */
    private int taskId;

    @Override
    public void cancel() {
        ProjectJJKClient.clientScheduler.cancel(taskId);
    }

    @Override
    public ClientScheduledTask runTaskTimer(long initialDelay, long period, TimeUnit unit) {
        this.taskId = ProjectJJKClient.clientScheduler.schedule(this, initialDelay, period, unit);
        return this;
    }

    @Override
    public ClientScheduledTask runTaskLater(long delay, TimeUnit unit) {
        // Uses the same schedule call as runTaskTimer, with a period of 0.
        this.taskId = ProjectJJKClient.clientScheduler.schedule(this, delay, 0, unit);
        return this;
    }
}
